/*
 * Sets the shared confirmation flag back to false through setAdminArchiveCardConfirm, undoing
 * AdminArchiveCardShowConfirm.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveCardDismissConfirm(private val confirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = setAdminArchiveCardConfirm(confirm, false)
}
