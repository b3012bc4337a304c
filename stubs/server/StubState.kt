/*
 * Stands in for the LRW server's database and the readings its LoRaWAN devices send (the state behind StubServer).
 * Seeded from stubs/seed.json; the measurement rows are not stored: reading(d, t) makes the row of device d at time t
 * from the device's kind and seed values (no randomness), on the device's cycle over the seed's last `days` days.
 */
package cz.torvolia.lrw.stub

import com.squareup.moshi.Moshi
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.roundToLong
import kotlin.math.sin

class StubUser(val id: Long, var username: String, var password: String, var role: String, var active: Boolean = true,
               val createdAt: String, var updatedAt: String? = null, var lastLoginAt: String? = null)

class StubSession(val userId: Long, val csrf: String)

class StubGateway(val id: String, val name: String, var settings: Map<String, Any?>, var archived: Boolean = false)

class StubDevice(
    val id: String, val applicationId: String, val kind: String, val devEui: String?, val index: Int,
    val base: Double, val start: Long, val rate: Double, val batterySince: Long, val offlineSince: Long?,
    var label: String, var type: String, var unit: String?, var pulseFactor: Double?, var decimals: Int?,
    var cycleMinutes: Int, var o2MvOffset: Double?, var notificationEnabled: Boolean, var thresholds: Any?,
    var keys: List<Any?>, var archived: Boolean = false,
)

/** The server's whole state; tests read it directly. Times are seconds since the epoch. */
class StubState(seedFile: File) {
    val loadedAt = now()
    val users = mutableListOf<StubUser>()
    val sessions = mutableMapOf<String, StubSession>()
    val gateways = mutableListOf<StubGateway>()
    val devices = mutableListOf<StubDevice>()
    val alarms = mutableListOf<MutableMap<String, Any?>>()
    /** Newest last. */
    val events = mutableListOf<MutableMap<String, Any?>>()
    /** FCM token → the registration body plus "username". */
    val fcmTokens = mutableMapOf<String, Map<String, Any?>>()
    val approvalDevices = mutableMapOf<String, Map<String, Any?>>()
    val approvals = mutableListOf<MutableMap<String, Any?>>()
    val approvalDecisions = mutableListOf<Map<String, Any?>>()
    var global: Map<String, Any?> = emptyMap()
    val downlinkProfiles = mutableMapOf<String, Any?>()
    var mobileUpdate: Map<String, Any?> = emptyMap()
    /** The last body saved through admin.php, as received. */
    var savedSettings: Map<String, Any?>? = null
    val windowStart: Long
    private var nextEvent = 1

    init {
        @Suppress("UNCHECKED_CAST")
        val seed = norm(Moshi.Builder().build().adapter(Any::class.java).fromJson(seedFile.readText())) as Map<String, Any?>
        windowStart = loadedAt - seed.num("days", 7).toLong() * 86_400
        fun ago(m: Map<String, Any?>, key: String) = ts(loadedAt - m.num(key, 0).toLong() * 60)
        seed.list("users").forEach {
            users += StubUser(it.num("id", 0).toLong(), it.str("username")!!, it.str("password")!!, it.str("role")!!,
                createdAt = ago(it, "created_min"))
        }
        seed.list("gateways").forEach { g ->
            gateways += StubGateway(g.str("id")!!, g.str("name")!!, g.map("settings"))
            g.list("devices").forEach { d ->
                val kind = d.str("kind")!!
                devices += StubDevice(
                    d.str("id")!!, g.str("id")!!, kind, d.str("dev_eui"), devices.size, d.num("base", 0).toDouble(),
                    d.num("start", 0).toLong(), d.num("rate", 10).toDouble(), loadedAt - d.num("battery_days", 30).toLong() * 86_400,
                    d["offline_hours"]?.let { loadedAt - (it as Number).toLong() * 3_600 },
                    d.str("label")!!, d.str("type") ?: kind, d.str("unit"), d["pulse_factor"]?.let { (it as Number).toDouble() },
                    d["decimals"]?.let { (it as Number).toInt() }, d.num("cycle_minutes", 15).toInt(),
                    d["o2_mv_offset"]?.let { (it as Number).toDouble() }, d["notification_enabled"] == true,
                    d["notification_thresholds"], d["keys"] as? List<Any?> ?: emptyList(),
                )
            }
        }
        seed.list("alarms").forEach { a ->
            alarms += (a - setOf("first_min", "last_min")).toMutableMap().apply {
                put("status", "active"); put("first_triggered_at", ago(a, "first_min")); put("last_triggered_at", ago(a, "last_min"))
            }
        }
        seed.list("events").sortedByDescending { it.num("created_min", 0).toLong() }
            .forEach { addEvent((it - "created_min") + ("created_at" to ago(it, "created_min"))) }
        seed.list("approvals").forEach { approvals += it.toMutableMap() }
        global = seed.map("global")
        downlinkProfiles += seed.map("downlink_profiles")
        mobileUpdate = seed.map("mobile_update")
    }

    fun addEvent(fields: Map<String, Any?>) {
        events += (mapOf("id" to "ev-${nextEvent++}", "created_at" to ts(now())) + fields).toMutableMap()
    }

    fun gateway(id: String?) = gateways.find { it.id == id }
    fun visible(d: StubDevice) = !d.archived && gateway(d.applicationId)?.archived == false
    fun visibleDevices() = devices.filter(::visible)
    fun user(session: StubSession?) = session?.let { s -> users.find { it.id == s.userId && it.active } }

    fun step(d: StubDevice) = d.cycleMinutes.coerceAtLeast(1) * 60L

    /** Time of the device's newest row, or null when it has none in the window. */
    fun lastTime(d: StubDevice): Long? = ((d.offlineSince ?: now()) / step(d) * step(d)).takeIf { it >= windowStart }

