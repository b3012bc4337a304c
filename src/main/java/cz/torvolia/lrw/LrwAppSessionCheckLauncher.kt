/*
 * Launches a coroutine that asks the repository whether the stored session is still valid and sets
 * the locked and logged-in flags from the answer. An invalid session clears the repository and
 * sets a fixed error message.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LrwAppSessionCheckLauncher(
    private val scope: CoroutineScope,
    private val repository: AuthRepository,
    private val loginLoading: MutableState<Boolean>,
    private val loginError: MutableState<String?>,
    private val appLocked: MutableState<Boolean>,
    private val loggedIn: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { launchSessionCheck() }

    fun launchSessionCheck() {
        scope.launch {
            loginLoading.value = true
            loginError.value = null
            val valid = repository.validateSession()
            // The two flags always end up opposite: a valid session gives unlocked and logged in.
            appLocked.value = !valid
            loggedIn.value = valid
            if (!valid) {
                repository.clear()
                loginError.value = "Uložené přihlášení už není platné."
            }
            loginLoading.value = false
        }
    }
}
