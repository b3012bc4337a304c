/*
 * Renders one metric card, chosen by index, and marks it selected when its key equals the current
 * selectedMetric value.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.ChartResponse

internal class ChartsScreenMetricItem(
    private val metrics: List<ChartMetric>,
    private val selectedMetric: MutableState<String>,
    private val error: MutableState<String?>,
    private val chartStep: MutableState<Int>,
    private val chart: MutableState<ChartResponse?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val metric = metrics[index]
        val isSelected = metric.key == selectedMetric.value
        // On selection, the old chart and error are cleared so nothing from the previous metric
        // stays on screen, and chartStep is set to 3.
        ChartMetricSelectCard(
            metric = metric,
            selected = isSelected,
            select = {
                selectedMetric.value = metric.key
                chart.value = null
                error.value = null
                chartStep.value = 3
            },
        )
    }
}
