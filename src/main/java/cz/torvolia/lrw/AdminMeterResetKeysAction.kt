/*
 * Replaces the whole key list with a single default AdminKeyDto row and drops every existing
 * entry.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterResetKeysAction(
    private val keyRows: MutableState<List<AdminKeyDto>>
) : () -> Unit {
    override fun invoke() {
        keyRows.value = listOf(AdminKeyDto())
    }
}
