/*
 * Writes the invoked gateway into the shared state, which switches the device configuration screen
 * from the gateway list to that gateway's devices.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.LiveGatewayDto

internal class SelectGatewayForDeviceCallback(
    private val selectedGatewayForDevice: MutableState<LiveGatewayDto?>
) : (LiveGatewayDto) -> Unit {
    override fun invoke(gateway: LiveGatewayDto) {
        selectedGatewayForDevice.value = gateway
    }
}
