/*
 * Lazy-list item that renders one gateway group, picked by index, and gives its card a selection
 * callback bound to that group and the shared wizard states.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.DeviceDto

internal class GatewayGroupItem(
    private val visibleGatewayGroups: List<Pair<String, List<DeviceDto>>>,
    private val selectedGatewayState: MutableState<String?>,
    private val selectedDeviceKeyState: MutableState<String?>,
    private val queryState: MutableState<String>,
    private val deviceStepState: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until visibleGatewayGroups.size, or this lookup throws.
        val group = visibleGatewayGroups[index]
        GatewayGroupCard(
            gatewayKey = group.first,
            devices = group.second,
            onSelect = GatewaySelectAction(
                group = group,
                selectedGatewayState = selectedGatewayState,
                selectedDeviceKeyState = selectedDeviceKeyState,
                queryState = queryState,
                deviceStepState = deviceStepState,
            ),
        )
    }
}
