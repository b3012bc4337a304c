/*
 * Suspending login step that turns on the loading flag and clears the previous error before
 * calling the repository login. On success it unlocks the app and marks the user logged in; on
 * failure it stores the error message.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class LrwAppLoginAction(
    private val loginLoading: MutableState<Boolean>,
    private val loginError: MutableState<String?>,
    private val repository: AuthRepository,
    private val username: String,
    private val password: String,
    private val appLocked: MutableState<Boolean>,
    private val loggedIn: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loginLoading.value = true
        loginError.value = null
        // runCatching captures any failure from the login call as a result, so the loading flag is
        // still reset when login throws.
        val result = runCatching { repository.login(username, password) }
        if (result.isSuccess) {
            appLocked.value = false
            loggedIn.value = true
        }
        // A failure whose message is null falls back to a fixed message.
        result.exceptionOrNull()?.let { error ->
            loginError.value = error.message ?: "Přihlášení se nepodařilo."
        }
        loginLoading.value = false
    }
}
