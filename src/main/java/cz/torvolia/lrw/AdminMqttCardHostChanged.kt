/*
 * Keeps the host as typed; AdminMqttCardSave trims it before copying it into the profile.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMqttCardHostChanged(
    host: MutableState<String>,
): (String) -> Unit = { host.value = it }
