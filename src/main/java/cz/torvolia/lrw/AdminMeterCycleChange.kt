/*
 * Stores each new text in the cycle state as is, with no parsing or validation.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminMeterCycleChange(private val cycle: MutableState<String>) : (String) -> Unit {
    override fun invoke(next: String) {
        cycle.value = next
    }
}
