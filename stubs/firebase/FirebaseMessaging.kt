/*
 * Stand-in for com.google.firebase.messaging (Firebase Cloud Messaging), compiled with the main sources.
 * The real token comes from Google's servers, which no machine here reaches. This keeps only the members the
 * app calls (AuthRepository, LrwFirebaseMessagingService): the token is an id made once on this device and kept
 * in SharedPreferences ("lrw_fcm_standin"). FirebaseMessaging.getInstance() takes no context, so, without the
 * ContentProvider the real library registers, the application context is the process's current application
 * (android.app.ActivityThread.currentApplication(), which Robolectric provides too). No message is ever pushed:
 * onMessageReceived runs only when something calls it (tests drive it with a RemoteMessage).
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {
    /** The device's id, made on first use and the same on every later call. */
    val token: Task<String>
        get() = synchronized(FirebaseMessaging::class.java) {
            val prefs = context.getSharedPreferences("lrw_fcm_standin", Context.MODE_PRIVATE)
            val kept = prefs.getString("token", null)
            // Gives an already completed task, where the real library's completes only once the
            // server answers; this stub never calls onNewToken, which the real service gets when a
            // token is created or rotated.
            Tasks.forResult(kept ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).commit() })
        }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
                ?: throw IllegalStateException("FirebaseMessaging: no application context in this process.")
            return FirebaseMessaging(app.applicationContext ?: app)
        }
    }
}

/** The receiving service: subclasses override onNewToken and onMessageReceived. */
open class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

/** A received push: its data payload and, when it has one, its notification title and body. */
class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
) {
    class Notification(val title: String? = null, val body: String? = null)
}
