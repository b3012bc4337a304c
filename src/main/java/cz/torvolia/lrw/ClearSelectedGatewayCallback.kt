/*
 * Sets the shared gateway selection to null when invoked, which sends the device configuration
 * screen back to its gateway list.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.LiveGatewayDto

internal class ClearSelectedGatewayCallback(
    private val selectedGatewayForDevice: MutableState<LiveGatewayDto?>
) : Function0<Unit> {
    override fun invoke() {
        selectedGatewayForDevice.value = null
    }
}
