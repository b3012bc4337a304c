/*
 * Stores the chosen range and resets recordsPage to 1, so paging restarts for the new range.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class ChartsScreenRangeSelected(
    private val selectedRange: MutableState<String>,
    private val recordsPage: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(range: String) {
        selectedRange.value = range
        recordsPage.value = 1
    }
}
