/*
 * Stores a newly chosen custom start value and resets recordsPage to 1, so the records list
 * restarts from its first page.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class ChartsScreenCustomFromSelected(
    private val customFrom: MutableState<String>,
    private val recordsPage: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        customFrom.value = value
        recordsPage.value = 1
    }
}
