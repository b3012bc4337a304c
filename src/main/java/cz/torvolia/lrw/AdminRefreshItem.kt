/*
 * Renders a refresh button as a lazy list item and hands the stored scope, loading and error
 * flags, repository and admin data holder to refreshAdmin whenever the button's lambda runs.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdminRefreshItem(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val repository: AuthRepository,
    private val adminData: MutableState<AdminData?>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        AdminRefreshButton {
            // All five values are fixed at construction, so each run receives the same
            // MutableState instances this item was built with.
            refreshAdmin(
                scope = scope,
                loading = loading,
                error = error,
                repository = repository,
                adminData = adminData
            )
        }
    }
}
