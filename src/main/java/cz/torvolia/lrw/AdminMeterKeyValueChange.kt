/*
 * Replaces the row at the captured index with a copy of the captured key that carries the new
 * value. Every other field comes from that captured snapshot, not from the row currently in the
 * list.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterKeyValueChange(
    private val index: Int,
    private val key: AdminKeyDto,
    private val keyRows: MutableState<List<AdminKeyDto>>
) : (String) -> Unit {
    override fun invoke(next: String) {
        keyRows.updateAdminMeterKey(index, key.copy(value = next))
    }
}
