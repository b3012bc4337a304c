/*
 * Click handler that passes the metric's key, not the metric itself, to onSelected.
 */
package cz.torvolia.lrw

internal class ChartMetricPickerItemClick(
    private val onSelected: (String) -> Unit,
    private val metric: ChartMetric,
) : () -> Unit {
    override fun invoke() {
        onSelected(metric.key)
    }
}
