/*
 * Full-width refresh button that starts a chart load on click and shows a spinner label while
 * loading. The button, its click action and its label share one loading MutableState, so a write
 * to that flag both disables the button and switches the label. The chart and error states are
 * passed through as the same objects, so the load's results reach the rest of the screen. Device,
 * metric and range are plain values captured when this item is built.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.ChartResponse
import cz.torvolia.lrw.data.DeviceDto
import cz.torvolia.lrw.ui.lrwGreen
import kotlinx.coroutines.CoroutineScope

internal class ChartsScreenRefreshButton(
    private val selectedDevice: DeviceDto?,
    private val loading: MutableState<Boolean>,
    private val activeMetric: ChartMetric?,
    private val scope: CoroutineScope,
    private val error: MutableState<String?>,
    private val repository: AuthRepository,
    private val range: Pair<String, String>,
    private val chart: MutableState<ChartResponse?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Clicks are blocked while loading is true or no device is selected. The action's
        // parameter order differs from this class's field order, and arguments go by position, so
        // keep them aligned.
        Button(
            onClick = ChartsScreenRefreshButtonAction(selectedDevice, activeMetric, scope, loading, error, repository, range, chart),
            modifier = Modifier.fillMaxWidth(),
            enabled = !loading.value && selectedDevice != null,
            shape = RoundedCornerShape(17.dp),
            colors = ButtonDefaults.buttonColors(lrwGreen),
            contentPadding = PaddingValues(vertical = 13.dp),
        ) {
            // The label reads the same loading state, so it changes in step with the enabled flag.
            ChartsScreenRefreshButtonLabel(loading)(this)
        }
    }
}
