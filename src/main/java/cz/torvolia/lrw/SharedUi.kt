/*
 * Holds the composables and helpers shared across the screens: the main menu entries, a one-shot
 * sound player, device naming and keys, info and loading panels, headers, metric tiles and a
 * canvas-drawn icon set. Several panels take alias text parameters that fall back to each other,
 * so callers pass whichever name fits. MenuGlyph draws every IconKind from fractions of the canvas
 * size, so icons scale with the size the modifier gives.
 */
package cz.torvolia.lrw

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.DeviceDto
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwLine
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwPanel
import cz.torvolia.lrw.ui.lrwText

/** Main menu entries; the titles are the section names that MainMenuScreen switches on. */
internal val menuItems: List<MenuItem> = listOf(
    MenuItem("Přehled", "Souhrn zařízení a alarmů", IconKind.Dashboard),
    MenuItem("Zařízení", "Brány a jejich zařízení", IconKind.Devices),
    MenuItem("Alarmy", "Aktivní alarmy a jejich vymazání", IconKind.Warning),
    MenuItem("Grafy", "Průběh veličin a záznamy měření", IconKind.Chart),
    MenuItem("Mapa", "Topologie bran a zařízení", IconKind.Map),
    MenuItem("Notifikace", "Upozornění a pravidla", IconKind.Notifications),
    MenuItem("Události", "Historie událostí a downlinků", IconKind.Refresh),
    MenuItem("Administrace", "Zařízení, limity a uživatelé", IconKind.Admin),
    MenuItem("Nastavení", "Účet, zámek a aktualizace", IconKind.Account),
)

/** Plays a raw sound once and frees the player when it finishes; a sound that cannot play is skipped. */
fun playRawSound(context: Context, @RawRes resId: Int) {
    // MediaPlayer.create returns null when the resource cannot be prepared, and returning then
    // plays nothing.
    try {
        val player = MediaPlayer.create(context, resId) ?: return
        // No reference to the player is kept after this function returns, so releasing it in the
        // completion listener frees it once playback ends.
        player.setOnCompletionListener { it.release() }
        player.start()
    } catch (e: Exception) {
        // No sound rather than a crash.
    }
}

/** The gateway (application) a device belongs to; devices are grouped by it. */
fun gatewayName(device: DeviceDto): String = device.application_id?.takeIf { it.isNotBlank() } ?: "Neznámá brána"

/** Unique key of a device across gateways. */
fun deviceSelectionKey(device: DeviceDto): String = "${device.application_id.orEmpty()}/${device.device_id.orEmpty()}"

/**
 * Shows a title and at most one line of text in a rounded, bordered panel, with separate colours
 * for the error case.
 */
@Composable
internal fun InfoPanel(
    title: String,
    body: String = "",
    isError: Boolean = false,
    subtitle: String? = null,
    detail: String? = null,
    error: Boolean = false,
    useSecondaryButton: Boolean = false,
) {
    // Either flag turns on the error styling, so callers may use isError or error.
    val danger = isError || error
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (danger) Color(0xFFFEF2F2) else Color(0xFFF8FFFB), RoundedCornerShape(20.dp))
            .border(1.dp, if (danger) Color(0xFFFCA5A5) else Color(0xFFE8F5EE), RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(title, color = if (danger) criticalRed else lrwText, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        // Text precedence is subtitle, then detail, then body. For example, InfoPanel("T", body =
        // "a", detail = "b") shows "b". A blank result shows only the title.
        val text = subtitle ?: detail ?: body
        if (text.isNotBlank()) Text(text, color = if (danger) Color(0xFF7F1D1D) else lrwMuted, fontSize = 14.sp, lineHeight = 19.sp)
    }
}

/**
 * A title with an optional muted line below. subtitle wins over detail, and when both are null
 * only the title is drawn.
 */
@Composable
internal fun SectionTitle(title: String, subtitle: String? = null, detail: String? = null) {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, color = lrwText, fontWeight = FontWeight.Bold, fontSize = 22.sp)
        (subtitle ?: detail)?.let { Text(it, color = lrwMuted, fontSize = 14.sp) }
    }
}

/**
 * A card with a small spinner beside the title text, using the same shape, panel colour and border
 * as OverviewCard.
 */
