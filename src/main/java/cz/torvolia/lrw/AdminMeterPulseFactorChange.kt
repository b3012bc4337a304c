/*
 * Stores each new text in the pulse factor state verbatim, without parsing it as a number.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminMeterPulseFactorChange(private val pulseFactor: MutableState<String>) : (String) -> Unit {
    override fun invoke(next: String) {
        pulseFactor.value = next
    }
}
