/*
 * Keeps the raw port text; saving parses it, so "abc" becomes 1883 and "0" becomes 1.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMqttCardPortChanged(
    port: MutableState<String>,
): (String) -> Unit = { port.value = it }
