/*
 * Shows one application's administration card in a lazy list, choosing the application name by
 * position in the list. The card gets that application's stored defaults and a save handler that
 * carries the same shared state holders and repository as this item.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdministrationScreenApplicationItem(
    private val apps: List<String>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must come from the list's item count over apps, since an index outside the
        // list throws.
        val app = apps[index]
        AdminApplicationCard(
            app = app,
            defaults = adminData.administrationScreenAdminData()?.settings?.settings?.get(app),
            onSave = AdministrationScreenApplicationSaveHandler(
                app = app,
                adminData = adminData,
                scope = scope,
                saving = saving,
                saveMessage = saveMessage,
                saveError = saveError,
                repository = repository,
            ),
        )
    }
}
