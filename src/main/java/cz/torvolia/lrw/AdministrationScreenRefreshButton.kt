package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the refresh button rendering.
 *
 * @param scope Coroutine scope used by the administration screen.
 * @param loading Shared flag indicating whether data is being loaded.
 * @param error Shared mutable holder for administration screen errors.
 * @param repository Repository providing authentication and administration APIs.
 * @param adminData Shared mutable administration data snapshot.
 */
internal class AdministrationScreenRefreshButton(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val repository: AuthRepository,
    private val adminData: MutableState<AdminData?>
) {

    /**
     * Displays the refresh button.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The positional arguments must keep the constructor order: scope, loading, error,
        // repository, adminData. Swapping the holders would misroute state. A fresh callback is
        // built on each recomposition of this item.
        AdminRefreshButton(
            onRefresh = AdministrationScreenRefreshCallback(
                scope,
                loading,
                error,
                repository,
                adminData
            )
        )
    }
}
