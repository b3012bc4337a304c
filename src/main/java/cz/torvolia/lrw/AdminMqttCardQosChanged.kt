/*
 * Keeps the raw QoS text; saving parses and clamps it, so "0" becomes 1 and "5" becomes 2.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMqttCardQosChanged(
    qos: MutableState<String>,
): (String) -> Unit = { qos.value = it }
