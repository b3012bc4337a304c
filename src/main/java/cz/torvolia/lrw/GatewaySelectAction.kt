/*
 * Two callbacks: one writes a chosen gateway group into the wizard states, and the other forwards
 * a fixed index to a selection function.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.DeviceDto

internal class GatewaySelectAction(
    private val group: Pair<String, List<DeviceDto>>,
    private val selectedGatewayState: MutableState<String?>,
    private val selectedDeviceKeyState: MutableState<String?>,
    private val queryState: MutableState<String>,
    private val deviceStepState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedGatewayState.value = group.first
        // The device key and query are cleared so nothing from an earlier gateway carries over.
        selectedDeviceKeyState.value = null
        queryState.value = ""
        deviceStepState.value = 1
    }
}

internal class LiveGatewayIndexSelectAction(
    private val onSelectGateway: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The index is bound at construction, so the callback takes no argument.
        onSelectGateway(index)
    }
}
