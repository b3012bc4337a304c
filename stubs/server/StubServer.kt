/*
 * Stands in for the LRW monitoring server (the PHP API under /public/api/ that data/MobileApi.kt and
 * fetchPublicLiveOverview call): mobile.php (login, register, status, logout, app_update, devices, events, alarms,
 * records, chart), fcm.php, alarms.php, live.php (public), auth_approval.php, admin.php, admin_users.php,
 * admin_archive.php and admin_downlink_mqtt.php. Sessions are a PHPSESSID cookie; the calls that send X-CSRF-Token
 * must send the session's token. Errors answer {"ok":false,"error":"..."} with an HTTP status. The downlink endpoint
 * commands other machines in the real server: here it only builds the payload, answers it and records it as an event.
 * Runs in-process for tests (TestServer) and on its own for the start command (main below).
 */
package cz.torvolia.lrw.stub

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.ceil

class Fail(val code: Int, message: String) : Exception(message)

class StubServer(private val seed: File = File("stubs/seed.json")) {
    @Volatile var state = StubState(seed)
        private set
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val random = SecureRandom()

    val port: Int get() = server?.address?.port ?: error("StubServer is not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/public/"

    fun start(port: Int = 0): StubServer = apply {
        pool = Executors.newFixedThreadPool(4)
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/public/", ::handle)
            executor = pool
            start()
        }
    }

