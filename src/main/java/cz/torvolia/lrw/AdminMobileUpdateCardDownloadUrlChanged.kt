/*
 * Builds a setter that keeps the raw URL; AdminMobileUpdateCardSave trims it later.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMobileUpdateCardDownloadUrlChanged(
    downloadUrl: MutableState<String>,
): (String) -> Unit = { downloadUrl.value = it }
