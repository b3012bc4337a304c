/*
 * Seeds the selection state with the first menu item's title; first() throws if menuItems is
 * empty.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainMenuSelectedInit : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf(menuItems.first().title)
}
