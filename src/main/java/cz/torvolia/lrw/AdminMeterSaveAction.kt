/*
 * Works as a two-step edit and save control. The first call only turns editing on. The next call
 * reads all the text states, builds a cleaned copy of the device, passes it to onSave, and then
 * turns editing off.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterSaveAction(
    private val onSave: (AdminDeviceDto) -> Unit,
    private val device: AdminDeviceDto,
    private val editing: MutableState<Boolean>,
    private val keyRows: MutableState<List<AdminKeyDto>>,
    private val label: MutableState<String>,
    private val type: MutableState<String>,
    private val unit: MutableState<String>,
    private val pulseFactor: MutableState<String>,
    private val decimals: MutableState<String>,
    private val cycle: MutableState<String>,
    private val o2MvOffset: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The first press switches the card into edit mode, the next one saves it.
        if (!editing.value) {
            editing.value = true
            return
        }
        // Blank text falls back to a default. Decimals are clamped to 0..6, so "9" becomes 6 and
        // "x" becomes 3. The cycle is clamped to 1..1440, or becomes 5 if it is not a number. The
        // pulse factor is kept at 1e-6 or more. Keys are trimmed, and rows with both name and
        // value blank are dropped.
        onSave(
            device.copy(
                label = label.value.trim().ifBlank { "Měřidlo" },
                type = type.value.trim().ifBlank { "generic" },
                unit = unit.value.trim().ifBlank { "m³" },
                pulse_factor = pulseFactor.value.parseAdminDouble(0.01).coerceAtLeast(1e-6),
                decimals = decimals.value.toIntOrNull()?.coerceIn(0, 6) ?: 3,
                cycle_minutes = cycle.value.toIntOrNull()?.coerceIn(1, 1440) ?: 5,
                o2_mv_offset = o2MvOffset.value.parseAdminDouble(0.0),
                keys = keyRows.value
                    .map { AdminKeyDto(name = it.name?.trim().orEmpty(), value = it.value?.trim().orEmpty()) }
                    .filter { it.name.isNullOrBlank().not() || it.value.isNullOrBlank().not() }
            )
        )
        // Editing turns off only after onSave returns, so if onSave throws, the form stays in edit
        // mode.
        editing.value = false
    }
}
