/*
 * Binds one gateway id and the administration screen's shared state into a parameterless callback.
 * ArchivedGatewayListItem passes it as the card's onDelete, and invoking it forwards everything to
 * administrationScreenDeleteArchivedGateway.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class DeleteArchivedGatewayAction(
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
    override fun invoke() {
        // The state holders are passed as object references, so any change made through them
        // reaches the screen that owns them.
        administrationScreenDeleteArchivedGateway(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems, appId)
    }
}
