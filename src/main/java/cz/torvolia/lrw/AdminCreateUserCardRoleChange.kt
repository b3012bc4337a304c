/*
 * Stores each new role value as typed; trimming and the "admin" fallback happen later in
 * AdminCreateUserCardSubmit.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminCreateUserCardRoleChange(private val role: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(next: String): Unit = setAdminCreateUserCardRole(role, next)
}
