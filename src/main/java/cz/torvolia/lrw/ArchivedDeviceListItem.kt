/*
 * Fills in one lazy-list row for an archived device, chosen by index. Missing identifiers and row
 * counts are replaced with defaults before they reach the card text or the actions. Restore and
 * delete each get a fresh action object that holds the application and device ids together with
 * the screen's shared state holders and repository.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.ArchivedDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one archived device row with its restore and delete actions. Every state holder is
 * shared with the rest of the screen, so changes here show up there too.
 */
internal class ArchivedDeviceListItem(
    private val archivedDevices: List<ArchivedDeviceDto>,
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
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within archivedDevices, or this lookup throws.
        val archivedDevice = archivedDevices[index]
        // Null ids become empty strings here, and the restore and delete actions receive those
        // empty strings too.
        val applicationId = archivedDevice.application_id.orEmpty()
        val deviceId = archivedDevice.device_id.orEmpty()
        // In the subtitle, a blank application id shows as "-" and a null row count shows as 0.
        // For example, a device with no application id and no count reads as gateway "-" with 0
        // rows.
        AdminArchiveManageCard(
            title = deviceId,
            subtitle = "Zařízení v bráně ${applicationId.ifBlank { "-" }} · ${archivedDevice.row_count ?: 0} řádků",
            restoreConfirmText = "Obnovit zařízení $deviceId zpět do přehledu?",
            deleteConfirmText = "Trvale smazat zařízení $deviceId včetně historických měření z MySQL? Tuto akci nejde vrátit.",
            onRestore = RestoreDeviceAction(applicationId, deviceId, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems),
            onDelete = DeleteArchivedDeviceAction(applicationId, deviceId, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems),
        )
    }
}
