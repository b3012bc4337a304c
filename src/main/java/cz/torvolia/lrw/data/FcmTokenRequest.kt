package cz.torvolia.lrw.data

// MARK: - FCM token

data class FcmTokenRequest(
    val token: String,
    val platform: String = "android",
    val app_version: String = "1.0",
    val enabled: Boolean = false,
    val critical_enabled: Boolean = false,
    val warning_enabled: Boolean = false,
    val service_enabled: Boolean = false,
    val sound_enabled: Boolean = true,
    val vibration_enabled: Boolean = true,
)
