/*
 * Provides the click handler that selects one device and moves the shared chart flow to step 2. It
 * also clears the chart, records and both error states, and resets paging, so the previous
 * selection's data is not carried over.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.ChartResponse
import cz.torvolia.lrw.data.DeviceDto
import cz.torvolia.lrw.data.MeasurementRecordsResponse

internal class DeviceSelectAction(
    private val device: DeviceDto,
    private val selectedDeviceId: MutableState<String>,
    private val chart: MutableState<ChartResponse?>,
    private val records: MutableState<MeasurementRecordsResponse?>,
    private val error: MutableState<String?>,
    private val recordsError: MutableState<String?>,
    private val recordsPage: MutableState<Int>,
    private val chartStep: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // A null device_id becomes the empty string, the same value GatewayItem writes when no
        // device is selected.
        selectedDeviceId.value = device.device_id ?: ""
        chart.value = null
        records.value = null
        error.value = null
        recordsError.value = null
        recordsPage.value = 1
        chartStep.value = 2
    }
}
