/*
 * Renders the gateway card at a given list index, along with the devices matched to that gateway.
 * Clicking the card selects the gateway and empties the device selection. It also resets chart,
 * records, errors and paging, then sets chartStep to 1, mirroring the reset DeviceSelectAction
 * performs for step 2.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.ChartResponse
import cz.torvolia.lrw.data.DeviceDto
import cz.torvolia.lrw.data.MeasurementRecordsResponse

internal class GatewayItem(
    private val gateways: List<String>,
    private val devices: List<DeviceDto>,
    private val selectedGateway: MutableState<String>,
    private val selectedDeviceId: MutableState<String>,
    private val error: MutableState<String?>,
    private val recordsError: MutableState<String?>,
    private val recordsPage: MutableState<Int>,
    private val chartStep: MutableState<Int>,
    private val chart: MutableState<ChartResponse?>,
    private val records: MutableState<MeasurementRecordsResponse?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within gateways, otherwise List.get throws IndexOutOfBoundsException.
        val gateway = gateways[index]
        // Recomputed on each composition; a gateway with no matching devices still gets a card,
        // with an empty list.
        val gatewayDevices = devices.filter { gatewayName(it) == gateway }
        val onGatewayClick: () -> Unit = {
            selectedGateway.value = gateway
            selectedDeviceId.value = ""
            chart.value = null
            records.value = null
            error.value = null
            recordsError.value = null
            recordsPage.value = 1
            chartStep.value = 1
        }
        ChartGatewayCard(gateway, gatewayDevices, onGatewayClick)
    }
}