@Composable
internal fun LoadingCard(title: String) {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(lrwPanel),
        border = BorderStroke(1.dp, lrwLine),
    ) {
        Row(Modifier.padding(18.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            CircularProgressIndicator(Modifier.size(24.dp), color = lrwGreen, strokeWidth = 3.dp)
            Text(title, color = lrwText, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** Step header of the wizards: caption, step title and a back button. */
@Composable
internal fun ChartBackRow(
    title: String = "",
    subtitle: String = "",
    accent: String = "",
    label: String? = null,
    action: String? = null,
    detail: String? = null,
    closeText: String? = null,
    closeContentDescription: String? = null,
    step: (() -> Unit)? = null,
    onBack: () -> Unit = {},
) {
    // Each of the three texts takes the first non-null of several alias parameters, so callers can
    // use whichever names fit.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Caption precedence is detail, then closeContentDescription, then accent. With all
        // defaults the caption is blank and not drawn.
        val caption = detail ?: closeContentDescription ?: accent
        if (caption.isNotBlank()) Text(caption, color = lrwMuted, fontSize = 13.sp)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // label replaces title when it is given.
            Text(label ?: title, Modifier.weight(1f), color = lrwText, fontWeight = FontWeight.Bold, fontSize = 20.sp)
            // step takes precedence over onBack as the click action, and with neither given the
            // button does nothing. The button text is action, else closeText, else subtitle, which
            // is empty by default.
            OutlinedButton(onClick = step ?: onBack, shape = RoundedCornerShape(14.dp)) {
                Text(action ?: closeText ?: subtitle, color = lrwGreenDark, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * A small bordered label-and-value tile without a card, used in rows of two by the overview and
 * settings screens.
 */
@Composable
internal fun CompactMetricTile(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    smallValue: Boolean = false,
    accentColor: Color = lrwText,
    color: Color = accentColor,
) {
    // The caller modifier comes first, so a weight(1f) from a Row sizes the tile before its
    // background, border and padding apply.
    Column(
        modifier
            .background(Color(0xFFF8FFFB), RoundedCornerShape(16.dp))
            .border(1.dp, lrwLine, RoundedCornerShape(16.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(label, color = lrwMuted, fontSize = 12.sp)
        // color falls back to accentColor and then to lrwText. smallValue picks 16 sp instead of
        // 22 sp; every overview and settings call passes true.
        Text(value, color = color, fontWeight = FontWeight.Bold, fontSize = if (smallValue) 16.sp else 22.sp)
    }
}

/**
 * A title, a large value and a unit in an 18 dp rounded card. Unlike OverviewCard it fills the
 * width only if the modifier does.
 */
@Composable
internal fun SmallStatCard(title: String, value: String, unit: String, modifier: Modifier = Modifier, color: Color = lrwText) {
    Card(
        modifier,
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(lrwPanel),
        border = BorderStroke(1.dp, lrwLine),
    ) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, color = lrwMuted, fontSize = 13.sp)
            Text(value, color = color, fontWeight = FontWeight.Bold, fontSize = 24.sp)
            Text(unit, color = lrwMuted, fontSize = 12.sp)
        }
    }
}

/** One line-drawn glyph per IconKind, 24 dp unless the modifier sizes it. */
@Composable
internal fun MenuGlyph(kind: IconKind, modifier: Modifier = Modifier, tint: Color = lrwText, color: Color = tint) {
    // size(24.dp) is appended after the caller modifier, so a size the caller set earlier, such as
    // the 20 dp of the overview tiles, constrains it and wins.
    Canvas(modifier.size(24.dp)) {
        // u is the shorter side, and every coordinate below is a fraction of u, so on a 24 dp
        // canvas 0.5f lands at 12 dp. On a non-square canvas the glyph stays within the top-left
        // square.
        val u = size.minDimension
        // The stroke width is 9% of u, about 2.2 dp at 24 dp, and it is shared by lines, rings,
        // arcs and paths.
        val w = u * 0.09f
        val stroke = Stroke(width = w, cap = StrokeCap.Round)
        fun p(x: Float, y: Float) = Offset(x * u, y * u)
        // line uses round caps, so a very short segment draws as a dot.
        fun line(x1: Float, y1: Float, x2: Float, y2: Float) = drawLine(color, p(x1, y1), p(x2, y2), w, StrokeCap.Round)
        fun ring(x: Float, y: Float, r: Float) = drawCircle(color, r * u, p(x, y), style = stroke)
        // arc takes the top-left corner and the side of its bounding square as fractions. Angles
        // are in degrees, with 0 at three o'clock and growing clockwise, and the arc is not joined
        // to the centre.
        fun arc(l: Float, t: Float, s: Float, start: Float, sweep: Float) =
            drawArc(color, start, sweep, false, p(l, t), Size(s * u, s * u), style = stroke)
        // path reads its varargs as x,y pairs: the first pair moves the pen, each later pair draws
        // a line to it, and close joins the end back to the start. It needs an even count of at
        // least two values; an odd count fails with an index error.
        fun path(vararg xy: Float, close: Boolean = false) = drawPath(Path().apply {
            moveTo(xy[0] * u, xy[1] * u)
            for (i in 2 until xy.size step 2) lineTo(xy[i] * u, xy[i + 1] * u)
            if (close) close()
        }, color, style = stroke)
        // eye draws a six-point lens outline with a pupil ring of radius 0.12, and is shared by
        // Eye and EyeOff.
        fun eye() {
            path(0.08f, 0.5f, 0.3f, 0.28f, 0.7f, 0.28f, 0.92f, 0.5f, 0.7f, 0.72f, 0.3f, 0.72f, close = true)
            ring(0.5f, 0.5f, 0.12f)
        }
        when (kind) {
            IconKind.Menu -> { line(0.15f, 0.27f, 0.85f, 0.27f); line(0.15f, 0.5f, 0.85f, 0.5f); line(0.15f, 0.73f, 0.85f, 0.73f) }
            IconKind.Dashboard -> {
                // These are four squares of side 0.3, placed at 0.14 and 0.56 on both axes, which
                // leaves a 0.12 gap between them.
                for (x in listOf(0.14f, 0.56f)) for (y in listOf(0.14f, 0.56f)) {
                    drawRoundRect(color, p(x, y), Size(0.3f * u, 0.3f * u), CornerRadius(0.06f * u), style = stroke)
                }
            }
            IconKind.Devices -> {
                // A rounded body from 0.3 down to 0.86, an antenna line up to 0.1, and a small
                // ring inside the body.
                drawRoundRect(color, p(0.22f, 0.3f), Size(0.56f * u, 0.56f * u), CornerRadius(0.1f * u), style = stroke)
                line(0.5f, 0.3f, 0.5f, 0.1f); ring(0.5f, 0.58f, 0.08f)
            }
            // The second line is only 0.01 long, so the round cap draws it as a dot under the
            // exclamation stroke.
            IconKind.Warning -> { path(0.5f, 0.1f, 0.92f, 0.86f, 0.08f, 0.86f, close = true); line(0.5f, 0.38f, 0.5f, 0.6f); line(0.5f, 0.73f, 0.5f, 0.74f) }
            // Two open paths: the L-shaped axes first, then a rising polyline.
            IconKind.Chart -> { path(0.12f, 0.1f, 0.12f, 0.88f, 0.9f, 0.88f); path(0.24f, 0.7f, 0.44f, 0.45f, 0.6f, 0.58f, 0.86f, 0.24f) }
            // A pin made of a ring head, a V-shaped point reaching down to 0.9, and a 220-degree
            // arc from 160 degrees that wraps over the top.
            IconKind.Map -> { ring(0.5f, 0.38f, 0.12f); path(0.24f, 0.48f, 0.5f, 0.9f, 0.76f, 0.48f); arc(0.22f, 0.1f, 0.56f, 160f, 220f) }
            IconKind.Notifications -> {
                // The 180-degree arc starting at 180 is the upper half of the bell. The open path
                // draws its sides and flared rim, and the line below is the clapper.
                arc(0.24f, 0.12f, 0.52f, 180f, 180f); path(0.24f, 0.38f, 0.24f, 0.66f, 0.12f, 0.76f, 0.88f, 0.76f, 0.76f, 0.66f, 0.76f, 0.38f)
                line(0.42f, 0.88f, 0.58f, 0.88f)
            }
            IconKind.Admin -> {
                ring(0.5f, 0.5f, 0.16f)
                // Eight spokes at 45-degree steps, each running from radius 0.28 to 0.4 around the
                // centre, outside the 0.16 ring.
                for (i in 0 until 8) {
                    val a = Math.toRadians(i * 45.0)
                    val c = Math.cos(a).toFloat(); val s = Math.sin(a).toFloat()
                    line(0.5f + 0.28f * c, 0.5f + 0.28f * s, 0.5f + 0.4f * c, 0.5f + 0.4f * s)
                }
            }
            // A head ring plus the upper half of a circle for the shoulders.
            IconKind.Account -> { ring(0.5f, 0.32f, 0.17f); arc(0.16f, 0.58f, 0.68f, 180f, 180f) }
            IconKind.Lock -> {
                drawRoundRect(color, p(0.2f, 0.44f), Size(0.6f * u, 0.46f * u), CornerRadius(0.08f * u), style = stroke)
                // The shackle arc is the upper half of a 0.4 circle centred at (0.5, 0.3). Its
                // ends at x 0.3 and 0.7 continue as two legs down to the body's top edge at 0.44.
                arc(0.3f, 0.1f, 0.4f, 180f, 180f); line(0.3f, 0.3f, 0.3f, 0.44f); line(0.7f, 0.3f, 0.7f, 0.44f); line(0.5f, 0.6f, 0.5f, 0.72f)
            }
            IconKind.Eye -> eye()
            // EyeOff is the eye plus a diagonal strike from top-left to bottom-right.
            IconKind.EyeOff -> { eye(); line(0.14f, 0.14f, 0.86f, 0.86f) }
            IconKind.Fingerprint -> {
                for (i in 0 until 4) {
                    // The radii are 0.1, 0.21, 0.32 and 0.43, all sharing the centre (0.5, 0.55).
                    // Each larger arc starts 5 degrees earlier and sweeps 10 degrees more, so the
                    // outermost starts at 185 and spans 170 degrees.
                    val r = 0.1f + i * 0.11f
                    arc(0.5f - r, 0.55f - r, 2 * r, 200f - i * 5f, 140f + i * 10f)
                }
            }
            // The 300-degree arc from -60 leaves a 60-degree gap at the top. The short path draws
            // the arrowhead near the arc's start at the upper right.
            IconKind.Refresh -> { arc(0.16f, 0.16f, 0.68f, -60f, 300f); path(0.7f, 0.1f, 0.68f, 0.26f, 0.84f, 0.3f) }
        }
    }
}
