package cz.torvolia.lrw.data

import android.content.Context
import android.content.SharedPreferences
import cz.torvolia.lrw.BuildConfig
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Cookies are kept in SharedPreferences so the session survives app restarts.
 */
internal class PersistentCookieJar(context: Context) : CookieJar {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("lrw_cookies", Context.MODE_PRIVATE)

    // Every repository's jar shares these prefs, so each read-modify-write holds them as its lock.
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = synchronized(prefs) {
        val current = loadAll().toMutableList()
        cookies.forEach { cookie ->
            current.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
            current.add(cookie)
        }
        // Cookies are stored as strings and re-parsed by loadAll.
        prefs.edit().putStringSet("cookies", current.map { it.toString() }.toSet()).apply()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(prefs) {
        val now = System.currentTimeMillis()
        // Unexpired cookies are written back; only those that match the request URL are sent.
        val cookies = loadAll().filter { it.expiresAt > now }
        prefs.edit().putStringSet("cookies", cookies.map { it.toString() }.toSet()).apply()
        cookies.filter { it.matches(url) }
    }

    fun hasCookies(): Boolean = loadAll().isNotEmpty()

    fun clear() = synchronized(prefs) {
        // This removes every stored cookie.
        prefs.edit().clear().apply()
    }

    // Stored cookies are parsed against the server's base URL.
    private fun loadAll(): List<Cookie> {
        val url = BuildConfig.BASE_URL.toHttpUrl()
        // Entries that fail to parse are skipped.
        return prefs.getStringSet("cookies", emptySet<String>())
            .orEmpty()
            .mapNotNull { Cookie.parse(url, it) }
    }
}
