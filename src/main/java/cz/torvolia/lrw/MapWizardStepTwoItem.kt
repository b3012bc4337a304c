/*
 * Renders the back row that heads the wizard's second step, with fixed title, subtitle and accent
 * labels. Pressing back runs MapWizardResetAction, which clears the gateway and device selections
 * and returns the map step to 0.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MapWizardStepTwoItem(
    private val selectedGateway: MutableState<String?>,
    private val selectedMapDeviceKey: MutableState<String?>,
    private val mapStep: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ChartBackRow(
            title = "2. Topologie",
            subtitle = "Zpět na brány",
            accent = "Postupný výběr mapy",
            onBack = MapWizardResetAction(selectedGateway, selectedMapDeviceKey, mapStep),
        )
    }
}
