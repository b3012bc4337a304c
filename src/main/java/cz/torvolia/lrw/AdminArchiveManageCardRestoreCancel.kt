/*
 * Sets the restore confirmation flag back to false, undoing
 * AdminArchiveManageCardRestoreConfirmAction without running any restore.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveManageCardRestoreCancel(private val restoreConfirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = setAdminArchiveManageCardRestoreConfirm(restoreConfirm, false)
}
