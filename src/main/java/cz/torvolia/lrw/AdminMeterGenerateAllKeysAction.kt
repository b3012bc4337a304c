/*
 * Calls upsertAdminMeterGeneratedKey three times on the same key list, for DevEUI, AppEUI and
 * AppKey in that order, passing 8, 8 and 16.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminKeyDto

internal class AdminMeterGenerateAllKeysAction(
    private val keyRows: MutableState<List<AdminKeyDto>>
) : () -> Unit {
    override fun invoke() {
        keyRows.upsertAdminMeterGeneratedKey("DevEUI", 8)
        keyRows.upsertAdminMeterGeneratedKey("AppEUI", 8)
        keyRows.upsertAdminMeterGeneratedKey("AppKey", 16)
    }
}
