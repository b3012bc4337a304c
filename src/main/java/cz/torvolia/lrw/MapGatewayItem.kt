/*
 * Renders one gateway card in a lazy list from the gateway and devices pair at the given index, so
 * the index must lie within groups. Clicking the card records that gateway and moves the shared
 * map step to 1.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapGatewayItem(
    private val groups: List<Pair<String, List<DeviceDto>>>,
    private val selectedGateway: MutableState<String?>,
    private val mapStep: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val group = groups[index]
        MapGatewayCard(
            gateway = group.first,
            devices = group.second,
            onClick = MapGatewaySelectAction(group, selectedGateway, mapStep),
        )
    }
}
