/*
 * Drives a device threshold card's single button. The first press only switches editing on. The
 * next press builds min/max thresholds per metric from the text fields, passes onSave a copy of
 * the device with the new thresholds and notification flag, and then turns editing off.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AdminThresholdDto

internal class AdminThresholdCardSaveAction(
    private val metrics: List<String>,
    private val onSave: (AdminDeviceDto) -> Unit,
    private val device: AdminDeviceDto,
    private val editing: MutableState<Boolean>,
    private val minValues: Map<String, MutableState<String>>,
    private val maxValues: Map<String, MutableState<String>>,
    private val enabled: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // While not editing, the press only opens the form and nothing is saved.
        if (!editing.value) {
            editing.value = true
            return
        }
        val thresholds = metrics.mapNotNull { metric ->
            val min = parseNullableAdminDouble(minValues[metric]?.value.orEmpty())
            val max = parseNullableAdminDouble(maxValues[metric]?.value.orEmpty())
            // A metric is kept only when at least one bound parses to non-null, and metrics
            // missing from the field maps are read as empty text.
            if (min != null || max != null) metric to AdminThresholdDto(min, max) else null
        }.toMap()
        onSave(
            device.copy(
                notification_enabled = enabled.value,
                notification_thresholds = thresholds
            )
        )
        editing.value = false
    }
}
