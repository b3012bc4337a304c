/*
 * Keeps the prefix as typed; saving trims it, and a blank one becomes "lrw-admin-".
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMqttCardClientPrefixChanged(
    clientPrefix: MutableState<String>,
): (String) -> Unit = { clientPrefix.value = it }
