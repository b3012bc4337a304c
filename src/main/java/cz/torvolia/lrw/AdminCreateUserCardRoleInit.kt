package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminCreateUserCardRoleInit : Function0<MutableState<String>> {
    /**
     * Starts with "admin", the same value AdminCreateUserCardSubmit uses when the role is blank.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("admin")
}
