/*
 * Shows the global settings card in the administration list. It builds a save handler holding the
 * screen's shared state holders and repository, so the card only needs to pass back the edited
 * global values.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdministrationScreenGlobalItem(
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        AdminGlobalCard(
            global = adminData.administrationScreenAdminData()?.settings?.global,
            onSave = AdministrationScreenGlobalSaveHandler(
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
