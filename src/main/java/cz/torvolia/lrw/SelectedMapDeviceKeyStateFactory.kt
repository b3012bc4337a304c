/*
 * Each call returns a separate nullable string Compose state that starts as null.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedMapDeviceKeyStateFactory : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}
