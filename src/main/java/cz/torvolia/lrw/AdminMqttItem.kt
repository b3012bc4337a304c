/*
 * Composes one MQTT profile row. The row index maps to a profile entry. The entry's key and value
 * go to an AdminMqttCard, and the entry itself goes to a save handler. The handler later uses the
 * entry's key as the save target, so each row edits only its own profile.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.DownlinkProfileDto
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope

/**
 * Row content for one entry of profiles, picked by its position in the map's sorted key order.
 */
internal class AdminMqttItem(
    private val profiles: SortedMap<String, DownlinkProfileDto>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // The entries are copied into a new list on every composition, which is linear work per
        // row. An i at or above profiles.size throws.
        val entry: Map.Entry<String, DownlinkProfileDto> = profiles.entries.toList().get(i)
        // The entry object is passed whole so the handler keeps the key that was current when the
        // row was built.
        AdminMqttCard(
            entry.key,
            entry.value,
            AdminMqttSaveHandler(
                entry,
                adminData,
                scope,
                saving,
                saveMessage,
                saveError,
                repository,
            ),
        )
    }
}
