/*
 * Renders the header for the graph step. Its back action sets chartStep to 2.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class GraphStepHeaderItem(
    private val chartStep: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The step lambda writes shared state only when it is tapped, not while it composes.
        ChartBackRow(
            label = "4. Graf",
            action = "Zp\u011bt na veli\u010diny",
            detail = "Postupn\u00fd v\u00fdb\u011br grafu",
            step = { chartStep.value = 2 },
        )
    }
}
