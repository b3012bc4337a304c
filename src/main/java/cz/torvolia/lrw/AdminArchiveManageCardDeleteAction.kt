/*
 * Runs the confirmed delete. It first sets the confirmation flag to false and empties the typed
 * phrase, then calls onDelete. Because of that order, the confirmation is already closed and the
 * phrase cleared even if onDelete throws.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveManageCardDeleteAction(private val onDelete: () -> Unit, private val deleteConfirm: MutableState<Boolean>, private val deletePhrase: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        setAdminArchiveManageCardDeleteConfirm(deleteConfirm, false)
        setAdminArchiveManageCardDeletePhrase(deletePhrase, "")
        onDelete()
    }
}