    fun isOnline(d: StubDevice) = lastTime(d)?.let { now() - it <= 3 * step(d) } == true

    /** The device's rows from [from] to [to] (seconds, inclusive), oldest first. */
    fun rows(d: StubDevice, from: Long? = null, to: Long? = null): List<Map<String, Any?>> {
        val last = minOf(lastTime(d) ?: return emptyList(), to ?: Long.MAX_VALUE)
        val first = maxOf(windowStart, from ?: 0)
        val s = step(d)
        return ((first + s - 1) / s..last / s).map { reading(d, it * s) }
    }

    fun reading(d: StubDevice, t: Long): Map<String, Any?> {
        val day = 2 * PI * (t % 86_400) / 86_400.0 + d.index
        val r = linkedMapOf<String, Any?>(
            "received_at" to ts(t), "received_at_unix" to t, "device_id" to d.id, "application_id" to d.applicationId,
            "rssi" to (-70.0 - d.index * 7 % 36 + (4 * sin(t / 5_000.0)).roundToLong()),
            "snr" to round(8.5 - d.index % 5 + 1.5 * sin(t / 7_000.0), 1), "tx_power_dBm" to 14.0,
            "v_bat" to round(3.64 - 0.02 * (d.index % 4) - 0.0004 * (t - d.batterySince) / 86_400, 2),
        )
        when (d.kind) {
            "temperature_humidity" -> { r["temperature"] = round(d.base + 2.5 * sin(day), 1); r["humidity"] = round(48 + 9 * sin(day + 1), 1) }
            "pt1000" -> r["temperature_pt1000"] = round(d.base + 6 * sin(day), 1)
            "oxygen_mv" -> {
                val mv = round(d.base + 12 * sin(day) + (d.o2MvOffset ?: 0.0), 1)
                r["o2_mV"] = mv; r["o2_percent"] = round(mv * 0.0495, 2)
            }
            "oxygen_i2c" -> {
                val p = round(d.base + 0.3 * sin(day), 2)
                r["o2_sen0322_percent"] = p; r["o2_sen0322_x100"] = (p * 100).roundToLong().toDouble(); r["o2_sen0322_status"] = 0; r["o2_percent"] = p
            }
            else -> {
                val pulses = d.start + ((t - windowStart) * d.rate / 3_600).toLong()
                r["pulses"] = pulses.toDouble(); r["meter_value"] = round(pulses * (d.pulseFactor ?: 1.0), d.decimals ?: 3)
            }
        }
        return r + mapOf("meter_label" to d.label, "meter_type" to d.type, "meter_unit" to d.unit, "meter_decimals" to d.decimals)
    }

    fun metricsOf(d: StubDevice) = sensorMetrics(d) + listOf("v_bat", "rssi", "snr", "tx_power_dBm")

    /** The device's own quantities, first the main one. */
    fun sensorMetrics(d: StubDevice): List<String> = when (d.kind) {
        "temperature_humidity" -> listOf("temperature", "humidity")
        "pt1000" -> listOf("temperature_pt1000")
        "oxygen_mv" -> listOf("o2_percent", "o2_mV")
        "oxygen_i2c" -> listOf("o2_percent", "o2_sen0322_percent", "o2_sen0322_x100")
        else -> listOf("meter_value", "pulses")
    }
}

/** Metric key → label and unit (charts and the live tree); meter_value takes the device's own. */
val METRICS = mapOf(
    "temperature" to ("Teplota" to "°C"), "humidity" to ("Vlhkost" to "%"), "temperature_pt1000" to ("Teplota PT1000" to "°C"),
    "o2_percent" to ("Kyslík" to "%"), "o2_mV" to ("Kyslík analog" to "mV"), "o2_sen0322_percent" to ("Kyslík I2C" to "%"),
    "o2_sen0322_x100" to ("Kyslík I2C ×100" to ""), "meter_value" to ("Stav" to ""), "pulses" to ("Impulzy" to "imp"),
    "v_bat" to ("Baterie" to "V"), "rssi" to ("RSSI" to "dBm"), "snr" to ("SNR" to "dB"), "tx_power_dBm" to ("Vysílací výkon" to "dBm"),
)

val TYPE_LABELS = mapOf(
    "temperature_humidity" to "Teplota a vlhkost", "pt1000" to "Sonda PT1000", "oxygen_mv" to "Kyslík analog (mV)",
    "oxygen_i2c" to "Kyslík I2C", "water" to "Vodoměr", "gas" to "Plynoměr", "pulse" to "Impulzní měřič", "generic" to "Měřidlo",
)

private val TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun now() = System.currentTimeMillis() / 1000
fun ts(sec: Long): String = TS.format(Instant.ofEpochSecond(sec).atZone(ZoneId.systemDefault()))
fun round(v: Double, places: Int): Double = Math.round(v * Math.pow(10.0, places.toDouble())) / Math.pow(10.0, places.toDouble())

/** JSON as Moshi reads it, with whole numbers made Long (ids, counts) so they are written back without ".0". */
fun norm(v: Any?): Any? = when (v) {
    is Double -> if (v % 1.0 == 0.0 && kotlin.math.abs(v) < 1e15) v.toLong() else v
    is Map<*, *> -> v.entries.associate { it.key.toString() to norm(it.value) }
    is List<*> -> v.map(::norm)
    else -> v
}

fun Map<String, Any?>.str(key: String) = this[key] as? String
fun Map<String, Any?>.num(key: String, default: Number) = this[key] as? Number ?: default
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.map(key: String) = this[key] as? Map<String, Any?> ?: emptyMap()
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.list(key: String) = this[key] as? List<Map<String, Any?>> ?: emptyList()
