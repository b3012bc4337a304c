/*
 * Binds a gateway id, a device id and the administration screen's shared state into a
 * parameterless callback. When invoked, it forwards them to administrationScreenRestoreDevice.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class RestoreDeviceAction(
    private val appId: String,
    private val deviceId: String,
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
        // The gateway id comes before the device id. Both are Strings, so only their position, not
        // their type, keeps them in the right order.
        administrationScreenRestoreDevice(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems, appId, deviceId)
    }
}
