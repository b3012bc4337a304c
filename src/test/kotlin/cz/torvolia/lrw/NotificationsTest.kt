/*
 * Checks notifications end to end: the in-app switch that asks for POST_NOTIFICATIONS and syncs
 * its choices to the server's FCM token record, the test notification's channel, pushes handled by
 * LrwFirebaseMessagingService, login-approval actions and token registration. A fresh service is
 * built with Robolectric and handed data messages directly. NotificationSettings keeps the local
 * switches; shown reads every notification the shadowed NotificationManager currently holds. Tests
 * that expect something shown call grant first.
 */
package cz.torvolia.lrw

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class NotificationsTest {
    @After
    fun close() = closeLaunched()

    /**
     * Getters, so each use reads the current application, notification list and server state.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val server get() = TestServer.stub.state
    private fun grant() = shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
    /**
     * The first token record stored on the server, or null before any registration.
     */
    private fun token() = server.fcmTokens.values.firstOrNull()
    private fun service() = Robolectric.buildService(LrwFirebaseMessagingService::class.java).create().get()
    private fun alarm(severity: String, title: String) = RemoteMessage(mapOf("severity" to severity, "title" to title))
    /**
     * Turns global delivery on and sets each severity's switch.
     */
    private fun deliver(critical: Boolean, warning: Boolean) {
        NotificationSettings.setGlobalEnabled(app, true)
        NotificationSettings.setCriticalEnabled(app, critical)
        NotificationSettings.setWarningEnabled(app, warning)
    }

    @Test
    fun deliveryAsksPermissionStoresAndSyncsWithServer() {
        val ui = loginMain().openSection("Notifikace").waitFor("Zapnout notifikace")
        ui.click("Zapnout notifikace")
        assertEquals(listOf(POST_NOTIFICATIONS), shadowOf(ui.activity).lastRequestedPermission.requestedPermissions.toList())
        grant()
        // After grant, the test delivers the permission result to the activity by hand, with 7401
        // as the request code.
        ui.activity.onRequestPermissionsResult(7401, arrayOf(POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The server record follows the screen message, so its flag is polled.
        ui.waitFor("Notifikace jsou zapnuté.").waitUntil { token()?.get("enabled") == true }
        assertTrue(NotificationSettings.globalEnabled(app))
        ui.click("Posílat kritické alarmy").waitUntil { token()?.get("critical_enabled") == true }
        // A second click turns delivery off, and the server's enabled flag follows.
        ui.click("Zapnout notifikace").waitFor("Notifikace jsou vypnuté.").waitUntil { token()?.get("enabled") == false }
    }

    @Test
    fun failedSyncShowsMessage() {
        grant()
        val ui = loginMain().openSection("Notifikace").waitFor("Zapnout notifikace")
        // With no session on the server the sync fails, yet the local switch stays on.
        server.sessions.clear()
        ui.click("Zapnout notifikace").waitFor("Nastavení se neuložilo")
        assertTrue(NotificationSettings.globalEnabled(app))
    }

    @Test
    fun testNotificationUsesCriticalChannelOnlyWhenItIsOn() {
        grant()
        AdminFeedbackCardTestNotification(app)()
        // With critical alarms off the test notification goes to lrw_warning; three channels
        // exist.
        assertEquals("lrw_warning", shown.single().channelId)
        assertEquals(3, shadowOf(app.getSystemService(NotificationManager::class.java)).notificationChannels.size)
        NotificationSettings.setCriticalEnabled(app, true)
        AdminFeedbackCardTestNotification(app)()
        // single() still holds: the second test notification replaces the first.
        assertEquals("lrw_critical", shown.single().channelId)
    }

    @Test
    fun pushAlarmShownOnItsChannelAndOpensAlarms() {
        grant()
        deliver(critical = true, warning = false)
        service().run {
            onMessageReceived(alarm("critical", "Kyslík pod limitem"))
            onMessageReceived(alarm("warning", "Slabý signál"))
        }
        // Warnings are switched off, so only the critical push is shown.
        val notification = shown.single()
        assertEquals("lrw_critical", notification.channelId)
        assertEquals("Kyslík pod limitem", notification.extras.getString(Notification.EXTRA_TITLE))
        // The tap intent carries open_section "Alarmy", and launching with it opens the alarms
        // screen.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals("Alarmy", open.getStringExtra("open_section"))
        loginMain(intent = open).waitFor("Vymazat všechny alarmy")
    }

    @Test
    fun pushDroppedWithoutPermissionOrDelivery() {
        deliver(critical = true, warning = true)
        // Dropped for lack of permission; the next one is dropped because global delivery is off.
        service().onMessageReceived(alarm("critical", "Bez oprávnění"))
        grant()
        NotificationSettings.setGlobalEnabled(app, false)
        service().onMessageReceived(alarm("warning", "Doručování vypnuto"))
        assertTrue(shown.isEmpty())
    }

    @Test
    fun loginApprovalApprovedAndDenied() {
        grant()
        val ui = loginMain()
        // Only 7002 is added, and the two statuses checked at the end show that 7001 was already
        // in the server's state.
        server.approvals += mutableMapOf<String, Any?>("id" to 7002L, "token" to "approval-7002", "username" to "admin", "status" to "pending")
        for (id in listOf(7001, 7002)) {
            service().onMessageReceived(RemoteMessage(mapOf("auth_action" to "login_approval", "approval_id" to "$id", "approval_token" to "approval-$id")))
        }
        assertEquals(2, shown.size)
        // Index 0 of each notification's actions is Zamítnout and index 1 is Schválit.
        shown.forEach { assertEquals(listOf("Zamítnout", "Schválit"), it.actions.map { a -> a.title.toString() }) }
        // Finds a notification's action by the approval_id extra; a missing extra reads as 0 and
        // matches nothing.
        fun action(id: Long, index: Int) = shown.map { it.actions[index].actionIntent }
            .first { shadowOf(it).savedIntent.getLongExtra("approval_id", 0) == id }
        // 7001 is approved and 7002 denied, giving ["approved", "denied"] in the server's order.
        action(7001, 1).send()
        action(7002, 0).send()
        // Both notifications must be cleared and both decisions reach the server.
        ui.waitUntil { shown.isEmpty() && server.approvalDecisions.size == 2 }
        assertEquals(listOf("approved", "denied"), server.approvals.map { it["status"] })
    }

    @Test
    fun newTokenRegisteredWhenSessionExists() {
        TestServer.reset()
        service().onNewToken("token-without-session")
        // An absence cannot be waited for, so 300 ms gives any registration time to happen before
        // checking there was none.
        Thread.sleep(300)
        assertTrue(server.fcmTokens.isEmpty())
        val ui = loginMain()
        service().onNewToken("token-new")
        ui.waitUntil { "token-new" in server.fcmTokens }
    }
}
