/*
 * Builds a setter that keeps notes exactly as typed; only saving trims them.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMobileUpdateCardNotesChanged(
    notes: MutableState<String>,
): (String) -> Unit = { notes.value = it }
