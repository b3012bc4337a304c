/*
 * Turns one gateway archive action into a no-argument callback. The constructor captures the
 * gateway name and the caller's state holders, and every call hands all of them to archiveGateway.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdminArchiveHandler(
    private val app: String,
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
     * Each call reuses the same captured MutableState instances, so whatever archiveGateway writes
     * lands in state the caller also holds.
     */
    override fun invoke() = archiveGateway(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems, app)
}
