/*
 * Holds the LrwApp call as a composable lambda so it can be passed as a value.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.Composable

internal val lrwAppContent: @Composable () -> Unit = {
    LrwApp()
}
