/*
 * Binds one gateway id and the administration screen's shared state into a parameterless callback.
 * ArchivedGatewayListItem passes it as onRestore, and invoking it forwards everything to
 * administrationScreenRestoreGateway.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class RestoreGatewayAction(
    private val appId: String,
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
    /**
     * Because the class implements () -> Unit, an instance can be stored and passed wherever a
     * plain click lambda is expected.
     */
    override fun invoke() {
        administrationScreenRestoreGateway(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems, appId)
    }
}
