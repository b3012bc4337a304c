/*
 * Creates a new Compose state holding false on every call, so callers never share one flag.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminGlobalEditingInitialState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
