/*
 * Keeps the mobile client's login session and sends every server call the app makes through one
 * Retrofit API. Session state lives in two places: a private SharedPreferences file holding
 * expiry, username, role, CSRF token, unlock flag and FCM token, and a persistent cookie jar used
 * by the lazily built HTTP client. A session counts only when both agree. Login or registration
 * fills both, validateSession refreshes them from the server, and clear or logout wipes both.
 * Mutating admin calls read the stored CSRF token first, and responses with ok false become
 * IllegalStateException carrying the server's error text or a fixed fallback.
 */
package cz.torvolia.lrw.data

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import cz.torvolia.lrw.BuildConfig
import cz.torvolia.lrw.NotificationSettings

import kotlinx.coroutines.tasks.await

import org.json.JSONObject

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class AuthRepository(context: Context) {
    private val appContext = context.applicationContext
    /**
     * All keys in the companion object live in this one file, so clear() wipes the whole session
     * in one edit, including the stored FCM token and the unlock flag.
     */
    private val prefs = appContext.getSharedPreferences("lrw_auth", Context.MODE_PRIVATE)
    /**
     * Shared with the HTTP client below, so cookies the server sets at login are sent on later
     * calls; hasLocalSession checks them alongside the stored expiry.
     */
    private val cookieJar = PersistentCookieJar(appContext)

    /**
     * Built on first use, so constructing the repository does no network setup, and every call
     * through it shares the same cookie jar instance.
     */
    private val api: MobileApi by lazy {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val client = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // BASIC logs request and response lines only, not headers or bodies.
                    level = HttpLoggingInterceptor.Level.BASIC
                }
            )
            .build()
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(MobileApi::class.java)
    }

    /**
     * A session counts only while the locally stored expiry lies in the future and the cookie jar
     * still holds cookies; after clear() the expiry reads 0, so this is false.
     */
    fun hasLocalSession(): Boolean {
        return expiresAt() > System.currentTimeMillis() && cookieJar.hasCookies()
    }

    /**
     * Offers unlock for a live session when either the flag set by login or registration is stored
     * or a non-blank username is stored.
     */
    fun hasBiometricUnlock(): Boolean {
        return hasLocalSession() && (
            prefs.getBoolean(KEY_BIOMETRIC_UNLOCK, false) ||
                !prefs.getString(KEY_USERNAME, null).isNullOrBlank()
            )
    }

    /**
     * Clamped at zero, so an expired session reports 0 rather than a negative count; an expiry
     * 90,000 ms in the past gives 0.
     */
    fun sessionMillisRemaining(): Long {
        return (expiresAt() - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /**
     * Returns false without a network call when there is no local session. Otherwise it asks the
     * server: only an HTTP 401 clears the session, while any other failure, such as no network,
     * keeps the local session and reports it valid.
     */
    suspend fun validateSession(): Boolean {
        if (!hasLocalSession()) return false
        val result = runCatching { api.status() }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is HttpException && error.code() == 401) {
                clear()
                return false
            }
            return true
        }
        val status = result.getOrNull()
        // A response that arrived but lacks ok true reports invalid without clearing stored state.
        if (status?.ok != true) {
            return false
        }
        // A blank or missing CSRF token leaves the previously stored one in place.
        status.csrf?.takeIf { it.isNotBlank() }?.let {
            prefs.edit().putString(KEY_CSRF, it).apply()
        }
        // Accounts with the live role are signed out here, matching the refusal in login.
        if (status.user?.role.equals("live", ignoreCase = true)) {
            clear()
            return false
        }
        status.user?.let {
            prefs.edit()
                .putString(KEY_USERNAME, it.username ?: "")
                .putString(KEY_ROLE, it.role ?: "")
                .apply()
        }
        // Token registration is best effort; its failure does not change the result.
        runCatching { registerCurrentFcmToken() }
        return true
    }

    /**
     * HTTP errors become IllegalStateException with a user-facing message, 401 distinguished from
     * other codes; other exceptions such as network IO errors pass through unchanged. On success
     * the stored expiry is one hour from now (SESSION_MAX_AGE_MS), not a value from the server.
     */
    suspend fun login(username: String, password: String) {
        val response = try {
            api.login(username = username, password = password, client = "full")
        } catch (error: HttpException) {
            if (error.code() == 401) {
                throw IllegalStateException("Špatné uživatelské jméno nebo heslo.")
            }
            throw IllegalStateException("Server vrátil chybu ${error.code()}.")
        }
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Přihlášení se nepodařilo.")
        }
        // Checked before anything is stored, and clear() also drops any cookies the login response
        // set.
        if (response.user?.role.equals("live", ignoreCase = true)) {
            clear()
            throw IllegalStateException("Tento ucet ma pristup jen do LRW Live aplikace.")
        }
        // Missing server fields fall back to the typed username and the role "admin"; the unlock
        // flag is set here so hasBiometricUnlock can offer unlock later.
        prefs.edit()
            .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + SESSION_MAX_AGE_MS)
            .putString(KEY_USERNAME, response.user?.username ?: username)
            .putString(KEY_ROLE, response.user?.role ?: "admin")
            .putString(KEY_CSRF, response.csrf ?: "")
            .putBoolean(KEY_BIOMETRIC_UNLOCK, true)
            .apply()
        runCatching { registerCurrentFcmToken() }
    }

    /**
     * Stores the session the same way as login, but every HTTP error yields one message carrying
     * the status code.
     */
    suspend fun register(username: String, password: String) {
        val response = try {
            api.register(RegisterRequest(username = username, password = password))
        } catch (error: HttpException) {
            throw IllegalStateException("Registrace selhala: server vrátil chybu ${error.code()}.")
        }
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Registrace se nepodařila.")
        }
        prefs.edit()
            .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + SESSION_MAX_AGE_MS)
            .putString(KEY_USERNAME, response.user?.username ?: username)
            .putString(KEY_ROLE, response.user?.role ?: "admin")
            .putString(KEY_CSRF, response.csrf ?: "")
            .putBoolean(KEY_BIOMETRIC_UNLOCK, true)
            .apply()
        runCatching { registerCurrentFcmToken() }
    }

    /**
     * Order matters: unregistering the FCM token needs the stored token and the session cookies,
     * both of which clear() removes, so it runs first. Failures in either network step are
     * ignored, so local sign-out always happens.
     */
    suspend fun logout() {
        runCatching { unregisterCurrentFcmToken() }
        runCatching { api.logout() }
        clear()
    }

    /**
     * Exceptions from fetching the token or from registration propagate; the callers in this class
     * wrap the call in runCatching.
     */
    suspend fun registerCurrentFcmToken() {
        val token = FirebaseMessaging.getInstance().token.await()
        registerFcmToken(token)
    }

    suspend fun registerFcmToken(token: String) {
        // Returns silently for a blank token or without a local session, since the request relies
        // on the session cookies.
        if (token.isBlank() || !hasLocalSession()) return
        val response = api.registerFcmToken(fcmTokenRequest(token))
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Registrace notifikací se nepodařila.")
        }
        // Registering the device for auth approvals is secondary, and its failure is ignored. The
        // token is saved only after the main registration succeeded; logout later unregisters that
        // saved token.
        runCatching {
            api.registerAuthApprovalDevice(fcmTokenRequest(token))
        }
        prefs.edit().putString(KEY_FCM_TOKEN, token).apply()
    }

    suspend fun decideAuthApproval(approvalId: Long, approvalToken: String, approve: Boolean) {
        // Null if no token was ever registered. The approval token passed in goes into the
        // request's approval_token field, and this stored FCM token goes into device_token.
        val deviceToken = prefs.getString(KEY_FCM_TOKEN, null)
        val response = api.decideAuthApproval(
            AuthApprovalDecisionRequest(
                approval_id = approvalId,
                approval_token = approvalToken,
                decision = if (approve) "approve" else "deny",
                device_token = deviceToken
            )
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Odeslání ověření se nepodařilo.")
        }
    }

    /**
     * Resends the current token with the present notification toggles from fcmTokenRequest, so the
     * server sees changed preferences. Returns false only when there is no session; exceptions
     * propagate.
     */
    suspend fun syncFcmSettings(): Boolean {
        if (!hasLocalSession()) return false
        val token = FirebaseMessaging.getInstance().token.await()
        registerFcmToken(token)
        return true
    }

    private suspend fun unregisterCurrentFcmToken() {
        // Nothing is sent when no token was ever saved or clear() already ran, and unregistration
        // errors are swallowed.
        val token = prefs.getString(KEY_FCM_TOKEN, null) ?: return
        runCatching {
            api.unregisterFcmToken(FcmTokenRequest(token = token, app_version = "1.0"))
        }
    }

    /**
     * Reads every notification toggle at call time, so each registration carries the current
     * preferences.
     */
    private fun fcmTokenRequest(token: String): FcmTokenRequest {
        return FcmTokenRequest(
            token = token,
            app_version = "1.0",
            enabled = NotificationSettings.globalEnabled(appContext),
            critical_enabled = NotificationSettings.criticalEnabled(appContext),
            warning_enabled = NotificationSettings.warningEnabled(appContext),
            service_enabled = NotificationSettings.serviceEnabled(appContext),
            sound_enabled = NotificationSettings.soundEnabled(appContext),
            vibration_enabled = NotificationSettings.vibrationEnabled(appContext)
        )
    }

    /**
     * Devices are required and throw on failure; alarms are optional, and a thrown error or ok
     * false there yields an empty alarm list instead.
     */
    suspend fun loadOverview(): OverviewData {
        val payload = api.devices()
        if (!payload.ok) {
            throw IllegalStateException(payload.error ?: "Zařízení se nepodařilo načíst.")
        }
        val alarmPayload = runCatching { api.alarms() }.getOrNull()
        return OverviewData(
            devices = payload.devices,
            alarms = if (alarmPayload?.ok == true) alarmPayload.alarms else emptyList(),
            serverNow = payload.server_now
        )
    }

    suspend fun loadLiveOverview(): LiveResponse {
        val payload = api.liveOverview()
        if (!payload.ok) {
            throw IllegalStateException(payload.error ?: "Zivy prehled se nepodarilo nacist.")
        }
        return payload
    }

    suspend fun loadChart(
        application: String,
        device: String,
        metric: String,
        from: String? = null,
        to: String? = null
    ): ChartResponse {
        val payload = api.chart(application = application, device = device, metric = metric, from = from, to = to)
        if (!payload.ok) {
            throw IllegalStateException(payload.error ?: "Graf se nepodařilo načíst.")
        }
        return payload
    }

    suspend fun loadRecords(
        application: String,
        device: String? = null,
        from: String? = null,
        to: String? = null,
        page: Int = 1,
        pageSize: Int = 3
    ): MeasurementRecordsResponse {
        // A blank device filter is sent as null, the same as no filter; by default the call
        // requests page 1 with 3 records.
        val payload = api.records(
            application = application,
            device = device?.takeIf { it.isNotBlank() },
            from = from,
            to = to,
            page = page,
            pageSize = pageSize
        )
        if (!payload.ok) {
            throw IllegalStateException(payload.error ?: "Záznamy se nepodařilo načíst.")
        }
        return payload
    }

    /**
     * Fetches the stored CSRF token first, so a missing token throws before any request.
     */
    suspend fun resolveAlarm(id: Long) {
        val response = api.updateAlarm(
            csrfToken = csrfToken(),
            payload = AlarmActionRequest(id = id, action = "resolve")
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Alarm se nepodařilo vymazat.")
        }
    }

    suspend fun resolveAlarms(ids: List<Long>) {
        // Duplicates are removed and the remaining ids are resolved one by one. The first failure
        // stops the loop and leaves earlier ids already resolved; [4, 4, 7] sends two requests.
        ids.distinct().forEach { id -> resolveAlarm(id) }
    }

    /**
     * Settings are required and the users list is optional. Any exception from the users call,
     * whatever its cause, is reported with the superadmin-only message, while an ok false response
     * uses the server's error.
     */
    suspend fun loadAdminData(): AdminData {
        val settings = api.adminSettings()
        if (!settings.ok) {
            throw IllegalStateException(settings.error ?: "Administraci se nepodařilo načíst.")
        }
        val usersResult = runCatching { api.adminUsers() }
        val usersPayload = usersResult.getOrNull()
        return AdminData(
            settings = settings,
            users = if (usersPayload?.ok == true) usersPayload.items else emptyList(),
            usersError = when {
                usersResult.isFailure -> "Seznam uživatelů je dostupný jen pro superadmina."
                usersPayload != null && !usersPayload.ok -> usersPayload.error ?: "Uživatele se nepodařilo načíst."
                else -> null
            }
        )
    }

    /**
     * Converts the loaded settings back into a save request through toSaveRequest, which fills
     * absent fields with defaults.
     */
    suspend fun saveAdminSettings(settings: AdminSettingsResponse) {
        val response = api.saveAdminSettings(csrfToken = csrfToken(), payload = settings.toSaveRequest())
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Nastavení se nepodařilo uložit.")
        }
    }

    /**
     * Archive, restore and delete of gateways and devices all use the same endpoint and differ
     * only in mode, target and whether device_id is set.
     */
    suspend fun archiveGateway(applicationId: String) {
        val response = api.archiveAdminItem(
            csrfToken = csrfToken(),
            payload = ArchiveRequest(mode = "archive", target = "application", application_id = applicationId)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Branu se nepodarilo archivovat.")
        }
    }

    suspend fun archiveDevice(applicationId: String, deviceId: String) {
        val response = api.archiveAdminItem(
            csrfToken = csrfToken(),
            payload = ArchiveRequest(mode = "archive", target = "device", application_id = applicationId, device_id = deviceId)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Zarizeni se nepodarilo archivovat.")
        }
    }

    suspend fun loadArchiveItems(): ArchiveItemsResponse {
        val payload = api.adminArchive()
        if (!payload.ok) {
            throw IllegalStateException(payload.error ?: "Archiv se nepodarilo nacist.")
        }
        return payload
    }

    suspend fun restoreGateway(applicationId: String) {
        val response = api.archiveAdminItem(
            csrfToken = csrfToken(),
            payload = ArchiveRequest(mode = "restore", target = "application", application_id = applicationId)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Branu se nepodarilo obnovit.")
        }
    }

    suspend fun restoreDevice(applicationId: String, deviceId: String) {
        val response = api.archiveAdminItem(
            csrfToken = csrfToken(),
            payload = ArchiveRequest(mode = "restore", target = "device", application_id = applicationId, device_id = deviceId)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Zarizeni se nepodarilo obnovit.")
        }
    }

    suspend fun deleteArchivedGateway(applicationId: String) {
        val response = api.archiveAdminItem(
            csrfToken = csrfToken(),
            payload = ArchiveRequest(mode = "delete", target = "application", application_id = applicationId)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Branu se nepodarilo trvale smazat.")
        }
    }

    suspend fun deleteArchivedDevice(applicationId: String, deviceId: String) {
        val response = api.archiveAdminItem(
            csrfToken = csrfToken(),
            payload = ArchiveRequest(mode = "delete", target = "device", application_id = applicationId, device_id = deviceId)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Zarizeni se nepodarilo trvale smazat.")
        }
    }

    suspend fun updateAdminUser(userId: Long, role: String, active: Boolean, password: String = "") {
        val response = api.updateAdminUser(
            csrfToken = csrfToken(),
            payload = AdminUserUpdateRequest(user_id = userId, role = role, is_active = active, password = password)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Uživatele se nepodařilo uložit.")
        }
    }

    suspend fun createAdminUser(username: String, password: String, role: String) {
        val response = api.createAdminUser(
            csrfToken = csrfToken(),
            payload = AdminUserCreateRequest(username = username, password = password, role = role)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Uživatele se nepodařilo vytvořit.")
        }
    }

    suspend fun deleteAdminUser(userId: Long) {
        val response = api.deleteAdminUser(
            csrfToken = csrfToken(),
            payload = AdminUserDeleteRequest(user_id = userId)
        )
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Uživatele se nepodařilo smazat.")
        }
    }

    /**
     * Unlike the other calls here, HTTP errors are turned into messages by httpErrorMessage, which
     * prefers the error field of the response body.
     */
    suspend fun sendDownlink(payload: DownlinkRequest): DownlinkResponse {
        val response = try {
            api.sendDownlink(csrfToken = csrfToken(), payload = payload)
        } catch (error: HttpException) {
            throw IllegalStateException(httpErrorMessage(error, "Downlink se nepodařilo odeslat."))
        }
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Downlink se nepodařilo odeslat.")
        }
        return response
    }

    suspend fun loadAppUpdate(): AppUpdateResponse {
        val response = api.appUpdate()
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Informace o aktualizaci se nepodařilo načíst.")
        }
        return response
    }

    suspend fun loadEvents(): List<EventDto> {
        val response = api.events()
        if (!response.ok) {
            throw IllegalStateException(response.error ?: "Historii událostí se nepodařilo načíst.")
        }
        return response.events
    }

    /**
     * Blank or missing values read as "admin", the default the login paths store for a missing role.
     */
    fun currentUsername(): String = prefs.getString(KEY_USERNAME, null).orEmpty().ifBlank { "admin" }

    /**
     * Handles blank values the same way as currentUsername: a missing or blank role reads as
     * "admin".
     */
    fun currentRole(): String = prefs.getString(KEY_ROLE, null).orEmpty().ifBlank { "admin" }

    /**
     * Wipes every stored preference and all cookies; afterwards hasLocalSession is false and
     * csrfToken throws.
     */
    fun clear() {
        prefs.edit().clear().apply()
        cookieJar.clear()
    }

    /**
     * Returns 0 when nothing is stored, which always lies in the past.
     */
    private fun expiresAt(): Long = prefs.getLong(KEY_EXPIRES_AT, 0L)

    /**
     * Every mutating admin call goes through here, so without a non-blank stored token it fails
     * with IllegalStateException before sending.
     */
    private fun csrfToken(): String {
        return prefs.getString(KEY_CSRF, null)?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("Chybí bezpečnostní token. Odhlas se a znovu přihlas.")
    }

    private companion object {
        const val KEY_EXPIRES_AT = "expires_at"
        const val KEY_USERNAME = "username"
        const val KEY_ROLE = "role"
        const val KEY_CSRF = "csrf"
        const val KEY_BIOMETRIC_UNLOCK = "biometric_unlock"
        const val KEY_FCM_TOKEN = "fcm_token"
    }
}

