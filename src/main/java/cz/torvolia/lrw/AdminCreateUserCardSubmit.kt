/*
 * Reads the three field states when called and passes them to onCreate. The username is trimmed,
 * the password is passed unchanged, and the role is trimmed and replaced by "admin" if blank, so "
 * " becomes "admin" and " editor " becomes "editor".
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminCreateUserCardSubmit(private val onCreate: (String, String, String) -> Unit, private val username: MutableState<String>, private val password: MutableState<String>, private val role: MutableState<String>) : Function0<Unit> {
    override fun invoke(): Unit = onCreate(
        adminCreateUserCardUsername(username).trim(),
        adminCreateUserCardPassword(password),
        adminCreateUserCardRole(role).trim().ifBlank { "admin" }
    )
}
