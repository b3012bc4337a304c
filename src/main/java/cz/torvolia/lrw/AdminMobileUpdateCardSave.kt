package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AppUpdateResponse

/**
 * First press enters edit mode. In edit mode, coerces [version]/[versionCode]
 * (blank version becomes "1.0", version code at least 1), forwards everything
 * to [onSave] and collapses edit mode again.
 */
internal fun AdminMobileUpdateCardSave(
    onSave: (AppUpdateResponse) -> Unit,
    editing: MutableState<Boolean>,
    version: MutableState<String>,
    versionCode: MutableState<String>,
    downloadUrl: MutableState<String>,
    notes: MutableState<String>,
    mandatory: MutableState<Boolean>,
): () -> Unit = {
    if (!editing.value) {
        // The first press only opens edit mode. Nothing is sent to onSave until the second press.
        editing.value = true
    } else {
        // ok is always true, and versionCode "0" or empty becomes 1.
        onSave(
            AppUpdateResponse(
                ok = true,
                latest_version = version.value.trim().ifBlank { "1.0" },
                latest_version_code = versionCode.value.toIntOrNull()?.coerceAtLeast(1) ?: 1,
                download_url = downloadUrl.value.trim(),
                notes = notes.value.trim(),
                mandatory = mandatory.value,
            ),
        )
        // Collapses only after onSave returns. If onSave throws, edit mode stays open.
        editing.value = false
    }
}
