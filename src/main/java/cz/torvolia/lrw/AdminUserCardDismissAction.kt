/*
 * Cancels a pending user deletion by clearing the confirmation flag and calling nothing else.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminUserCardDismissAction(
    private val confirmDelete: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmDelete.value = false
    }
}
