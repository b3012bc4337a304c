package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class MapWizardStepTwoItem(
    private val selectedGateway: MutableState<String?>,
    private val selectedMapDeviceKey: MutableState<String?>,
    private val mapStep: MutableState<Int>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {
        ChartBackRow(
            title = "2. Topologie",
            subtitle = "Zpět na brány",
            accent = "Postupný výběr mapy",
            onBack = MapWizardResetAction(selectedGateway, selectedMapDeviceKey, mapStep),
        )
    }
}
