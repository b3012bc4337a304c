/*
 * Confirms a user deletion by clearing the confirmation flag so the prompt closes, and then
 * running onDelete.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminUserCardDeleteAction(
    private val onDelete: () -> Unit,
    private val confirmDelete: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmDelete.value = false
        onDelete()
    }
}
