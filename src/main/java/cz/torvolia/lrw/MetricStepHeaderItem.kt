/*
 * Renders the header for the metric step. Its back action sets chartStep to 1.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MetricStepHeaderItem(
    private val chartStep: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The step lambda writes shared state only when it is tapped, not while it composes.
        ChartBackRow(
            label = "3. Veli\u010dina",
            action = "Zp\u011bt na za\u0159\u00edzen\u00ed",
            detail = "Postupn\u00fd v\u00fdb\u011br grafu",
            step = { chartStep.value = 1 },
        )
    }
}
