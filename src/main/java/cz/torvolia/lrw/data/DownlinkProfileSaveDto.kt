/*
 * Downlink profile for saving: topic id, MQTT host, port and user, client prefix, QoS and enabled
 * are required; method defaults to chirpstack_api, API fields and password to empty.
 */
package cz.torvolia.lrw.data

data class DownlinkProfileSaveDto(
    val application_topic_id: String,

    val downlink_method: String = "chirpstack_api",

    val chirpstack_api_url: String = "",
    val chirpstack_api_token: String = "",

    val mqtt_host: String,
    val mqtt_port: Int,
    val mqtt_user: String,
    val mqtt_pass: String = "",

    val client_id_prefix: String,
    val topic_qos: Int,
    val is_enabled: Boolean
)
