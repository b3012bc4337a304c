/*
 * Appends one default AdminKeyDto row to the key list by assigning a new list, which Compose can
 * observe.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterAddKeyAction(
    private val keyRows: MutableState<List<AdminKeyDto>>
) : () -> Unit {
    override fun invoke() {
        keyRows.value = keyRows.value + AdminKeyDto()
    }
}
