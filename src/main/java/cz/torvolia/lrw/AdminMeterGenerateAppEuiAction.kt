/*
 * Runs the shared upsert helper for the AppEUI entry alone, with the same 8 the all-keys action
 * uses.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterGenerateAppEuiAction(
    private val keyRows: MutableState<List<AdminKeyDto>>
) : () -> Unit {
    override fun invoke() {
        keyRows.upsertAdminMeterGeneratedKey("AppEUI", 8)
    }
}
