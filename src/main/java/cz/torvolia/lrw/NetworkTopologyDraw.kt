/*
 * Draws animated traffic on a canvas for devices placed evenly around an ellipse centred in it.
 * Each online device gets three moving dots on the line from the centre to its node, all driven by
 * the shared pulse value. Each offline device gets one faint dot halfway along that line.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import cz.torvolia.lrw.data.DeviceDto

internal class NetworkTopologyDraw(
    private val devices: List<DeviceDto>,
    private val pulse: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val center = Offset(scope.size.width / 2f, scope.size.height / 2f)
        // Four or fewer devices get an ellipse wider than it is tall; more devices swap the two
        // ratios.
        val radiusX = scope.size.width * if (devices.size <= 4) 0.35f else 0.32f
        val radiusY = scope.size.height * if (devices.size <= 4) 0.32f else 0.35f
        devices.forEachIndexed { index, device ->
            val angle = index * (2.0 * Math.PI) / devices.size.coerceAtLeast(1) - Math.PI / 2.0
            val nodePos = Offset(
                center.x + (Math.cos(angle) * radiusX).toFloat(),
                center.y + (Math.sin(angle) * radiusY).toFloat(),
            )
            val nodeColor = mapNodeColor(device, signalScore(device.gateway_tx, device.snr))
            if (device.is_online == true) {
                // Three pulses travel from the center toward an online node.
                repeat(3) { i ->
                    val t = ((pulse.value + i / 3f) % 1f).coerceIn(0f, 1f)
                    val x = center.x + (nodePos.x - center.x) * t
                    val y = center.y + (nodePos.y - center.y) * t
                    scope.drawCircle(
                        color = nodeColor.copy(alpha = 0.25f + 0.45f * t),
                        radius = 4.5f + t * 2f,
                        center = Offset(x, y),
                    )
                }
            } else {
                scope.drawCircle(
                    color = nodeColor.copy(alpha = 0.18f),
                    radius = 4f,
                    center = Offset((center.x + nodePos.x) / 2f, (center.y + nodePos.y) / 2f),
                )
            }
        }
    }
}
