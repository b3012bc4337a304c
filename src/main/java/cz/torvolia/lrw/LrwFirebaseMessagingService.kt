/*
 * Turns Firebase push messages into Android notifications. Login-approval pushes become a
 * high-priority notification whose deny and approve buttons broadcast to AuthApprovalReceiver.
 * Every other push becomes an alarm routed by severity to one of three channels. New tokens are
 * handed to AuthRepository.registerFcmToken on an IO scope, which is cancelled when the service is
 * destroyed. The channels are created before each post, and a top-level helper posts a local test
 * notification through the same channels.
 */
package cz.torvolia.lrw

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LrwFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The SupervisorJob keeps one failed token registration from cancelling the other launches in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        scope.launch {
            // runCatching drops any registration failure silently, and nothing here retries it.
            runCatching {
                AuthRepository(applicationContext).registerFcmToken(token)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        showNotification(message)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun showNotification(message: RemoteMessage) {
        // On API 33+ without POST_NOTIFICATIONS the method returns before anything else, so login
        // approvals are dropped too. Below API 33 there is no runtime check.
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Recreating existing channels is allowed, but Android keeps the sound and vibration an
        // existing channel already has. The preference values read in ensureNotificationChannels
        // therefore only take effect the first time a channel is created.
        ensureNotificationChannels(this)

        val data = message.data

        // Approval pushes branch off before severity routing, so they also skip the per-channel
        // enabled check below.
        if (data["auth_action"] == "login_approval") {
            showAuthApprovalNotification(message)
            return
        }

        // The severity comes from "severity", then "alarm_severity", then defaults to "warning". A
        // push with neither key therefore lands on the warning channel.
        val severity = data["severity"] ?: data["alarm_severity"] ?: "warning"
        val alarmType = data["alarm_type"] ?: "alarm"

        // The match is case-insensitive, so "CRITICAL" maps to critical. Any unknown value, such
        // as "error", falls to warning.
        val channelId = when (severity.lowercase()) {
            "critical" -> CHANNEL_CRITICAL
            "info", "service" -> CHANNEL_SERVICE
            else -> CHANNEL_WARNING
        }

        // If the user has disabled this channel in app settings, the alarm is dropped without
        // posting anything.
        if (!NotificationSettings.channelEnabled(this, channelId)) return

        // The title and body from the notification payload take precedence over the data fields,
        // with fixed Czech text as the last fallback.
        val title = message.notification?.title
            ?: data["title"]
            ?: "Alarm LoRaWAN"

        val body = message.notification?.body
            ?: data["body"]
            ?: "Nový alarm v LoRaWAN monitoringu."

        // Service styling applies when alarm_type is "service" or when severity routed to the
        // service channel, for example severity "info".
        val smallIcon = if (alarmType == "service" || channelId == CHANNEL_SERVICE) {
            R.drawable.ic_notification
        } else {
            R.drawable.ic_alarm_notification
        }

        val openIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("open_section", "Alarmy")
        }

        // Every alarm shares request code 1001, so all alarm notifications reuse one
        // PendingIntent. Its extras are always the same, so FLAG_UPDATE_CURRENT changes nothing
        // here.
        val openPendingIntent = PendingIntent.getActivity(
            this,
            1001,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(openPendingIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setColor(
                if (channelId == CHANNEL_CRITICAL) Color.rgb(180, 24, 24) else Color.rgb(22, 163, 74)
            )
            .setDefaults(NotificationSettings.notificationDefaults(this, channelId))
            .setPriority(
                if (channelId == CHANNEL_CRITICAL) {
                    NotificationCompat.PRIORITY_HIGH
                } else {
                    NotificationCompat.PRIORITY_DEFAULT
                }
            )
            .build()

        // The ID is derived from the current time, so each alarm usually gets its own entry
        // instead of replacing the last one. Two alarms whose millisecond values are equal modulo
        // Int.MAX_VALUE would share an ID, and the second would replace the first.
        NotificationManagerCompat.from(this).notify(
            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
            notification
        )
    }

    private fun showAuthApprovalNotification(message: RemoteMessage) {
        val data = message.data
        // A missing or non-numeric approval_id becomes 0, which the guard below rejects, as it
        // does a blank token.
        val approvalId = data["approval_id"]?.toLongOrNull() ?: 0L
        val approvalToken = data["approval_token"].orEmpty()

        if (approvalId <= 0L || approvalToken.isBlank()) return

        val title = data["title"] ?: "Schválit přihlášení"
        val body = data["body"] ?: "Někdo se pokouší přihlásit do KELWOOD SCADA."

        val openIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("open_section", "Nastavení")
        }

        // The request code equals the notification ID used below. A repeated push for the same
        // approval therefore replaces the earlier notification and its intent.
        val openPendingIntent = PendingIntent.getActivity(
            this,
            (AuthApprovalReceiver.NOTIFICATION_ID_BASE + approvalId).toInt(),
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // This always posts on the critical channel and does not consult
        // NotificationSettings.channelEnabled.
        val notification = NotificationCompat.Builder(this, CHANNEL_CRITICAL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(openPendingIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setColor(Color.rgb(0, 181, 26))
            .setDefaults(NotificationSettings.notificationDefaults(this, CHANNEL_CRITICAL))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .addAction(
                R.drawable.ic_notification,
                "Zamítnout",
                actionIntent(approvalId, approvalToken, AuthApprovalReceiver.ACTION_DENY, 1)
            )
            .addAction(
                R.drawable.ic_notification,
                "Schválit",
                actionIntent(approvalId, approvalToken, AuthApprovalReceiver.ACTION_APPROVE, 2)
            )
            .build()

        NotificationManagerCompat.from(this).notify(
            (AuthApprovalReceiver.NOTIFICATION_ID_BASE + approvalId).toInt(),
            notification
        )
    }

    private fun actionIntent(
        approvalId: Long,
        approvalToken: String,
        action: String,
        requestOffset: Int,
    ): PendingIntent {
        // The action string carries the decision, and the extras tell the receiver which approval
        // and token it applies to.
        val intent = Intent(this, AuthApprovalReceiver::class.java).apply {
            this.action = action
            putExtra(AuthApprovalReceiver.EXTRA_APPROVAL_ID, approvalId)
            putExtra(AuthApprovalReceiver.EXTRA_APPROVAL_TOKEN, approvalToken)
        }

        // Offset keeps each action's request code distinct from the content intent
        return PendingIntent.getBroadcast(
            this,
            (AuthApprovalReceiver.NOTIFICATION_ID_BASE + approvalId + requestOffset).toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * These channel IDs are also passed to NotificationSettings and to the test helper, so
         * changing them affects the stored per-channel settings.
         */
        const val CHANNEL_CRITICAL = "lrw_critical"
        const val CHANNEL_WARNING = "lrw_warning"
        const val CHANNEL_SERVICE = "lrw_service"

        internal fun ensureNotificationChannels(context: Context) {
            // Builds all three channels in one batch. Critical and warning follow the user's sound
            // and vibration preferences, while the service channel is always silent.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val critical = NotificationChannel(
                CHANNEL_CRITICAL,
                "Kritické alarmy",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Offline zařízení, kritické limity a nízká baterie."
                enableVibration(NotificationSettings.vibrationEnabled(context))
                // setSound(null, null) mutes the channel; otherwise the channel keeps the default
                // notification sound.
                if (!NotificationSettings.soundEnabled(context)) {
                    setSound(null, null)
                }
            }

            val warning = NotificationChannel(
                CHANNEL_WARNING,
                "Varování",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Slabý signál, překročené limity a servisní varování."
                enableVibration(NotificationSettings.vibrationEnabled(context))
                if (!NotificationSettings.soundEnabled(context)) {
                    setSound(null, null)
                }
            }

            val service = NotificationChannel(
                CHANNEL_SERVICE,
                "Servisní informace",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Tiché informace o obnově komunikace a stavu systému."
                // The service channel never vibrates or plays a sound, whatever the preferences
                // say.
                enableVibration(false)
                setSound(null, null)
            }

            manager.createNotificationChannels(
                listOf(critical, warning, service)
            )
        }
    }
}

/**
 * Posts a test notification on [channelId] (lrw_critical or lrw_warning), creating the channels
 * first. Without POST_NOTIFICATIONS on API 33+ nothing is posted.
 */
fun showLocalTestNotification(context: Context, channelId: String) {
    if (!notificationPermissionGranted(context)) return
    LrwFirebaseMessagingService.ensureNotificationChannels(context)
    // Any channel other than critical, including lrw_service, gets the warning icon, text, colour
    // and priority.
    val critical = channelId == LrwFirebaseMessagingService.CHANNEL_CRITICAL
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(if (critical) R.drawable.ic_alarm_notification else R.drawable.ic_notification)
        .setContentTitle("Testovací notifikace")
        .setContentText(if (critical) "Kanál kritických alarmů funguje." else "Kanál varování funguje.")
        .setAutoCancel(true)
        .setColor(if (critical) Color.rgb(180, 24, 24) else Color.rgb(22, 163, 74))
        .setDefaults(NotificationSettings.notificationDefaults(context, channelId))
        .setPriority(if (critical) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
        .build()
    // The fixed ID means that repeated tests replace the previous test notification instead of
    // stacking.
    NotificationManagerCompat.from(context).notify(TEST_NOTIFICATION_ID, notification)
}

private const val TEST_NOTIFICATION_ID = 7402
