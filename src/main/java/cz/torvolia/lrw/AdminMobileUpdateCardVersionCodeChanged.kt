package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

/** versionCode keeps only the digits of the input. */
internal fun AdminMobileUpdateCardVersionCodeChanged(
    versionCode: MutableState<String>,
): (String) -> Unit = { versionCode.value = it.filter(Char::isDigit) }
