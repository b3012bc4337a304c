/*
 * Renders the topology card for the selected gateway and its devices. Each device click runs
 * MapDeviceSelectAction, which stores that device's key in selectedMapDeviceKey. A null gateway is
 * passed as an empty string, and reading the state recomposes the card when it changes.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapTopologyItem(
    private val selectedDevices: List<DeviceDto>,
    private val selectedMapDeviceKey: MutableState<String?>,
    private val selectedGateway: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MapTopologyCard(
            gateway = selectedGateway.value.orEmpty(),
            devices = selectedDevices,
            onDeviceClick = MapDeviceSelectAction(selectedMapDeviceKey),
        )
    }
}
