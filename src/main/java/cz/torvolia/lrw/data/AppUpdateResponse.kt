/*
 * Holds an update-check result; with no arguments, ok is false and every other field is null.
 */
package cz.torvolia.lrw.data

data class AppUpdateResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val latest_version: String? = null,
    val latest_version_code: Int? = null,
    val download_url: String? = null,
    val notes: String? = null,
    val mandatory: Boolean? = null,
)
