/*
 * Adapts saveMqtt into a callback that takes an edited DownlinkProfileDto. The key always comes
 * from the captured entry and the profile from the caller, so an edit is saved under the original
 * key.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.DownlinkProfileDto
import kotlinx.coroutines.CoroutineScope

internal class AdminMqttSaveHandler(
    private val entry: Map.Entry<String, DownlinkProfileDto>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) : (DownlinkProfileDto) -> Unit {
    /**
     * The entry's own value is never read here; only entry.key is used.
     */
    override fun invoke(profile: DownlinkProfileDto) = saveMqtt(adminData, scope, saving, saveMessage, saveError, repository, entry.key, profile)
}
