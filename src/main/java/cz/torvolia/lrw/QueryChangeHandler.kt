/*
 * Text-change callback that writes each new value straight into the shared query state.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class QueryChangeHandler(
    private val queryState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        queryState.value = value
    }
}
