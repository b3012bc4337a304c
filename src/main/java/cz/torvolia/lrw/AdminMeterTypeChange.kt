/*
 * Stores each new text in the type state as is; blank values get a default only on save.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminMeterTypeChange(private val type: MutableState<String>) : (String) -> Unit {
    override fun invoke(next: String) {
        type.value = next
    }
}
