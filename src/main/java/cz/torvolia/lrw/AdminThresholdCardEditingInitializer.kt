/*
 * Supplies a fresh Compose state flag, starting false, that tracks a threshold card's editing
 * mode.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminThresholdCardEditingInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
