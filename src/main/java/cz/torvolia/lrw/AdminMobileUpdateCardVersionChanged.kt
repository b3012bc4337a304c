/*
 * Keeps the raw version text; saving trims it, and a blank one becomes "1.0".
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMobileUpdateCardVersionChanged(
    version: MutableState<String>,
): (String) -> Unit = { version.value = it }
