/*
 * Each invocation creates a new nullable string state that starts as null.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ErrorState : () -> MutableState<String?> {
    override fun invoke() = mutableStateOf<String?>(null)
}
