/*
 * Stores each new text in the label state as is, with no trimming or validation.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminMeterLabelChange(private val label: MutableState<String>) : (String) -> Unit {
    override fun invoke(next: String) {
        label.value = next
    }
}
