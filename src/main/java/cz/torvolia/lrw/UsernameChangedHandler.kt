/*
 * Returns a callback that writes each new input into the username state.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun liveNativeScreenUsernameChangedHandler(username: MutableState<String>): (String) -> Unit {
    return { username.value = it }
}
