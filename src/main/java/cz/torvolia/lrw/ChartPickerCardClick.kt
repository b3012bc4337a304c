/*
 * Click handler that passes its stored option string unchanged to onSelected.
 */
package cz.torvolia.lrw

internal class ChartPickerCardClick(
    private val onSelected: (String) -> Unit,
    private val option: String,
) : () -> Unit {
    override fun invoke() {
        onSelected(option)
    }
}
