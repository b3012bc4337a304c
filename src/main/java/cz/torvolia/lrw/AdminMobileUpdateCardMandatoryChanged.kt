/*
 * Builds a setter for the mandatory flag, which the save step copies unchanged.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMobileUpdateCardMandatoryChanged(
    mandatory: MutableState<Boolean>,
): (Boolean) -> Unit = { mandatory.value = it }
