/*
 * Supplies a new Compose integer state that starts at 30 each time it is invoked.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CountdownStateInitializer : () -> MutableState<Int> {
    override operator fun invoke(): MutableState<Int> = mutableStateOf(30)
}
