/*
 * A no-argument callback that puts all four shared wizard states back to their starting values in
 * one call.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class ClearSelectionAction(
    private val selectedGatewayState: MutableState<String?>,
    private val selectedDeviceKeyState: MutableState<String?>,
    private val queryState: MutableState<String>,
    private val deviceStepState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedGatewayState.value = null
        selectedDeviceKeyState.value = null
        queryState.value = ""
        // Step 0 is the stage before a gateway is chosen; GatewaySelectAction moves it to 1.
        deviceStepState.value = 0
    }
}
