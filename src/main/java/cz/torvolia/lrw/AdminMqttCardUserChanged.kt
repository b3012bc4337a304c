/*
 * Keeps the user name as typed; AdminMqttCardSave trims it when saving.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMqttCardUserChanged(
    user: MutableState<String>,
): (String) -> Unit = { user.value = it }
