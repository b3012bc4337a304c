/*
 * Lazy-list item that feeds the chart wizard's progress display from the current step and chosen
 * gateway, device and metric. The item scope argument is not used.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class ChartWizardProgressItem(
    private val selectedDevice: DeviceDto?,
    private val activeMetric: ChartMetric?,
    private val chartStep: MutableState<Int>,
    private val selectedGateway: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ChartWizardProgress(
            chartStep.value,
            selectedGateway.value.ifBlank { null },
            selectedDevice?.device_id,
            activeMetric?.label,
        )
    }
}
