/*
 * Callback that writes the given message into the shared login error state.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class LrwAppLoginErrorSetter(
    private val loginError: MutableState<String?>,
) : Function1<String, Unit> {
    override operator fun invoke(message: String) { loginError.value = message }
}
