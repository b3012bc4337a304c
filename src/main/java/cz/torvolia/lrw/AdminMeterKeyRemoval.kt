/*
 * Removes the row at the index captured at construction, so that index must still point at the
 * intended row when invoked.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterKeyRemoval(
    private val index: Int,
    private val keyRows: MutableState<List<AdminKeyDto>>
) : () -> Unit {
    override fun invoke() {
        keyRows.removeAdminMeterKey(index)
    }
}
