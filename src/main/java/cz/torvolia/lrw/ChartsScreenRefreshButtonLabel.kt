/*
 * Button content that shows a small white spinner while loading is true and bold refresh text
 * otherwise. The row scope is not used.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ChartsScreenRefreshButtonLabel(
    private val loading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Reading loading.value during composition makes the label recompose whenever the flag
        // changes.
        if (loading.value) {
            CircularProgressIndicator(
                Modifier.size(18.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Text("Obnovit graf", fontWeight = FontWeight.Bold)
        }
    }
}
