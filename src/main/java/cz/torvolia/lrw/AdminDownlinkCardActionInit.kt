/*
 * Each call to invoke returns a new, independent MutableState for the selected action. The state
 * survives recomposition only if the caller remembers it.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminDownlinkCardActionInit : () -> MutableState<String> {
    /**
     * Initial action is set_interval, the same name the interval preset uses.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("set_interval")
}
