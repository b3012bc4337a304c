/*
 * Exercises AuthRepository and PersistentCookieJar over real HTTP against the stub server, which
 * is reset before each test so only the seeded accounts exist and no session is open. Suspend
 * calls run inside runBlocking, and each test then checks both the repository's local view and the
 * stub's state (sessions, push tokens, users, alarms) directly. A fresh repository or jar built on
 * the same context reads what an earlier one saved, which is how persistence across restarts is
 * tested.
 */
package cz.torvolia.lrw.data

import android.content.Context
import cz.torvolia.lrw.TestServer
import cz.torvolia.lrw.stub.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private lateinit var stub: StubServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        stub = TestServer.reset()
    }

    private fun repository() = AuthRepository(context)

    @Test
    fun loginStoresTheSessionAndRegistersThePushToken() = runBlocking<Unit> {
        val repository = repository()
        repository.login("technik", "technik-pass")

        assertTrue(repository.hasLocalSession())
        assertEquals("technik", repository.currentUsername())
        // The seed gives technik the admin role, and the repository reports the role it got at
        // login.
        assertEquals("admin", repository.currentRole())
        // Login also registers the push token, so exactly one token entry must exist, tied to the
        // user by the username the stub adds to it.
        assertEquals("technik", stub.state.fcmTokens.values.single()["username"])
    }

    @Test
    fun wrongPasswordIsRefusedWithItsMessage() = runBlocking<Unit> {
        val error = runCatching { repository().login("admin", "spatne") }.exceptionOrNull()

        assertEquals("Špatné uživatelské jméno nebo heslo.", error?.message)
        // A new repository is built to show that the failed attempt stored nothing.
        assertFalse(repository().hasLocalSession())
    }

    @Test
    fun sessionCookiesOutliveTheRepository() = runBlocking<Unit> {
        repository().login("admin", "admin-pass")

        // The second repository has no in-memory state, so validation succeeds only if the first
        // one persisted the session cookie.
        val restarted = repository()
        assertTrue(restarted.validateSession())
        assertEquals(listOf("th-kotelna", "pt1000-vystup", "o2-horak"), restarted.loadOverview().devices.take(3).map { it.device_id })
    }

    @Test
    fun aRequestElsewhereKeepsTheCookiesItDoesNotSend() {
        val jar = PersistentCookieJar(context)
        val live = "${stub.baseUrl}api/live.php".toHttpUrl()
        // The cookie's Path is the live endpoint's own path, so it matches that URL only; a second
        // jar reads it back to show it was persisted.
        jar.saveFromResponse(live, listOf(Cookie.parse(live, "LIVE=1; Path=${live.encodedPath}")!!))

        assertTrue(jar.loadForRequest("${stub.baseUrl}api/mobile.php".toHttpUrl()).isEmpty())
        assertEquals(listOf("LIVE"), PersistentCookieJar(context).loadForRequest(live).map { it.name })
    }

    @Test
    fun validateSessionClearsASessionTheServerNoLongerKnows() = runBlocking<Unit> {
        val repository = repository()
        repository.login("admin", "admin-pass")
        assertTrue(repository.validateSession())

        stub.state.sessions.clear()

        // validateSession must answer false and also wipe the local session instead of keeping a
        // stale one.
        assertFalse(repository.validateSession())
        assertFalse(repository.hasLocalSession())
    }

    @Test
    fun registerCreatesTheAccountAndSignsIn() = runBlocking<Unit> {
        val repository = repository()
        repository.register("novak", "novak-pass")

        assertEquals("user", stub.state.users.single { it.username == "novak" }.role)
        assertTrue(repository.validateSession())
        assertEquals("novak", repository.currentUsername())
    }

    @Test
    fun logoutEndsTheSessionOnBothSides() = runBlocking<Unit> {
        val repository = repository()
        repository.login("admin", "admin-pass")
        repository.logout()

        assertFalse(repository.hasLocalSession())
        assertTrue(stub.state.sessions.isEmpty())
        assertTrue(stub.state.fcmTokens.isEmpty())
    }

    @Test
    fun resolveAlarmSendsTheCsrfTokenAndAForgedOneIsRefused() = runBlocking<Unit> {
        val repository = repository()
        repository.login("admin", "admin-pass")
        repository.resolveAlarm(101)
        assertEquals("resolved", stub.state.alarms.single { it["id"] == 101L }["status"])

        // commit writes synchronously, so the very next call sends the wrong X-CSRF-Token.
        context.getSharedPreferences("lrw_auth", Context.MODE_PRIVATE).edit().putString("csrf", "forged").commit()
        val error = runCatching { repository.resolveAlarm(102) }.exceptionOrNull()

        // Retrofit raises HttpException for the 403, and alarm 102 stays active, so the stub
        // refused the change before applying it.
        assertEquals(403, (error as HttpException).code())
        assertEquals("active", stub.state.alarms.single { it["id"] == 102L }["status"])
    }
}
