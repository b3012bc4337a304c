/*
 * Supplies a new Compose flag for the app-locked state on each call, starting as false, so
 * unlocked.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LrwAppAppLockedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
