package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

private class ChartsScreenRangeSelected(
    private val selectedRange: MutableState<String>,
    private val recordsPage: MutableState<Int>,
) : (String) -> Unit {
    /**
     * Any range change resets records paging back to page 1.
     */
    override fun invoke(range: String): Unit {
        writeSelectedRange(selectedRange, range)
        writeRecordsPage(recordsPage, 1)
    }
}
