/*
 * Creates a new confirmation flag that starts false until AdminArchiveCardShowConfirm sets it
 * true.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminArchiveCardConfirmInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
