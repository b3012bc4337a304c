/*
 * Wraps one device entry and the administration screen's shared state into a parameterless
 * callback that, when invoked, hands everything to administrationScreenArchiveDevice.
 * ArchiveDeviceListItem builds one of these per card as its onArchive handler.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class ArchiveDeviceAction(
    private val appId: String,
    private val entry: Map.Entry<String, AdminDeviceDto>,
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
) : () -> Unit {
    override fun invoke() {
        // Only entry.key is passed, as the device id after appId. Both are Strings, so swapping
        // them would still compile.
        administrationScreenArchiveDevice(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems, appId, entry.key)
    }
}
