package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DownlinkProfileDto

/**
 * Copies the MQTT fields into [profile] and passes it to [onSave]. Port falls
 * back to 1883 and is kept in 1..65535, QoS falls back to 1 and is kept in 1..2,
 * a blank client prefix becomes "lrw-admin-".
 */
internal fun AdminMqttCardConnectSave(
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
            mqttTopic = topic.value.trim(),
            mqttHost = host.value.trim(),
            mqttPort = port.value.toIntOrNull()?.coerceIn(1, 65535) ?: 1883,
            mqttUser = user.value.trim(),
            mqttPass = pass.value,
            mqttClientPrefix = clientPrefix.value.trim().ifBlank { "lrw-admin-" },
            mqttQos = qos.value.toIntOrNull()?.coerceIn(1, 2) ?: 1,
            mqttEnabled = enabled.value,
        ),
    )
}
