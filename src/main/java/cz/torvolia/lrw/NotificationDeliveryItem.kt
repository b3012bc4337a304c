/*
 * Shows the notification delivery card as a lazy-list item and hands each toggle to
 * setGlobalNotifications, together with every dependency this class holds. The card reads
 * permissionGranted and appNotificationsEnabled from the same MutableState objects passed to that
 * function. A change made through them therefore recomposes the card.
 */
package cz.torvolia.lrw

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

internal class NotificationDeliveryItem(
    private val permissionGranted: MutableState<Boolean>,
    private val appNotificationsEnabled: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val savingSettings: MutableState<Boolean>,
    private val settingsError: MutableState<String?>,
    private val repository: AuthRepository,
    private val testInfo: MutableState<String?>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    /**
     * Reading both states' values here subscribes this composable to them. The toggle's new
     * enabled value is forwarded as is, and each flip of the switch makes one call.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The switch shows on only when the setting is on and permission is granted.
        NotificationDeliveryCard(
            permissionGranted = permissionGranted.value,
            enabled = appNotificationsEnabled.value && permissionGranted.value,
            onToggle = { enabled ->
                setGlobalNotifications(
                    context = context,
                    permissionGranted = permissionGranted,
                    appNotificationsEnabled = appNotificationsEnabled,
                    scope = scope,
                    savingSettings = savingSettings,
                    settingsError = settingsError,
                    repository = repository,
                    testInfo = testInfo,
                    permissionLauncher = permissionLauncher,
                    enabled = enabled,
                )
            },
        )
    }
}
