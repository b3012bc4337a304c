package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

/**
 * Stores the toggle unchanged. The save step copies it into is_enabled.
 */
internal fun AdminMqttCardEnabledChanged(
    enabled: MutableState<Boolean>,
): (Boolean) -> Unit = { enabled.value = it }
