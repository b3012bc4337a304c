/*
 * Adapts a device card's save callback to the screen-wide device save routine. It binds the
 * device's map key together with the shared admin data, coroutine scope, saving, message and error
 * states, and the repository.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AuthRepository

import kotlinx.coroutines.CoroutineScope

internal class AdministrationScreenSaveHandler(
    private val entry: Map.Entry<String, AdminDeviceDto>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository
) : (AdminDeviceDto) -> Unit {
    override fun invoke(device: AdminDeviceDto) {
        // The key comes from entry rather than from the passed device, so the edited copy is saved
        // under the entry it was rendered from.
        administrationScreenSaveDevice(adminData, scope, saving, saveMessage, saveError, repository,
            entry.key, device)
    }
}
