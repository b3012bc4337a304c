/*
 * Opens a user card's delete confirmation by setting its shared flag to true.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminUserCardDeleteRequest(
    private val confirmDelete: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmDelete.value = true
    }
}
