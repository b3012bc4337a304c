/*
 * Turns opening the drawer into a plain callback by launching the suspending open in the given
 * scope.
 */
package cz.torvolia.lrw

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenDrawerAction(private val scope: CoroutineScope, private val drawerState: DrawerState) : () -> Unit {
    /**
     * .let {} discards the returned Job so that invoke returns Unit.
     */
    override fun invoke() = scope.launch { openDrawer(drawerState) }.let {}
}
