package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Starts with the delete confirmation hidden until AdminArchiveManageCardDeleteConfirmAction sets it to true.
 */
internal object AdminArchiveManageCardDeleteConfirmInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
