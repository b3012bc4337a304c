package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

/**
 * Stores the toggle unchanged. The save step copies it into mqttEnabled.
 */
internal fun AdminMqttCardConnectEnabledChanged(
    enabled: MutableState<Boolean>,
): (Boolean) -> Unit = { enabled.value = it }
