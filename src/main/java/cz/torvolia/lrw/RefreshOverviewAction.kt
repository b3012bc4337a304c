/*
 * Wraps mainMenuScreenRefreshOverview as a no-argument callback. The scope, the overview data,
 * loading and error states, the repository and the auto-refresh countdown are captured at
 * construction, so a caller can start a refresh without passing them.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.OverviewData

import kotlinx.coroutines.CoroutineScope

class RefreshOverviewAction(
    private val scope: CoroutineScope, private val overview: MutableState<OverviewData?>,
    private val overviewLoading: MutableState<Boolean>, private val overviewError: MutableState<String?>,
    private val repository: AuthRepository, private val autoRefreshRemaining: MutableState<Int>
) : () -> Unit {
    override fun invoke() = mainMenuScreenRefreshOverview(scope, overview, overviewLoading, overviewError, repository, autoRefreshRemaining)
}
