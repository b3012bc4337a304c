/*
 * Sets the shared gateway selection to null when invoked; the device browser uses it as its back
 * button action.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.LiveGatewayDto

internal class ResetSelectedGatewayCallback(
    private val selectedGatewayForDevice: MutableState<LiveGatewayDto?>
) : Function0<Unit> {
    override fun invoke() {
        selectedGatewayForDevice.value = null
    }
}
