/*
 * Each invocation creates a new Compose integer state that starts at 8.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SlideLeftState : () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(8)
}
