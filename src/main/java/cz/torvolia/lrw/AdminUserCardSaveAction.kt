/*
 * Submits a user card's role, active flag and password to onSave. The role is trimmed first, so "
 * " becomes "admin".
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminUserCardSaveAction(
    private val onSave: (String, Boolean, String) -> Unit,
    private val role: MutableState<String>,
    private val active: MutableState<Boolean>,
    private val password: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onSave(role.value.trim().ifBlank { "admin" }, active.value, password.value)
    }
}
