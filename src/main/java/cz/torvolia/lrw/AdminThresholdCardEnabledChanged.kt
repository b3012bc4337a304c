/*
 * Builds a setter that stores the threshold toggle exactly as it is given.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminThresholdCardEnabledChanged(
    enabled: MutableState<Boolean>,
): (Boolean) -> Unit = { enabled.value = it }
