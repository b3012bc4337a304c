/*
 * Runs the shared upsert helper for the DevEUI entry alone, with the same 8 the all-keys action
 * uses.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterGenerateDevEuiAction(
    private val keyRows: MutableState<List<AdminKeyDto>>
) : () -> Unit {
    override fun invoke() {
        keyRows.upsertAdminMeterGeneratedKey("DevEUI", 8)
    }
}
