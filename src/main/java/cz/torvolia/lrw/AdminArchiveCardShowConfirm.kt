/*
 * Sets the shared confirmation flag to true through setAdminArchiveCardConfirm;
 * AdminArchiveCardDismissConfirm resets it.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveCardShowConfirm(private val confirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = setAdminArchiveCardConfirm(confirm, true)
}
