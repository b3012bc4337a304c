/*
 * Downlink profile as read back: every field is nullable and defaults to null, covering the method
 * choice, ChirpStack API and MQTT settings, topic QoS and the enabled flag.
 */
package cz.torvolia.lrw.data

data class DownlinkProfileDto(
    val application_topic_id: String? = null,

    val downlink_method: String? = null,

    val chirpstack_api_url: String? = null,
    val chirpstack_api_token: String? = null,

    val mqtt_host: String? = null,
    val mqtt_port: Int? = null,
    val mqtt_user: String? = null,
    val mqtt_pass: String? = null,

    val client_id_prefix: String? = null,
    val topic_qos: Int? = null,
    val is_enabled: Boolean? = null
)
