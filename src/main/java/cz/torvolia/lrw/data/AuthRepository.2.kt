package cz.torvolia.lrw.data

import org.json.JSONObject
import retrofit2.HttpException

private const val SESSION_MAX_AGE_MS = 60L * 60L * 1000L

private fun httpErrorMessage(e: HttpException, fallback: String): String {
    // Any failure reading the error body yields an empty string, so the fallback message is used
    // instead.
    val raw = runCatching { e.response()?.errorBody()?.string() }.getOrNull().orEmpty()
    if (raw.isNotBlank()) {
        // A body that is not JSON or has no non-blank "error" falls through, e.g. fallback "Save
        // failed." with 500 gives "Save failed. HTTP 500."
        val apiError = runCatching { JSONObject(raw).optString("error", "") }.getOrDefault("")
        if (apiError.isNotBlank()) return apiError
    }
    return "$fallback HTTP ${e.code()}."
}

/**
 * Fills every missing field with a default so the save request is complete; device keys pass
 * through unchanged.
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

    // A missing notification_enabled counts as off.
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

    val allowedGlobal = global ?: AdminGlobalDto(0)

    // A missing is_enabled counts as enabled, unlike notification_enabled.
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

    return AdminSaveRequest(
        settings = apps,
        devices = devs,
        global = allowedGlobal,
        downlink_profiles = downlinks,
        mobile_update = mobile_update ?: AppUpdateResponse(minimum_mobile_version = "1.0", minimum_mobile_version_code = 1)
    )
}

/** Accepts typed DTOs or raw JSON maps; entries with non-string keys or other values are dropped. */
private fun adminThresholdMap(raw: Any?): Map<String, AdminThresholdDto> {
    // Null or non-map input yields no thresholds.
    val map = raw as? Map<*, *> ?: return emptyMap()
    return map.mapNotNull { (key, value) ->
        val metric = key as? String ?: return@mapNotNull null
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
