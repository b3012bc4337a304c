package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

private class AdminUserCardDismissAction(
    private val confirmDelete: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only closes the confirmation; nothing is deleted.
     */
    override fun invoke() {
        confirmDelete.value = false
    }
}
