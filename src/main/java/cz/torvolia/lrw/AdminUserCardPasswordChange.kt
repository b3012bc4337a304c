/*
 * Stores each edited password text of a user card in its shared state.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminUserCardPasswordChange(
    private val password: MutableState<String>
) : (String) -> Unit {
    override fun invoke(next: String) {
        password.value = next
    }
}
