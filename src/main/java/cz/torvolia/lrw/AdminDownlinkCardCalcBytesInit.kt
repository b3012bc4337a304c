/*
 * Creates the byte-count text for the hex calculator. adminDownlinkHex also falls back to 4 bytes,
 * so the start value and the fallback agree.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminDownlinkCardCalcBytesInit : () -> MutableState<String> {
    /**
     * Byte count starts as the text "4", not a number.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("4")
}
