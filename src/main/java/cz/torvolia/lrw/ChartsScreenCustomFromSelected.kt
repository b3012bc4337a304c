package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

private class ChartsScreenCustomFromSelected(
    private val customFrom: MutableState<String>,
    private val recordsPage: MutableState<Int>,
) : (String) -> Unit {
    /**
     * A new start value resets records paging back to page 1.
     */
    override fun invoke(value: String): Unit {
        writeCustomFrom(customFrom, value)
        writeRecordsPage(recordsPage, 1)
    }
}
