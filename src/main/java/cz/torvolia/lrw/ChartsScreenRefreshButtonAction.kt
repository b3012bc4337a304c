/*
 * Click callback that forwards its captured device, metric, range and shared states to
 * launchChartLoad. Device, metric and range are fixed when the action is built, so a click uses
 * those values, while the MutableStates are shared objects whose writes reach the screen.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.ChartResponse
import cz.torvolia.lrw.data.DeviceDto
import kotlinx.coroutines.CoroutineScope

internal class ChartsScreenRefreshButtonAction(
    private val selectedDevice: DeviceDto?,
    private val activeMetric: ChartMetric?,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val repository: AuthRepository,
    private val range: Pair<String, String>,
    private val chart: MutableState<ChartResponse?>,
) : () -> Unit {
    override fun invoke() {
        launchChartLoad(
            selectedDevice,
            activeMetric,
            scope,
            loading,
            error,
            repository,
            range,
            chart,
        )
    }
}
