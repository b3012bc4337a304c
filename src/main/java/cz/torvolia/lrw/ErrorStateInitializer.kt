/*
 * Creates a new nullable string Compose state, starting as null, on every invocation.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorStateInitializer : () -> MutableState<String?> {
    override operator fun invoke(): MutableState<String?> = mutableStateOf(null)
}
