/*
 * Creates the boolean that decides whether the downlink confirmation is shown. Each call returns a
 * separate state, so every card has its own.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminDownlinkCardConfirmInit : () -> MutableState<Boolean> {
    /**
     * Starts closed; AdminDownlinkCardConfirmIfEui opens it, send and dismiss close it.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
