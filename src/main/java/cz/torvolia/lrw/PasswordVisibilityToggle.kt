/*
 * Returns a callback that flips the password-visibility flag on each call.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun liveNativeScreenPasswordVisibilityToggle(
    passwordVisible: MutableState<Boolean>,
): () -> Unit {
    return { passwordVisible.value = !passwordVisible.value }
}
