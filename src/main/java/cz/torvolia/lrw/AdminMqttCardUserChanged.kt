package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

/**
 * Keeps the untrimmed user name. The save step trims it.
 */
internal fun AdminMqttCardConnectUserChanged(
    user: MutableState<String>,
): (String) -> Unit = { user.value = it }
