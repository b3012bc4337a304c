/*
 * Defines the app's named colours and a light Material 3 scheme built from them. LrwTheme wraps
 * content in MaterialTheme so Material components pick these colours up.
 */
package cz.torvolia.lrw.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val lrwGreen = Color(0xFF16A34A)
val lrwGreenDark = Color(0xFF15803D)
val lrwNavy = Color(0xFF0F172A)
val lrwText = Color(0xFF1E293B)
val lrwMuted = Color(0xFF64748B)
val lrwLine = Color(0xFFE2E8F0)
val lrwPanel = Color.White

/**
 * The error colour has the same value as criticalRed, and primaryContainer and background repeat
 * literals also used by OnlineChip and the panels. These are separate literals, so changing one
 * does not change the others.
 */
private val LrwColors = lightColorScheme(
    primary = lrwGreen,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFDDF6E8),
    onPrimaryContainer = lrwGreenDark,
    secondary = lrwNavy,
    onSecondary = Color.White,
    background = Color(0xFFF8FFFB),
    onBackground = lrwText,
    surface = lrwPanel,
    onSurface = lrwText,
    surfaceVariant = Color(0xFFE8F5EE),
    onSurfaceVariant = lrwMuted,
    outline = lrwLine,
    error = Color(0xFFA41D1D),
)

@Composable
fun LrwTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LrwColors, content = content)
}
