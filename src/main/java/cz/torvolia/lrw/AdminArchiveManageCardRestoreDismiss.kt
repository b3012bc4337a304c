package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveManageCardRestoreDismiss(private val onRestore: () -> Unit, private val restoreConfirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = (kotlin.run {
        // The flag is cleared before onRestore, so the dialog stays closed even if onRestore
        // throws.
        setAdminArchiveManageCardRestoreConfirm(restoreConfirm, false)
        onRestore()
    })
}
