package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.ArchivedDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders one archived device row and runs its restore and delete actions. Every state holder is
 * shared with the rest of the screen, so changes here show up there too.
 */
internal class AdministrationScreenArchivedItem(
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
    operator fun invoke(items: LazyItemScope, index: Int) {
        // index must be valid for archivedDevices, or the lookup throws.
        val archivedDevice = archivedDevices[index]
        // Missing ids become empty strings; the subtitle shows "-" for a blank application id, and
        // a null row_count shows as 0.
        val applicationId = archivedDevice.application_id.orEmpty()
        val deviceId = archivedDevice.device_id.orEmpty()
        AdminArchiveManageCard(
            title = deviceId,
            subtitle = "Zařízení v bráně ${applicationId.ifBlank { "-" }} · ${archivedDevice.row_count ?: 0} řádků",
            restoreMessage = "Obnovit zařízení $deviceId zpět do přehledu?",
            deleteMessage = "Trvale smazat zařízení $deviceId včetně historických měření z MySQL? Tuto akci nejde vrátit.",
            onRestore = {
                scope.launch {
                    // Old messages are cleared before each request, so only this action's outcome
                    // is shown.
                    saving.value = true
                    saveMessage.value = null
                    saveError.value = null
                    repository.restoreArchivedDevice(applicationId, deviceId)
                        .onSuccess { result ->
                            saveMessage.value = result.msg
                            // Reload the overview first, then the archive list.
                            loading.value = true
                            error.value = null
                            // The archive list is reloaded only if the overview reload succeeds.
                            // If the overview fails, the list keeps its old contents.
                            repository.getAdminData().fold(
                                onSuccess = { updated ->
                                    adminData.value = updated
                                    archiveLoading.value = true
                                    repository.getArchiveItems().fold(
                                        onSuccess = { items ->
                                            archiveItems.value = items
                                            error.value = null
                                        },
                                        onFailure = {
                                            archiveItems.value = ArchiveItemsResponse()
                                            error.value = it.message ?: "Nepodařilo se načíst smazaná zařízení."
                                        },
                                    )
                                    archiveLoading.value = false
                                },
                                onFailure = { error.value = it.message ?: "Nepodařilo se načíst administraci." },
                            )
                            // loading is reset whether the reload worked or not. A failed restore
                            // never sets it.
                            loading.value = false
                        }
                        .onFailure { saveError.value = it.message ?: "Nepodařilo se obnovit zařízení." }
                    // This runs after the request and any reloads have finished, whether they
                    // succeeded or failed.
                    saving.value = false
                }
            },
            onDelete = {
                scope.launch {
                    saving.value = true
                    saveMessage.value = null
                    saveError.value = null
                    repository.deleteArchivedDevice(applicationId, deviceId)
                        .onSuccess { result ->
                            saveMessage.value = result.msg
                            // After a delete only the archive list is reloaded, and loading is
                            // used instead of archiveLoading. If the reload fails, the list is
                            // replaced with an empty response.
                            loading.value = true
                            error.value = null
                            repository.getArchiveItems().fold(
                                onSuccess = {
                                    archiveItems.value = it
                                    error.value = null
                                },
                                onFailure = {
                                    archiveItems.value = ArchiveItemsResponse()
                                    error.value = it.message ?: "Nepodařilo se načíst smazaná zařízení."
                                },
                            )
                            loading.value = false
                        }
                        .onFailure { saveError.value = it.message ?: "Nepodařilo se smazat zařízení ze smazaných zařízení." }
                    saving.value = false
                }
            },
        )
    }
}
