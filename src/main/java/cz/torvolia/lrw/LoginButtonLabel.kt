/*
 * Fills the login button's row with a small white spinner while loading, or with the bold login
 * text otherwise.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.liveNativeScreenLoginButtonLabel(loading: Boolean) {
    // Only one of the two children is emitted, so while loading the spinner replaces the text
    // rather than appearing next to it.
    if (loading) {
        // The spinner uses a fixed 22 dp size and a 2 dp stroke.
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    } else {
        Text(
            text = "Přihlásit",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
