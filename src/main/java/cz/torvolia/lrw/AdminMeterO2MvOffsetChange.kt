/*
 * Stores each new text in the O2 mV offset state verbatim, without parsing it as a number.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminMeterO2MvOffsetChange(private val o2MvOffset: MutableState<String>) : (String) -> Unit {
    override fun invoke(next: String) {
        o2MvOffset.value = next
    }
}
