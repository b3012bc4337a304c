/*
 * Keeps notification switches in one private SharedPreferences file and answers two questions for
 * a channel id: whether it may notify, and which Notification default flags it gets. Every getter
 * reads the file again, so a setter's change applies on the next check.
 */
package cz.torvolia.lrw

import android.app.Notification
import android.content.Context
import android.content.SharedPreferences

object NotificationSettings {
    private const val PREFS = "lrw_notification_settings"
    private const val KEY_GLOBAL = "global_enabled"
    private const val KEY_CRITICAL = "critical_enabled"
    private const val KEY_WARNING = "warning_enabled"
    private const val KEY_SERVICE = "service_enabled"
    private const val KEY_SOUND = "sound_enabled"
    private const val KEY_VIBRATION = "vibration_enabled"

    /**
     * The on/off switches default to false, so nothing notifies until enabled; sound and vibration
     * below default to true.
     */
    fun globalEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_GLOBAL, false)
    fun criticalEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_CRITICAL, false)
    fun warningEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_WARNING, false)
    fun serviceEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_SERVICE, false)
    fun soundEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_SOUND, true)
    fun vibrationEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_VIBRATION, true)

    fun setGlobalEnabled(context: Context, enabled: Boolean) = save(context, KEY_GLOBAL, enabled)
    fun setCriticalEnabled(context: Context, enabled: Boolean) = save(context, KEY_CRITICAL, enabled)
    fun setWarningEnabled(context: Context, enabled: Boolean) = save(context, KEY_WARNING, enabled)
    fun setServiceEnabled(context: Context, enabled: Boolean) = save(context, KEY_SERVICE, enabled)
    fun setSoundEnabled(context: Context, enabled: Boolean) = save(context, KEY_SOUND, enabled)
    fun setVibrationEnabled(context: Context, enabled: Boolean) = save(context, KEY_VIBRATION, enabled)

    /**
     * Builds a Notification defaults bit mask: sound on and vibration off gives DEFAULT_SOUND
     * only; both off gives 0.
     */
    fun notificationDefaults(context: Context, channelId: String): Int {
        // The service channel stays silent
        if (channelId == LrwFirebaseMessagingService.CHANNEL_SERVICE) return 0
        var defaults = 0
        if (soundEnabled(context)) defaults = defaults or Notification.DEFAULT_SOUND
        if (vibrationEnabled(context)) defaults = defaults or Notification.DEFAULT_VIBRATE
        return defaults
    }

    fun channelEnabled(context: Context, channelId: String): Boolean {
        // The global switch overrides each channel switch: when off, every channel id is disabled.
        if (!globalEnabled(context)) return false
        // Ids other than the three known channels are enabled whenever the global switch is on.
        return when (channelId) {
            LrwFirebaseMessagingService.CHANNEL_CRITICAL -> criticalEnabled(context)
            LrwFirebaseMessagingService.CHANNEL_WARNING -> warningEnabled(context)
            LrwFirebaseMessagingService.CHANNEL_SERVICE -> serviceEnabled(context)
            else -> true
        }
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory values at once, so an
     * immediate read sees the new value.
     */
    private fun save(context: Context, key: String, enabled: Boolean) {
        prefs(context).edit().putBoolean(key, enabled).apply()
    }

    private fun prefs(context: Context): SharedPreferences {
        // The application context keeps the preferences from being tied to an Activity.
        return context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }
}
