/*
 * Renders one device card of a lazy list, chosen by index from gatewayDevices, and attaches a
 * DeviceSelectAction built from that device. The item keeps no state of its own: every
 * MutableState it holds belongs to the screen, and it passes each one to the action, so a
 * selection can reach the selected id, chart, records, both error slots, paging and step at once.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.ChartResponse
import cz.torvolia.lrw.data.DeviceDto
import cz.torvolia.lrw.data.MeasurementRecordsResponse

internal class ChartsScreenDeviceItem(
    private val gatewayDevices: List<DeviceDto>,
    private val selectedDeviceId: MutableState<String>,
    private val error: MutableState<String?>,
    private val recordsError: MutableState<String?>,
    private val recordsPage: MutableState<Int>,
    private val chartStep: MutableState<Int>,
    private val chart: MutableState<ChartResponse?>,
    private val records: MutableState<MeasurementRecordsResponse?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside gatewayDevices, or the list lookup throws.
        val gatewayDevice = gatewayDevices[index]
        ChartDeviceSelectCard(
            device = gatewayDevice,
            action = DeviceSelectAction(
                device = gatewayDevice,
                selectedDeviceId = selectedDeviceId,
                chart = chart,
                records = records,
                error = error,
                recordsError = recordsError,
                recordsPage = recordsPage,
                chartStep = chartStep,
            ),
        )
    }
}
