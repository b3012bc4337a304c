/*
 * Stores each new text in the decimals state as is, with no parsing or validation.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminMeterDecimalsChange(private val decimals: MutableState<String>) : (String) -> Unit {
    override fun invoke(next: String) {
        decimals.value = next
    }
}
