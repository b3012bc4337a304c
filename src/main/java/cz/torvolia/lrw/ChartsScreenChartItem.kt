/*
 * Lazy-list item that draws the chart panel from the shared chart and loading states. The item
 * scope is not used.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.ChartResponse

internal class ChartsScreenChartItem(
    private val activeMetric: ChartMetric?,
    private val chart: MutableState<ChartResponse?>,
    private val loading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading both values here makes the panel recompose when either state changes.
        ChartPanel(chart.value, activeMetric, loading.value)
    }
}
