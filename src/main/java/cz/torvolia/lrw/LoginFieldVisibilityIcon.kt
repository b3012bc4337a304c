/*
 * Draws the password field's trailing icon in the muted colour at 24 dp: EyeOff while the password
 * is shown and Eye while it is hidden.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.torvolia.lrw.ui.lrwMuted

@Composable
internal fun liveNativeScreenLoginFieldVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    MenuGlyph(
        kind = if (passwordVisible.value) IconKind.EyeOff else IconKind.Eye,
        color = lrwMuted,
        modifier = Modifier.size(24.dp),
    )
}
