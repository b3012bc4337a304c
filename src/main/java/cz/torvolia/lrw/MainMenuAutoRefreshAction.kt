/*
 * Wraps the timed overview reload as a zero-argument callback holding the screen's shared state
 * holders; MainMenuScreen's one-second loop calls it when the countdown reaches zero, and each
 * call launches mainMenuScreenRefreshOverview, which sets the countdown back to 30.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.OverviewData
import kotlinx.coroutines.CoroutineScope

internal class MainMenuAutoRefreshAction(
    private val scope: CoroutineScope,
    private val overview: MutableState<OverviewData?>,
    private val overviewLoading: MutableState<Boolean>,
    private val overviewError: MutableState<String?>,
    private val repository: AuthRepository,
    private val autoRefreshRemaining: MutableState<Int>,
) : Function0<Unit> {
    /**
     * Makes the same call with the same arguments as MainMenuRefreshNowAction; keep both in
     * step if that call changes.
     */
    override fun invoke() = mainMenuScreenRefreshOverview(scope, overview, overviewLoading, overviewError, repository, autoRefreshRemaining)
}
