/*
 * Draws the step-2 header row as a lazy-list item, and its back action sets the shared chartStep
 * to 0.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DeviceStepHeaderItem(
    private val chartStep: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ChartBackRow("2. Zařízení", "Zpět na brány", "Postupný výběr grafu") { chartStep.value = 0 }
    }
}
