/*
 * Returns a callback that writes each new input into the password state.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun liveNativeScreenPasswordChangedHandler(password: MutableState<String>): (String) -> Unit {
    return { password.value = it }
}
