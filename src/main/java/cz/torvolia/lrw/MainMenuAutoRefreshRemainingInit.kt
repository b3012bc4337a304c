/*
 * Supplies a fresh Compose integer state whose starting value is 30.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainMenuAutoRefreshRemainingInit : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> = mutableStateOf(30)
}