/**
 * 60 × 60 × 1000 = 3,600,000 ms, one hour from the moment of login or registration.
 */
private const val SESSION_MAX_AGE_MS = 60L * 60L * 1000L

/**
 * Reads the error body, parses it as JSON and returns its error field when non-blank; unreadable
 * or non-JSON bodies use the fallback. For code 500 with body {"error":"x"} the result is "x", and
 * with an empty body it is the fallback followed by " HTTP 500.".
 */
private fun httpErrorMessage(e: HttpException, fallback: String): String {
    val raw = runCatching { e.response()?.errorBody()?.string() }.getOrNull().orEmpty()
    if (raw.isNotBlank()) {
        val apiError = runCatching { JSONObject(raw).optString("error", "") }.getOrDefault("")
        if (apiError.isNotBlank()) return apiError
    }
    return "$fallback HTTP ${e.code()}."
}

/**
 * Absent values get defaults so the save request is complete; a device with null pulse_factor and
 * decimals is saved with 0.01 and 3.
 */
private fun AdminSettingsResponse.toSaveRequest(): AdminSaveRequest {
    val apps = settings.mapValues { (_, app) ->
        AdminApplicationDto(
            label = app.label ?: "Měřidlo",
            unit = app.unit ?: "m³",
            pulse_factor = app.pulse_factor ?: 0.01,
            decimals = app.decimals ?: 3
        )
    }

    // Device notifications are enabled only when explicitly true, so null saves as false.
    // Thresholds pass through adminThresholdMap, so both typed and raw map values are accepted.
    val devs = devices.mapValues { (_, dev) ->
        AdminDeviceSaveDto(
            label = dev.label ?: "Měřidlo",
            type = dev.type ?: "generic",
            unit = dev.unit ?: "m³",
            pulse_factor = dev.pulse_factor ?: 0.01,
            decimals = dev.decimals ?: 3,
            cycle_minutes = dev.cycle_minutes ?: 5,
            o2_mv_offset = dev.o2_mv_offset ?: 0.0,
            notification_enabled = dev.notification_enabled == true,
            notification_thresholds = adminThresholdMap(dev.notification_thresholds),
            keys = dev.keys
        )
    }

    // An absent global block is replaced with AdminGlobalDto(0), so the request always carries
    // one.
    val globalSettings = global ?: AdminGlobalDto(0)

    // Profiles count as enabled unless explicitly false, so a null is_enabled saves as true;
    // absent port and QoS default to 1883 and 1.
    val downlinks = downlink_profiles.mapValues { (_, p) ->
        DownlinkProfileSaveDto(
            application_topic_id = p.application_topic_id ?: "",
            downlink_method = p.downlink_method ?: "chirpstack_api",
            chirpstack_api_url = p.chirpstack_api_url ?: "",
            chirpstack_api_token = p.chirpstack_api_token ?: "",
            mqtt_host = p.mqtt_host ?: "",
            mqtt_port = p.mqtt_port ?: 1883,
            mqtt_user = p.mqtt_user ?: "",
            mqtt_pass = p.mqtt_pass ?: "",
            client_id_prefix = p.client_id_prefix ?: "lrw-admin-",
            topic_qos = p.topic_qos ?: 1,
            is_enabled = p.is_enabled != false
        )
    }

    // An absent mobile_update block is sent with a fixed default version.
    return AdminSaveRequest(
        applications = apps,
        devices = devs,
        global = globalSettings,
        downlink_profiles = downlinks,
        mobile_update = mobile_update ?: AppUpdateResponse(latest_version = "1.0", latest_version_code = 1)
    )
}

/** Accepts typed DTOs or raw JSON maps; entries with non-string keys or other values are dropped. */
internal fun adminThresholdMap(raw: Any?): Map<String, AdminThresholdDto> {
    // Anything that is not a map, including null, yields an empty map.
    val map = raw as? Map<*, *> ?: return emptyMap()
    return map.mapNotNull { (key, value) ->
        val metric = key as? String ?: return@mapNotNull null
        // Only Number values convert: {"temp": {"min": 5, "max": "x"}} gives temp with min 5.0 and
        // max null.
        when (value) {
            is AdminThresholdDto -> metric to value
            is Map<*, *> -> metric to AdminThresholdDto(
                min = (value["min"] as? Number)?.toDouble(),
                max = (value["max"] as? Number)?.toDouble()
            )
            else -> null
        }
    }.toMap()
}
