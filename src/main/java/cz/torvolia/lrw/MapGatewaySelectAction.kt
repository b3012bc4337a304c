/*
 * Marks this group's gateway as the selected one, then sets the shared map step to 1, which moves
 * the map past gateway choice.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapGatewaySelectAction(
    private val group: Pair<String, List<DeviceDto>>,
    private val selectedGateway: MutableState<String?>,
    private val mapStep: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        selectedGateway.value = group.first
        mapStep.value = 1
    }
}
