package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

/**
 * Raises the restore confirmation; the restore itself runs only from AdminArchiveManageCardRestoreAction.
 */
internal class AdminArchiveManageCardRestoreConfirmAction(private val restoreConfirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = setAdminArchiveManageCardRestoreConfirm(restoreConfirm, true)
}
