/*
 * Stores a newly chosen custom end value and resets recordsPage to 1, so the records list restarts
 * from its first page.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class ChartsScreenCustomToSelected(
    private val customTo: MutableState<String>,
    private val recordsPage: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        customTo.value = value
        recordsPage.value = 1
    }
}
