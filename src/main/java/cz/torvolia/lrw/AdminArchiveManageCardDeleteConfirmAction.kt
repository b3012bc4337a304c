/*
 * Sets the delete confirmation flag to true; the deletion itself is run separately by
 * AdminArchiveManageCardDeleteAction.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveManageCardDeleteConfirmAction(private val deleteConfirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = setAdminArchiveManageCardDeleteConfirm(deleteConfirm, true)
}
