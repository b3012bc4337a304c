package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Starts with the restore confirmation hidden until AdminArchiveManageCardRestoreConfirmAction sets it to true.
 */
internal object AdminArchiveManageCardRestoreConfirmInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
