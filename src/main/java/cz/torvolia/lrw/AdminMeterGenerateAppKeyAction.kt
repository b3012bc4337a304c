/*
 * Runs the shared upsert helper for the AppKey entry alone, with the same 16 the all-keys action
 * uses.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterGenerateAppKeyAction(
    private val keyRows: MutableState<List<AdminKeyDto>>
) : () -> Unit {
    override fun invoke() {
        keyRows.upsertAdminMeterGeneratedKey("AppKey", 16)
    }
}
