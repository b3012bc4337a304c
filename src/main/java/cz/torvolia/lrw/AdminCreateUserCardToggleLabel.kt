/*
 * Picks the toggle button's label from the expanded flag and renders it in bold: "Zavřít" while
 * the flag is true and "Vytvořit" while it is false.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

internal class AdminCreateUserCardToggleLabel(private val expanded: MutableState<Boolean>) {
    @Composable
    fun invoke(buttonScope: RowScope): Unit = Text(if (adminCreateUserCardExpanded(expanded)) "Zavřít" else "Vytvořit", fontWeight = FontWeight.Bold)
}
