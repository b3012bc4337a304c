/*
 * Confirm handler for the restore dialog of AdminArchiveManageCard; being a Function0, it goes
 * straight into a TextButton's onClick, closes the dialog, then calls onRestore.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveManageCardRestoreAction(private val onRestore: () -> Unit, private val restoreConfirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before onRestore, so the dialog stays closed even if onRestore
        // throws.
        setAdminArchiveManageCardRestoreConfirm(restoreConfirm, false)
        onRestore()
    }
}
