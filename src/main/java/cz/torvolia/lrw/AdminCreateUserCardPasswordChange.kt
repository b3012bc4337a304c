/*
 * Stores each new password value as typed; unlike the username and role, AdminCreateUserCardSubmit
 * passes it on untrimmed.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminCreateUserCardPasswordChange(private val password: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(next: String): Unit = setAdminCreateUserCardPassword(password, next)
}
