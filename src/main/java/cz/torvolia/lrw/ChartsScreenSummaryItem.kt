/*
 * Renders the summary of the current gateway, device and metric. The device and metric are fixed
 * when this item is built, while the gateway is read from state on each composition.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class ChartsScreenSummaryItem(
    private val selectedDevice: DeviceDto?,
    private val activeMetric: ChartMetric?,
    private val selectedGateway: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null device or metric is shown as an empty string.
        ChartSelectionSummary(
            gateway = selectedGateway.value,
            device = selectedDevice?.device_id ?: "",
            metric = activeMetric?.label ?: "",
        )
    }
}
