package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope

private class AdminMeterItem(
    private val devices: SortedMap<String, AdminDeviceDto>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Copies the entries to a list on every call, which is linear in the map size. Order
        // follows the SortedMap's keys, so index 0 is the smallest category key.
        val entry = devices.entries.toList()[index]
        // Saves under this entry's category but with the list passed back by the card, not
        // entry.value.
        AdminMeterCard(
            category = entry.key,
            devices = entry.value,
            onSave = { list ->
                saveDevice(
                    adminData = adminData,
                    scope = scope,
                    saving = saving,
                    saveMessage = saveMessage,
                    saveError = saveError,
                    repository = repository,
                    category = entry.key,
                    devices = list
                )
            }
        )
    }
}
