/*
 * Renders one archived gateway row by index as an AdminArchiveManageCard with two callbacks,
 * restore and permanent delete. Both are built from the same appId and the same shared state
 * holders, so both act on the state of the screen that built this item.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.ArchivedApplicationDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class ArchivedGatewayListItem(
    private val archivedApps: List<ArchivedApplicationDto>,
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
        // index must lie within archivedApps' bounds, or the lookup throws.
        val app = archivedApps[index]
        // A null application_id becomes an empty string. That string is used unchanged for the
        // title, both confirmation texts and both actions.
        val appId = app.application_id.orEmpty()
        AdminArchiveManageCard(
            title = appId,
            subtitle = "Brána / aplikace · ${app.device_count ?: 0} zařízení · ${app.row_count ?: 0L} řádků",
            restoreConfirmText = "Obnovit bránu $appId zpět do přehledu?",
            deleteConfirmText = "Trvale smazat bránu $appId včetně historických měření z MySQL? Tuto akci nejde vrátit.",
            onRestore = RestoreGatewayAction(appId, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems),
            onDelete = DeleteArchivedGatewayAction(appId, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems)
        )
    }
}
