/*
 * Stores each new text in the unit state as is; blank values get a default only on save.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminMeterUnitChange(private val unit: MutableState<String>) : (String) -> Unit {
    override fun invoke(next: String) {
        unit.value = next
    }
}
