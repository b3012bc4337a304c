/*
 * Stores each new username value as typed; surrounding whitespace is trimmed later by
 * AdminCreateUserCardSubmit.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminCreateUserCardUsernameChange(private val username: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(next: String): Unit = setAdminCreateUserCardUsername(username, next)
}
