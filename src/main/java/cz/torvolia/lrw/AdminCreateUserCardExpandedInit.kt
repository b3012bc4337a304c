/*
 * Creates the create-user card's expanded flag, starting false, which
 * AdminCreateUserCardToggleExpanded then flips on each call.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminCreateUserCardExpandedInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
