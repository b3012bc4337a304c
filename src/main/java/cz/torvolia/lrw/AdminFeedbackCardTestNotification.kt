/*
 * Uses CHANNEL_CRITICAL when NotificationSettings.criticalEnabled returns true for the context,
 * otherwise CHANNEL_WARNING. That channel id is then passed to showLocalTestNotification.
 */
package cz.torvolia.lrw

import android.content.Context

internal class AdminFeedbackCardTestNotification(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val channelId = if (NotificationSettings.criticalEnabled(context)) LrwFirebaseMessagingService.CHANNEL_CRITICAL else LrwFirebaseMessagingService.CHANNEL_WARNING
        showLocalTestNotification(context, channelId)
    }
}
