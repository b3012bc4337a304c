/*
 * Composes one row of the gateway archive list. The row index picks a gateway name from apps. That
 * name feeds an AdminArchiveCard both as display text and as the target of a fresh
 * AdminArchiveHandler. Every row is given the same scope, repository and state holders, so rows
 * share loading, saving and error state rather than keeping their own.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdminArchiveItem(
    private val apps: List<String>,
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
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // List.get throws IndexOutOfBoundsException unless i is in 0 until apps.size, so the lazy
        // list's item count must come from this same list.
        val app: String = apps.get(i)
        // The name is spliced into the confirmation text, so app "gw1" gives "Archivovat bránu
        // gw1? …". A new handler is built on each composition and bound to this row's name.
        AdminArchiveCard(
            app,
            "Brána / aplikace",
            "Archivovat bránu " + app + "? Její historická data zůstanou v databázi.",
            "Archivovat bránu",
            AdminArchiveHandler(
                app,
                scope,
                saving,
                saveMessage,
                saveError,
                repository,
                loading,
                error,
                adminData,
                archiveLoading,
                archiveItems,
            ),
        )
    }
}
