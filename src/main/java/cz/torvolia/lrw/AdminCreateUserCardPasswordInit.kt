/*
 * Creates the password state, starting empty; AdminCreateUserCardPasswordChange writes it and
 * AdminCreateUserCardSubmit reads it.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminCreateUserCardPasswordInit : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
