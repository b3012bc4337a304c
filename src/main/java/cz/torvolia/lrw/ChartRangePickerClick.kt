/*
 * Click handler that passes its stored range key unchanged to onSelected.
 */
package cz.torvolia.lrw

internal class ChartRangePickerClick(
    private val onSelected: (String) -> Unit,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        onSelected(key)
    }
}
