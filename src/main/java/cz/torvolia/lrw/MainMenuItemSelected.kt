/*
 * Handles a menu pick by storing its title in the shared selection state and then closing the
 * drawer.
 */
package cz.torvolia.lrw

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainMenuItemSelected(
    private val scope: CoroutineScope,
    private val selected: MutableState<String>,
    private val drawerState: DrawerState
) : (String) -> Unit {
    override fun invoke(title: String) {
        selected.value = title
        // closeDrawer suspends, so it runs in a launched coroutine, and the selection is already
        // set before the drawer animation ends.
        scope.launch { closeDrawer(drawerState) }
    }
}
