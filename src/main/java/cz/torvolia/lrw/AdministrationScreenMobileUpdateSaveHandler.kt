/*
 * Turns saveMobileUpdate into a one-argument function for the mobile update card. Each call
 * forwards the edited update response with the admin data, coroutine scope, saving, message and
 * error states and repository captured here.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AppUpdateResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdministrationScreenMobileUpdateSaveHandler(
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) : Function1<AppUpdateResponse, Unit> {
    override fun invoke(update: AppUpdateResponse) {
        saveMobileUpdate(adminData, scope, saving, saveMessage, saveError, repository, update)
    }
}
