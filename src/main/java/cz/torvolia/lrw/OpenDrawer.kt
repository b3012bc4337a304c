/*
 * Suspends until the given drawer has finished opening.
 */
package cz.torvolia.lrw

import androidx.compose.material3.DrawerState

internal suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
