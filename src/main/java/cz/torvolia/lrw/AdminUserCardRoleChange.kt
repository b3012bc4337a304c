/*
 * Stores each edited role text of a user card in its state.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminUserCardRoleChange(
    private val role: MutableState<String>
) : (String) -> Unit {
    override fun invoke(next: String) {
        role.value = next
    }
}
