/*
 * Supplies a new Compose text state for the login username on each call, prefilled with "admin".
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LoginUsernameState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("admin")
}
