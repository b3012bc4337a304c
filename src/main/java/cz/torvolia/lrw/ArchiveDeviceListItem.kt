/*
 * Renders one archivable device row by index. It reads the entry from deviceList, works out the
 * gateway id and builds an AdminArchiveCard. The card's archive callback is a new
 * ArchiveDeviceAction that carries the same shared state holders this item was constructed with.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class ArchiveDeviceListItem(
    private val deviceList: List<Map.Entry<String, AdminDeviceDto>>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val adminData: MutableState<AdminData?>,
    private val archiveLoading: MutableState<Boolean>,
    private val archiveItems: MutableState<ArchiveItemsResponse?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within deviceList's bounds; otherwise the list lookup throws
        // IndexOutOfBoundsException.
        val entry = deviceList[index]
        // A missing application_id becomes an empty string. The subtitle then shows "-", so null
        // gives "Zařízení v bráně -", while the action still receives the empty appId.
        val appId = entry.value.application_id.orEmpty()
        AdminArchiveCard(
            title = entry.key,
            subtitle = "Zařízení v bráně ${appId.ifBlank { "-" }}",
            confirmText = "Archivovat zařízení ${entry.key}? Historická měření zůstanou v databázi.",
            actionLabel = "Archivovat zařízení",
            onArchive = ArchiveDeviceAction(appId, entry, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems)
        )
    }
}
