/*
 * Search field label whose prompt text depends on the wizard step held in the shared state.
 */
package cz.torvolia.lrw

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SearchLabel(
    private val deviceStepState: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        Text(
            when (deviceStepState.value) {
                // Only step 0 gets this prompt; any other value, negatives included, gets the
                // second one.
                0 -> "Hledat bránu nebo zařízení"
                else -> "Hledat zařízení v bráně"
            },
        )
    }
}
