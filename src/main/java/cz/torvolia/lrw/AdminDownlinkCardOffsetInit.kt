/*
 * Creates the offset text state. buildDownlinkRequest reads it with parseAdminDouble, so the
 * initial "0" gives a pulse start of 0.0.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminDownlinkCardOffsetInit : () -> MutableState<String> {
    /**
     * Offset text starts at "0" rather than empty.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("0")
}
