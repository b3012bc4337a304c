package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminUserDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes saving for the selected user row.
 *
 * @param users Current administration user list.
 * @param index Index of the row that owns this callback.
 * @param scope Coroutine scope used by the administration screen.
 * @param saving Shared flag indicating whether an admin save is running.
 * @param saveMessage Shared mutable holder for administration results.
 * @param saveError Shared mutable holder for administration errors.
 * @param repository Repository providing authentication and administration APIs.
 * @param loading Shared flag indicating whether data is being loaded.
 * @param error Shared mutable holder for administration screen errors.
 * @param adminData Shared mutable administration data snapshot.
 */
internal class AdministrationScreenSaveUserCallback(
    private val users: List<AdminUserDto>,
    private val index: Int,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val adminData: MutableState<AdminData?>
) : (String, Boolean, String) -> Unit {

    /**
     * Saves role, activation state, and password for the row.
     */
    override fun invoke(role: String, active: Boolean, password: String) {
        // users[index] is read when the save fires, from the list captured when this callback was
        // built. The index must stay below users.size or the lookup throws
        // IndexOutOfBoundsException. A newer list in adminData does not reach this callback until
        // the row is rebuilt with it. The role, active flag and password are forwarded exactly as
        // entered.
        administrationScreenSaveUser(
            scope = scope,
            saving = saving,
            saveMessage = saveMessage,
            saveError = saveError,
            repository = repository,
            loading = loading,
            error = error,
            adminData = adminData,
            user = users[index],
            role = role,
            active = active,
            password = password
        )
    }
}
