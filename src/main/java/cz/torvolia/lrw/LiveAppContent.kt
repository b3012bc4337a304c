/*
 * Wraps LrwLiveApp in a no-argument composable lambda, so it can be passed as content.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.Composable

internal val LiveAppContent: @Composable () -> Unit = {
    LrwLiveApp()
}
