/*
 * Returns the map wizard to its start: it clears the chosen gateway and the device key, then sets
 * the step back to 0.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class MapWizardResetAction(
    private val selectedGateway: MutableState<String?>,
    private val selectedMapDeviceKey: MutableState<String?>,
    private val mapStep: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        selectedGateway.value = null
        selectedMapDeviceKey.value = null
        mapStep.value = 0
    }
}
