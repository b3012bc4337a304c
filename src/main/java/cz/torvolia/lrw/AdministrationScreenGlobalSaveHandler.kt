/*
 * Turns saveGlobalDefaults into a one-argument function for the global settings card. Each call
 * forwards the edited global DTO together with the admin data, coroutine scope, saving, message
 * and error states and repository captured here.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminGlobalDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdministrationScreenGlobalSaveHandler(
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) : Function1<AdminGlobalDto, Unit> {
    override fun invoke(global: AdminGlobalDto) {
        saveGlobalDefaults(adminData, scope, saving, saveMessage, saveError, repository, global)
    }
}
