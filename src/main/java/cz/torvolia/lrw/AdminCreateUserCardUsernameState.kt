/*
 * Each invocation creates a new Compose MutableState whose initial value is an empty string.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminCreateUserCardUsernameState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