    /** Reloads the seed: every user, session, token and change is gone. */
    fun reset() = synchronized(this) { state = StubState(seed) }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
    }

    private inner class Call(val ex: HttpExchange) {
        val path: String = ex.requestURI.path.removePrefix("/public/")
        val query = form(ex.requestURI.rawQuery)
        val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val get = ex.requestMethod == "GET"
        val sid = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim().split("=", limit = 2) }.firstOrNull { it[0] == "PHPSESSID" }?.getOrNull(1)
        var setCookie: String? = null

        @Suppress("UNCHECKED_CAST")
        val body: Map<String, Any?> by lazy {
            if (raw.isBlank()) emptyMap() else runCatching { norm(json.fromJson(raw)) as Map<String, Any?> }
                .getOrElse { throw Fail(400, "Neplatný požadavek.") }
        }

        fun user(): StubUser = state.user(state.sessions[sid]) ?: throw Fail(401, "Nejste přihlášen.")

        fun admin(superOnly: Boolean = false): StubUser = user().also {
            val allowed = if (superOnly) setOf("superadmin") else setOf("admin", "superadmin")
            if (it.role !in allowed) throw Fail(403, if (superOnly) "Jen pro superadmina." else "Jen pro administrátory.")
        }

        /** The user of a state-changing call: also checks its X-CSRF-Token header. */
        fun changer(superOnly: Boolean = false): StubUser = admin(superOnly).also { checkCsrf() }

        fun checkCsrf() {
            if (ex.requestHeaders.getFirst("X-CSRF-Token") != state.sessions[sid]?.csrf) throw Fail(403, "Neplatný bezpečnostní token.")
        }

        fun text(key: String): String = (body[key] ?: query[key])?.toString()?.takeIf { it.isNotBlank() } ?: throw Fail(400, "Chybí $key.")
    }

    private fun handle(ex: HttpExchange) {
        var code = 200
        var setCookie: String? = null
        val out = try {
            synchronized(this) {
                val call = Call(ex)
                route(call).also { setCookie = call.setCookie }
            }
        } catch (f: Fail) {
            code = f.code
            mapOf("ok" to false, "error" to f.message)
        } catch (e: Exception) {
            code = 500
            mapOf("ok" to false, "error" to "Chyba serveru: ${e.message}")
        }
        val bytes = json.toJson(out).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        setCookie?.let { ex.responseHeaders.add("Set-Cookie", it) }
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun ok(vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf<String, Any?>("ok" to true) + fields

    private fun route(c: Call): Map<String, Any?> = when (c.path) {
        "api/mobile.php" -> when (c.query["action"]) {
            "login" -> form(c.raw).let { f ->
                val u = state.users.find { it.username == f["username"] && it.password == f["password"] }
                    ?: throw Fail(401, "Špatné uživatelské jméno nebo heslo.")
                if (!u.active) throw Fail(403, "Účet je zablokovaný.")
                u.lastLoginAt = ts(now())
                startSession(c, u)
            }
            "register" -> {
                val name = c.text("username").trim()
                val password = c.text("password")
                if (state.users.any { it.username.equals(name, ignoreCase = true) }) throw Fail(409, "Uživatel $name už existuje.")
                startSession(c, addUser(name, password, "user"))
            }
            "status" -> c.user().let { ok("user" to userJson(it), "csrf" to state.sessions[c.sid]?.csrf) }
            "logout" -> {
                state.sessions.remove(c.sid)
                c.setCookie = "PHPSESSID=deleted; Path=/; Max-Age=0"
                ok()
            }
            "app_update" -> ok() + state.mobileUpdate + ("download_url" to state.mobileUpdate.str("download_url")
                ?.let { if (it.startsWith("http")) it else baseUrl + it })
            "devices" -> { c.user(); ok("devices" to state.visibleDevices().map(::deviceJson), "server_now" to ts(now())) }
            "events" -> { c.user(); ok("events" to state.events.reversed()) }
            "alarms" -> {
                c.user()
                ok("alarms" to state.alarms.filter { a ->
                    a["status"] == "active" && state.gateway(a.str("application_id"))?.archived == false && state.devices.none { it.id == a["device_id"] && it.archived }
                })
            }
            "records" -> records(c)
            "chart" -> chart(c)
            else -> throw Fail(400, "Neznámá akce.")
        }
        "api/live.php" -> ok("generated_at" to ts(now()), "gateways" to state.gateways.filter { !it.archived }.map(::liveGateway))
        "api/fcm.php" -> {
            val u = c.user()
            val token = c.text("token")
            when (c.query["action"]) {
                "register" -> state.fcmTokens[token] = c.body + ("username" to u.username)
                "unregister" -> { state.fcmTokens.remove(token); state.approvalDevices.remove(token) }
                else -> throw Fail(400, "Neznámá akce.")
            }
            ok()
        }
        "api/auth_approval.php" -> when (c.query["action"]) {
            "register_device" -> c.user().let { state.approvalDevices[c.text("token")] = c.body + ("username" to it.username); ok() }
            "decide" -> {
                val approval = state.approvals.find { it["id"] == (c.body["approval_id"] as? Number)?.toLong() && it["token"] == c.body["approval_token"] }
                    ?: throw Fail(404, "Žádost o přihlášení nebyla nalezena.")
                if (approval["status"] != "pending") throw Fail(409, "Žádost už byla vyřízena.")
                approval["status"] = when (c.text("decision")) { "approve" -> "approved"; "deny" -> "denied"; else -> throw Fail(400, "Neznámé rozhodnutí.") }
                state.approvalDecisions += c.body
                ok("status" to approval["status"])
            }
            else -> throw Fail(400, "Neznámá akce.")
        }
        "api/alarms.php" -> {
            val u = c.user().also { c.checkCsrf() }
            if (c.text("action") != "resolve") throw Fail(400, "Neznámá akce.")
            val alarm = state.alarms.find { it["id"] == (c.body["id"] as? Number)?.toLong() && it["status"] == "active" }
                ?: throw Fail(404, "Alarm nebyl nalezen.")
            alarm["status"] = "resolved"
            alarm["resolved_at"] = ts(now())
            state.addEvent(mapOf("event_type" to "alarm_resolved", "title" to "Vyřešeno: ${alarm["title"]}", "device_id" to alarm["device_id"],
                "application_id" to alarm["application_id"], "severity" to alarm["severity"], "status" to "resolved", "actor" to u.username))
            ok("status" to "resolved")
        }
        "api/admin_users.php" -> users(c)
        "api/admin.php" -> if (c.get) c.admin().let { adminSettings() } else saveSettings(c)
        "api/admin_archive.php" -> if (c.get) c.admin().let { archiveList() } else archive(c)
        "api/admin_downlink_mqtt.php" -> downlink(c)
        else -> throw Fail(404, "Nenalezeno.")
    }

    private fun startSession(c: Call, u: StubUser): Map<String, Any?> {
        val sid = hex(16)
        val csrf = hex(24)
        state.sessions[sid] = StubSession(u.id, csrf)
        c.setCookie = "PHPSESSID=$sid; Path=/; HttpOnly"
        return ok("user" to userJson(u), "csrf" to csrf)
    }

    private fun addUser(name: String, password: String, role: String) =
        StubUser((state.users.maxOfOrNull { it.id } ?: 0) + 1, name, password, role, createdAt = ts(now())).also { state.users += it }

    private fun userJson(u: StubUser) = mapOf("id" to u.id, "username" to u.username, "role" to u.role)

    private fun users(c: Call): Map<String, Any?> {
        if (c.query["action"] == "list") {
            c.admin(superOnly = true)
            return ok("items" to state.users.map {
                userJson(it) + mapOf("is_active" to if (it.active) 1 else 0, "created_at" to it.createdAt,
                    "updated_at" to it.updatedAt, "last_login_at" to it.lastLoginAt)
            })
        }
        val me = c.changer(superOnly = true)
        if (c.query["action"] == "create") {
            val name = c.text("username").trim()
            if (state.users.any { it.username.equals(name, ignoreCase = true) }) throw Fail(409, "Uživatel $name už existuje.")
            addUser(name, c.text("password"), (c.body.str("role") ?: "admin").ifBlank { "admin" })
            return ok()
        }
        val user = state.users.find { it.id == (c.body["user_id"] as? Number)?.toLong() } ?: throw Fail(404, "Uživatel nebyl nalezen.")
        when (c.query["action"]) {
            "update" -> {
                user.role = c.text("role")
                user.active = c.body["is_active"] == true
                c.body.str("password")?.takeIf { it.isNotEmpty() }?.let { user.password = it }
                user.updatedAt = ts(now())
            }
            "delete" -> {
                if (user.id == me.id) throw Fail(400, "Vlastní účet nelze smazat.")
                state.users.remove(user)
            }
            else -> throw Fail(400, "Neznámá akce.")
        }
        state.sessions.values.removeIf { s -> state.user(s) == null }
        return ok()
    }

    private fun device(c: Call): StubDevice {
        val app = c.text("application")
        return state.visibleDevices().find { it.applicationId == app && it.id == c.text("device") } ?: throw Fail(404, "Zařízení nebylo nalezeno.")
    }

    /** from/to as "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" (or with a T); a day alone covers the whole day. */
    private fun time(value: String?, end: Boolean): Long? = value?.takeIf { it.isNotBlank() }?.let { v ->
        val zone = ZoneId.systemDefault()
        runCatching {
            if (v.length == 10) LocalDate.parse(v).atStartOfDay(zone).toEpochSecond() + if (end) 86_399 else 0
            else LocalDateTime.parse(v.take(19).replace(' ', 'T')).atZone(zone).toEpochSecond() + if (end && v.length == 16) 59 else 0
        }.getOrElse { throw Fail(400, "Neplatné datum: $v") }
    }

    private fun records(c: Call): Map<String, Any?> {
        c.user()
        val app = c.text("application")
        if (state.gateway(app)?.archived != false) throw Fail(404, "Brána nebyla nalezena.")
        val devices = if (c.query["device"].isNullOrBlank()) state.visibleDevices().filter { it.applicationId == app } else listOf(device(c))
        val from = time(c.query["from"], false)
        val to = time(c.query["to"], true)
        val rows = devices.flatMap { d -> state.rows(d, from, to) }
            .sortedWith(compareByDescending<Map<String, Any?>> { it["received_at_unix"] as Long }.thenBy { it.str("device_id") })
        val size = c.query["page_size"]?.toIntOrNull()?.coerceAtLeast(1) ?: 3
        val pages = maxOf(1, ceil(rows.size / size.toDouble()).toInt())
        val page = (c.query["page"]?.toIntOrNull() ?: 1).coerceIn(1, pages)
        return ok("page" to page, "page_size" to size, "total" to rows.size, "total_pages" to pages,
            "rows" to rows.drop((page - 1) * size).take(size))
    }

    private fun chart(c: Call): Map<String, Any?> {
        c.user()
        val d = device(c)
        val metric = c.text("metric")
        if (metric !in state.metricsOf(d)) throw Fail(400, "Neznámá veličina: $metric")
        val from = time(c.query["from"], false)
        val to = time(c.query["to"], true)
        val limit = c.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 120
        val all = state.rows(d, from, to).filter { it[metric] is Number }
        val points = when {
            from == null && to == null -> all.takeLast(limit)
            all.size > limit -> all.filterIndexed { i, _ -> i % ceil(all.size / limit.toDouble()).toInt() == 0 }
            else -> all
        }
        val (label, unit) = if (metric == "meter_value") d.label to (d.unit ?: "") else METRICS.getValue(metric)
        return ok("metric" to metric, "label" to label, "unit" to unit,
            "points" to points.map { mapOf("received_at" to it["received_at"], "value" to it[metric]) })
    }

    private fun deviceJson(d: StubDevice): Map<String, Any?> {
        val last = state.lastTime(d)?.let { state.reading(d, it) }.orEmpty()
        return last - setOf("rssi", "meter_value", "meter_label", "meter_type", "meter_unit", "meter_decimals") + mapOf(
            "device_id" to d.id, "application_id" to d.applicationId, "gateway_tx" to last["rssi"],
            "battery_since_at" to ts(d.batterySince), "battery_since_unix" to d.batterySince,
            "battery_runtime_days" to round((now() - d.batterySince) / 86_400.0, 1),
            "cycle_minutes" to d.cycleMinutes, "meter_label" to d.label, "meter_type" to d.type, "pulse_factor" to d.pulseFactor,
            "meter_unit" to d.unit, "meter_decimals" to d.decimals, "is_online" to state.isOnline(d),
        )
    }

    private fun format(d: StubDevice, key: String, value: Any?): String {
        val v = (value as? Number)?.toDouble() ?: return "-"
        val unit = if (key == "meter_value") d.unit ?: "" else METRICS[key]?.second ?: ""
        val places = if (key == "meter_value") d.decimals ?: 3 else if (key.startsWith("o2") || key == "v_bat") 2 else 1
        return "%.${places}f".format(java.util.Locale.US, v) + if (unit.isEmpty()) "" else " $unit"
    }

    /** "bad" outside the device's notification thresholds, "muted" when offline, else "good". */
    private fun tone(d: StubDevice, key: String, value: Any?): String {
        if (!state.isOnline(d)) return "muted"
        val v = (value as? Number)?.toDouble() ?: return "muted"
        @Suppress("UNCHECKED_CAST")
        val limit = (d.thresholds as? Map<String, Any?>)?.map(key) ?: return "good"
        val min = (limit["min"] as? Number)?.toDouble()
        val max = (limit["max"] as? Number)?.toDouble()
        return if (min != null && v < min || max != null && v > max) "bad" else "good"
    }

    private fun liveGateway(g: StubGateway): Map<String, Any?> {
        val devices = state.devices.filter { it.applicationId == g.id && !it.archived }
        val latest = devices.associateWith { d -> state.lastTime(d)?.let { state.reading(d, it) } }
        val online = devices.count(state::isOnline)
        val rssi = latest.values.mapNotNull { it?.get("rssi") as? Double }
        return mapOf(
            "id" to g.id, "name" to g.name, "online" to (online > 0),
            "last_seen" to latest.values.mapNotNull { it?.str("received_at") }.maxOrNull(),
            "stats" to mapOf("devices" to devices.size, "online" to online, "offline" to devices.size - online,
                "avg_rssi" to rssi.takeIf { it.isNotEmpty() }?.let { round(it.average(), 1) }),
            "devices" to devices.map { d ->
                val r = latest[d].orEmpty()
                val rssiValue = r["rssi"] as? Double
                val keys = state.sensorMetrics(d) - setOf("o2_sen0322_x100", "pulses") + "v_bat"
                fun metric(key: String) = mapOf("label" to if (key == "meter_value") d.label else METRICS.getValue(key).first,
                    "value" to format(d, key, r[key]), "tone" to tone(d, key, r[key]))
                mapOf(
                    "id" to d.id, "name" to d.label, "dev_eui" to d.devEui, "type" to d.type,
                    "type_label" to (TYPE_LABELS[d.type] ?: TYPE_LABELS[d.kind]), "online" to state.isOnline(d),
                    "received_at" to r["received_at"], "age_seconds" to (r["received_at_unix"] as? Long)?.let { now() - it },
                    "primary" to metric(keys.first()),
                    "signal" to mapOf("rssi" to rssiValue, "snr" to r["snr"],
                        "quality" to rssiValue?.let { ((it + 120) * 100 / 70).toInt().coerceIn(0, 100) }),
                    "metrics" to keys.map(::metric),
                )
            },
        )
    }

    private fun adminSettings(): Map<String, Any?> {
        val visible = state.visibleDevices()
        return ok(
            "applications" to state.gateways.filter { !it.archived }.map { it.id },
            "settings" to state.gateways.filter { !it.archived }.associate { it.id to it.settings },
            "global" to state.global,
            "devices" to visible.associate { d ->
                d.id to mapOf("application_id" to d.applicationId, "received_at" to state.lastTime(d)?.let(::ts), "dev_eui" to d.devEui,
                    "label" to d.label, "type" to d.type, "unit" to d.unit, "pulse_factor" to d.pulseFactor, "decimals" to d.decimals,
                    "cycle_minutes" to d.cycleMinutes, "o2_mv_offset" to d.o2MvOffset, "notification_enabled" to d.notificationEnabled,
                    "notification_thresholds" to d.thresholds, "available_metrics" to state.sensorMetrics(d) + "v_bat", "keys" to d.keys)
            },
            "hidden" to mapOf("applications" to state.gateways.filter { it.archived }.map { it.id },
                "devices" to state.devices.filter { it.archived }.map { it.id }),
            "downlink_profiles" to state.downlinkProfiles,
            "mobile_update" to state.mobileUpdate,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun saveSettings(c: Call): Map<String, Any?> {
        c.changer()
        val b = c.body
        b.map("applications").forEach { (id, s) -> state.gateway(id)?.settings = s as Map<String, Any?> }
        b.map("devices").forEach { (id, v) ->
            val s = v as Map<String, Any?>
            val d = state.devices.find { it.id == id } ?: return@forEach
            s.str("label")?.let { d.label = it }
            s.str("type")?.let { d.type = it }
            d.unit = s.str("unit") ?: d.unit
            (s["pulse_factor"] as? Number)?.let { d.pulseFactor = it.toDouble() }
            (s["decimals"] as? Number)?.let { d.decimals = it.toInt() }
            (s["cycle_minutes"] as? Number)?.let { d.cycleMinutes = it.toInt() }
            (s["o2_mv_offset"] as? Number)?.let { d.o2MvOffset = it.toDouble() }
            d.notificationEnabled = s["notification_enabled"] == true
            d.thresholds = s["notification_thresholds"]
            d.keys = s["keys"] as? List<Any?> ?: d.keys
        }
        b["global"]?.let { state.global = it as Map<String, Any?> }
        state.downlinkProfiles += b.map("downlink_profiles")
        b["mobile_update"]?.let { state.mobileUpdate = (it as Map<String, Any?>) - setOf("ok", "error") }
        state.savedSettings = b
        return ok()
    }

    private fun archiveList() = ok(
        "applications" to state.gateways.filter { it.archived }.map { g ->
            val devices = state.devices.filter { it.applicationId == g.id }
            mapOf("application_id" to g.id, "device_count" to devices.size, "row_count" to devices.sumOf { state.rows(it).size.toLong() })
        },
        "devices" to state.devices.filter { it.archived }.map {
            mapOf("application_id" to it.applicationId, "device_id" to it.id, "row_count" to state.rows(it).size.toLong())
        },
    )

    private fun archive(c: Call): Map<String, Any?> {
        c.changer()
        val mode = c.text("mode")
        val gateway = state.gateway(c.text("application_id")) ?: throw Fail(404, "Brána nebyla nalezena.")
        val device = if (c.text("target") == "device") {
            state.devices.find { it.applicationId == gateway.id && it.id == c.text("device_id") } ?: throw Fail(404, "Zařízení nebylo nalezeno.")
        } else null
        val archived = device?.archived ?: gateway.archived
        when (mode) {
            "archive", "restore" -> if (device != null) device.archived = mode == "archive" else gateway.archived = mode == "archive"
            "delete" -> {
                if (!archived) throw Fail(400, "Trvale smazat lze jen archivovanou položku.")
                val gone = if (device != null) listOf(device) else state.devices.filter { it.applicationId == gateway.id }
                state.devices.removeAll(gone)
                state.alarms.removeIf { a -> gone.any { it.id == a["device_id"] } || device == null && a["application_id"] == gateway.id }
                if (device == null) { state.gateways.remove(gateway); state.downlinkProfiles.remove(gateway.id) }
            }
            else -> throw Fail(400, "Neznámá akce.")
        }
        return ok("status" to mode)
    }

    /** Builds the command the real server would publish; fPort 10, first byte the command. */
    private fun downlink(c: Call): Map<String, Any?> {
        val u = c.changer()
        val action = c.text("action")
        fun number(key: String) = (c.body[key] as? Number)?.toLong() ?: throw Fail(400, "Chybí hodnota $key.")
        fun bytes(v: Long, n: Int) = (n - 1 downTo 0).map { (v shr (8 * it) and 0xFF).toByte() }
        val payload = when (action) {
            "set_interval" -> listOf(1.toByte()) + bytes(number("minutes"), 2)
            "set_dr" -> listOf(2.toByte()) + bytes(number("dr"), 1)
            "set_tx_power" -> listOf(3.toByte()) + bytes(number("tx_power"), 1)
            "set_adr" -> listOf(4.toByte()) + bytes(if (c.body["enabled"] == true) 1L else 0L, 1)
            "set_pulse_start" -> listOf(5.toByte()) + bytes(number("pulse_count"), 4)
            else -> throw Fail(400, "Neznámý příkaz downlinku: $action")
        }.toByteArray()
        val app = c.text("application_id")
        @Suppress("UNCHECKED_CAST")
        val topicId = (state.downlinkProfiles[app] as? Map<String, Any?>)?.str("application_topic_id")?.ifBlank { null } ?: app
        val result = mapOf(
            "topic" to "application/$topicId/device/${c.text("dev_eui").lowercase()}/command/down", "fPort" to 10,
            "hex" to payload.joinToString(" ") { "%02X".format(it) }, "hex_compact" to payload.joinToString("") { "%02X".format(it) },
            "base64" to Base64.getEncoder().encodeToString(payload),
        )
        state.addEvent(result - "hex_compact" + mapOf("event_type" to "downlink", "title" to "Downlink $action",
            "body" to "${c.text("device_id")}: ${result["hex"]}", "device_id" to c.text("device_id"), "application_id" to app,
            "severity" to "info", "status" to "sent", "actor" to u.username))
        return ok() + result
    }

    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun form(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split("=", limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

/** The start command's server: `StubServerKt [port]` (default 8080), until the process is stopped. */
fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("LRW stub server: ${server.baseUrl}")
    Thread.currentThread().join()
}
