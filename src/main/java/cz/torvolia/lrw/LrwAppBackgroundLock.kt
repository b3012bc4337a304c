/*
 * Suspending task that waits a fixed time and then locks the app and logs it out. It does so only
 * if background locking is enabled and the lifecycle owner is below STARTED.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LrwAppBackgroundLock(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity?,
    private val lockAfterBackground: MutableState<Boolean>,
    private val appLocked: MutableState<Boolean>,
    private val loggedIn: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Locks the app once it has stayed in the background for five minutes
        delay(5 * 60 * 1000L)
        // Both conditions are read after the wait, so coming back to the foreground or turning the
        // option off in the meantime leaves the app unlocked.
        if (lockAfterBackground.value && !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // A null activity counts as not changing configuration, so the lock still applies.
            val rotating = activity?.isChangingConfigurations == true
            if (!rotating) {
                appLocked.value = true
                loggedIn.value = false
            }
        }
    }
}
