/*
 * Composes one row of the threshold list. The row index picks a device entry from withThresholds.
 * The entry's key and device go to an AdminThresholdCard, together with an
 * AdminThresholdSaveHandler built from the whole entry. The handler also gets the shared
 * adminData, scope, repository and saving, message and error states.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class AdminThresholdItem(
    private val withThresholds: List<Map.Entry<String, AdminDeviceDto>>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // i must be below withThresholds.size, or List.get throws.
        val entry: Map.Entry<String, AdminDeviceDto> = withThresholds.get(i)
        // A fresh handler is created on each composition, bound to this row's entry.
        AdminThresholdCard(
            entry.key,
            entry.value,
            AdminThresholdSaveHandler(
                entry,
                adminData,
                scope,
                saving,
                saveMessage,
                saveError,
                repository,
            ),
        )
    }
}
