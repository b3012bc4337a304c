/*
 * Inverts the expanded flag by reading its current value and writing back the negation, so each
 * call switches it between true and false.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminCreateUserCardToggleExpanded(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = setAdminCreateUserCardExpanded(expanded, !adminCreateUserCardExpanded(expanded))
}
