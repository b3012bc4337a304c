package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardCalcValueInput(
    private val calcValue: MutableState<String>
) : (String) -> Unit {
    /**
     * Feeds the calculator's value field, which starts empty from AdminDownlinkCardCalcValueInit.
     */
    override fun invoke(next: String) {
        adminDownlinkCardSetCalcValue(calcValue, next)
    }
}
