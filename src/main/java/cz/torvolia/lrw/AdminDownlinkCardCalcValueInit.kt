/*
 * Creates a new empty text state for the calculator value. With empty text, adminDownlinkHex shows
 * "-" until a whole number is typed.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminDownlinkCardCalcValueInit : () -> MutableState<String> {
    /**
     * Calculator value starts empty, so the field shows nothing.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
