package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminUserDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes item rendering for a user card.
 *
 * @param users Current administration user list.
 * @param scope Coroutine scope used by the administration screen.
 * @param saving Shared flag indicating whether an admin save is running.
 * @param saveMessage Shared mutable holder for administration results.
 * @param saveError Shared mutable holder for administration errors.
 * @param repository Repository providing authentication and administration APIs.
 * @param loading Shared flag indicating whether data is being loaded.
 * @param error Shared mutable holder for administration screen errors.
 * @param adminData Shared mutable administration data snapshot.
 */
internal class AdministrationScreenUserItem(
    private val users: List<AdminUserDto>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val adminData: MutableState<AdminData?>
) {

    /**
     * Emits one editable user card.
     */
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The card and both callbacks get the same users list and index, so save and delete act on
        // the row being shown. These callbacks take positional arguments in the constructor order:
        // users, index, scope, saving, saveMessage, saveError, repository, loading, error,
        // adminData. Swapping saveError and error would still compile because both are
        // MutableState<String?>.
        AdminUserCard(
            user = users[index],
            onSaveUser = AdministrationScreenSaveUserCallback(
                users,
                index,
                scope,
                saving,
                saveMessage,
                saveError,
                repository,
                loading,
                error,
                adminData
            ),
            onDeleteUser = AdministrationScreenDeleteUserCallback(
                users,
                index,
                scope,
                saving,
                saveMessage,
                saveError,
                repository,
                loading,
                error,
                adminData
            )
        )
    }
}
