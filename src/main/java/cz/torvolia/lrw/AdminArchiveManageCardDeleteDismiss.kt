/*
 * Cancels a pending delete by setting the confirmation flag to false and emptying the typed
 * phrase. This is the same reset AdminArchiveManageCardDeleteAction does, but without calling
 * onDelete.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveManageCardDeleteDismiss(private val deleteConfirm: MutableState<Boolean>, private val deletePhrase: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        setAdminArchiveManageCardDeleteConfirm(deleteConfirm, false)
        setAdminArchiveManageCardDeletePhrase(deletePhrase, "")
    }
}
