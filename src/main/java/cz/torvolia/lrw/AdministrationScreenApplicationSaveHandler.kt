/*
 * Turns saveApplicationDefaults into a one-argument function that an application card can call
 * with its edited values. The application name and the screen's shared state holders are captured
 * here and passed along with each updated DTO.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminApplicationDto
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdministrationScreenApplicationSaveHandler(
    private val app: String,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) : Function1<AdminApplicationDto, Unit> {
    override fun invoke(updated: AdminApplicationDto) {
        saveApplicationDefaults(adminData, scope, saving, saveMessage, saveError, repository, app, updated)
    }
}
