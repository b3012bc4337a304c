package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

private class ChartsScreenSummaryItem(
    private val selectedDevice: DeviceDto?,
    private val activeMetric: ChartMetric?,
    private val selectedGateway: MutableState<String>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit {
        // A missing device or metric becomes an empty string, so all three values are always
        // passed.
        ChartSelectionSummary(
            gateway = readSelectedGateway(selectedGateway),
            device = selectedDevice?.device_id ?: "",
            metric = activeMetric?.label ?: "",
        )
    }
}
