/*
 * Carries one device's live state: identity, online flag, age, primary reading, signal and
 * metrics.
 */
package cz.torvolia.lrw.data

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class LiveDeviceDto(
    val id: String? = null,
    val name: String? = null,
    val dev_eui: String? = null,
    val type: String? = null,
    val type_label: String? = null,
    val online: Boolean = false,
    val received_at: String? = null,
    val age_seconds: Long? = null,
    val primary: LivePrimaryDto? = null,
    val signal: LiveSignalDto? = null,
    val metrics: List<LiveMetricDto> = emptyList(),
)
