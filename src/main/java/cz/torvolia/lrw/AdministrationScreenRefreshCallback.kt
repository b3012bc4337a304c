package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes an administration overview refresh.
 *
 * @param scope Coroutine scope used by the administration screen.
 * @param loading Shared flag indicating whether data is being loaded.
 * @param error Shared mutable holder for administration screen errors.
 * @param repository Repository providing authentication and administration APIs.
 * @param adminData Shared mutable administration data snapshot.
 */
internal class AdministrationScreenRefreshCallback(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val repository: AuthRepository,
    private val adminData: MutableState<AdminData?>
) : () -> Unit {

    /**
     * Reloads administration data.
     */
    override fun invoke() {
        // Only the four load-related values are passed. The saving, saveMessage and saveError
        // holders do not go through a refresh.
        refreshAdmin(
            scope = scope,
            loading = loading,
            error = error,
            repository = repository,
            adminData = adminData
        )
    }
}
