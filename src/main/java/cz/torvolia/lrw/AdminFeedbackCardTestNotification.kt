package cz.torvolia.lrw

import android.content.Context

internal class AdminFeedbackCardTestNotification(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Tests the critical channel when enabled, otherwise the warning one.
        val channelId = if (NotificationSettings.criticalEnabled(context)) "lrw_critical" else "lrw_warning"
        showLocalTestNotification(context, channelId)
    }
}
