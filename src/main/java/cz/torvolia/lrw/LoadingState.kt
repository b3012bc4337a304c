/*
 * Each invocation creates a new Compose boolean state that starts as false.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class LoadingState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
