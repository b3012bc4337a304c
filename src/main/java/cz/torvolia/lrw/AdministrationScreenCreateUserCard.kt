package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the user creation form.
 *
 * @param scope Coroutine scope used by the administration screen.
 * @param saving Shared flag indicating whether an admin save is running.
 * @param saveMessage Shared mutable holder for administration results.
 * @param saveError Shared mutable holder for administration errors.
 * @param repository Repository providing authentication and administration APIs.
 * @param loading Shared flag indicating whether data is being loaded.
 * @param error Shared mutable holder for administration screen errors.
 * @param adminData Shared mutable administration data snapshot.
 */
internal class AdministrationScreenCreateUserCard(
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
     * Displays the card used for creating a new user.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new callback is built each time this item recomposes, so it always holds the holders
        // given to this card. The holders are named arguments, which keeps saveError and error
        // from being swapped. Both are MutableState<String?>, so a mix-up between them would still
        // compile.
        AdminCreateUserCard(
            onCreate = AdministrationScreenCreateUserCallback(
                scope = scope,
                saving = saving,
                saveMessage = saveMessage,
                saveError = saveError,
                repository = repository,
                loading = loading,
                error = error,
                adminData = adminData
            )
        )
    }
}
