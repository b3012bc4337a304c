/*
 * Renders the summary card for the selected gateway and its devices. Reading selectedGateway.value
 * here recomposes the card when the selection changes, and a null gateway is passed as an empty
 * string.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapGatewaySummaryItem(
    private val selectedDevices: List<DeviceDto>,
    private val selectedGateway: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MapGatewaySummaryCard(
            gateway = selectedGateway.value.orEmpty(),
            devices = selectedDevices,
        )
    }
}
