package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes user creation when the form is submitted.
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
internal class AdministrationScreenCreateUserCallback(
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val adminData: MutableState<AdminData?>
) : (String, String, String) -> Unit {

    /**
     * Creates a user with the entered credentials and role.
     */
    override fun invoke(username: String, password: String, role: String) {
        // Every holder is passed on unchanged and by name. This class keeps no state of its own,
        // so each submit works on the screen's current holders. The username, password and role go
        // to administrationScreenCreateUser exactly as given, with no trimming or checks in
        // between, so empty fields are passed through too.
        administrationScreenCreateUser(
            scope = scope,
            saving = saving,
            saveMessage = saveMessage,
            saveError = saveError,
            repository = repository,
            loading = loading,
            error = error,
            adminData = adminData,
            username = username,
            password = password,
            role = role
        )
    }
}
