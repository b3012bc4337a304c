package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapTopologyItem(
    private val selectedDevices: List<DeviceDto>,
    private val selectedMapDeviceKey: MutableState<String?>,
    private val selectedGateway: MutableState<String?>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        MapTopologyCard(
            gateway = selectedGateway.value.orEmpty(),
            devices = selectedDevices,
            onDeviceClick = MapDeviceSelectAction(selectedMapDeviceKey),
        )
    }
}
