package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope

internal class AdminMeterItem(
    private val devices: SortedMap<String, AdminDeviceDto>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Copies the entries to a list on every call, which is linear in the map size. Order
        // follows the SortedMap's keys, so index 0 is the smallest device id.
        val entry = devices.entries.toList()[index]
        // Saves under this entry's key, with the device the card passes back.
        AdminMeterCard(
            deviceId = entry.key,
            device = entry.value,
            onSave = AdministrationScreenSaveHandler(entry, adminData, scope, saving, saveMessage, saveError, repository)
        )
    }
}
