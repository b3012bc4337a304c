package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DownlinkProfileDto

/**
 * Copies the MQTT fields into [profile] and passes it to [onSave]. Port falls
 * back to 1883 and is kept in 1..65535, QoS falls back to 1 and is kept in 1..2,
 * a blank client prefix becomes "lrw-admin-".
 */
internal fun AdminMqttCardSave(
    onSave: (DownlinkProfileDto) -> Unit,
    profile: DownlinkProfileDto,
    topic: MutableState<String>,
    host: MutableState<String>,
    port: MutableState<String>,
    user: MutableState<String>,
    pass: MutableState<String>,
    clientPrefix: MutableState<String>,
    qos: MutableState<String>,
    enabled: MutableState<Boolean>,
): () -> Unit = {
    onSave(
        profile.copy(
            application_topic_id = topic.value.trim(),
            mqtt_host = host.value.trim(),
            mqtt_port = port.value.toIntOrNull()?.coerceIn(1, 65535) ?: 1883,
            mqtt_user = user.value.trim(),
            mqtt_pass = pass.value,
            client_id_prefix = clientPrefix.value.trim().ifBlank { "lrw-admin-" },
            topic_qos = qos.value.toIntOrNull()?.coerceIn(1, 2) ?: 1,
            is_enabled = enabled.value,
        ),
    )
}
