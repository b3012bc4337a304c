/*
 * Runs one login attempt against the repository and reports progress and errors through the login
 * states. On success it marks the user as logged in and starts a live data refresh that shares the
 * caller's scope and states.
 */
package cz.torvolia.lrw

import android.content.Context

import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.LiveResponse

import kotlinx.coroutines.CoroutineScope

internal suspend fun performLogin(
    loginLoading: MutableState<Boolean>, loginError: MutableState<String?>,
    repository: AuthRepository, username: String, password: String,
    loggedIn: MutableState<Boolean>, scope: CoroutineScope, loading: MutableState<Boolean>,
    error: MutableState<String?>, context: Context, liveData: MutableState<LiveResponse?>,
    refreshLeft: MutableState<Int>, gatewayIndex: MutableState<Int>, deviceIndex: MutableState<Int>
) {
    // Loading is raised and any earlier error is cleared before the call, so the UI shows progress
    // and no stale message.
    loginLoading.value = true
    loginError.value = null
    runCatching { repository.login(username, password) }
        .also { result ->
            if (result.isSuccess) {
                loggedIn.value = true
                // Only reached on success, so live data is never fetched for a failed login.
                refreshLive(scope, loading, error, repository, context, liveData, refreshLeft, gatewayIndex, deviceIndex, true)
            }
        }
        .onFailure { loginError.value = it.message ?: "Přihlášení se nepodařilo." }
    // Reset on both paths, because any login exception is caught by runCatching and not rethrown.
    loginLoading.value = false
}
