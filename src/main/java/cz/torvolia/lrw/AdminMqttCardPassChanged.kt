/*
 * Keeps the password exactly as typed; unlike the other MQTT text fields, saving never trims it.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMqttCardPassChanged(
    pass: MutableState<String>,
): (String) -> Unit = { pass.value = it }
