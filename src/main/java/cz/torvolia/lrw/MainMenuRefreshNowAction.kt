/*
 * Backs the manual refresh: MainMenuScreen runs it once on start, binds it to the top-bar refresh
 * button and hands it to the alarms and administration sections as their reload callback, each
 * call launching a new overview load.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.OverviewData
import kotlinx.coroutines.CoroutineScope

/**
 * Zero-argument callback that runs the overview refresh with the screen's shared state holders, so
 * every call sees their current values.
 */
internal class MainMenuRefreshNowAction(
    private val scope: CoroutineScope,
    private val overview: MutableState<OverviewData?>,
    private val overviewLoading: MutableState<Boolean>,
    private val overviewError: MutableState<String?>,
    private val repository: AuthRepository,
    private val autoRefreshRemaining: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() = mainMenuScreenRefreshOverview(scope, overview, overviewLoading, overviewError, repository, autoRefreshRemaining)
}
