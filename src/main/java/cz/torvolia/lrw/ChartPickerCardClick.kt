package cz.torvolia.lrw

import kotlin.Unit

internal class ChartPickerCardClick(
    private val onSelected: (String) -> Unit,
    private val option: String,
) : () -> Unit {
    /**
     * Bound to one option; each click passes back that exact string.
     */
    override fun invoke() {
        onSelected(option)
    }
}
