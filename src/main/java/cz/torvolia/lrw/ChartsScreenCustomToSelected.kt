package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

private class ChartsScreenCustomToSelected(
    private val customTo: MutableState<String>,
    private val recordsPage: MutableState<Int>,
) : (String) -> Unit {
    /**
     * A new end value resets records paging back to page 1.
     */
    override fun invoke(value: String): Unit {
        writeCustomTo(customTo, value)
        writeRecordsPage(recordsPage, 1)
    }
}
