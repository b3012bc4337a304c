/*
 * Holds the latest notification-permission result as Compose state, so readers recompose on
 * change; it starts as null.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal object NotificationPermissionResultBus {
    var result: Boolean? by mutableStateOf(null)
}
