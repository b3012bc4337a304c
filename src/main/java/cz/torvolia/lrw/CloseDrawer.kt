/*
 * Suspends until the given Material 3 drawer has finished closing.
 */
package cz.torvolia.lrw

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
