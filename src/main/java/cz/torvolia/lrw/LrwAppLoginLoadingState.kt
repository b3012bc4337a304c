/*
 * Supplies a new Compose flag for login progress on each call, starting as not loading.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LrwAppLoginLoadingState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
