/*
 * Forwards each received string unchanged, together with the held calcBytes state, to
 * adminDownlinkCardSetCalcBytes.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardCalcBytesSetter(
    private val calcBytes: MutableState<String>
) : (String) -> Unit {
    override fun invoke(next: String) {
        adminDownlinkCardSetCalcBytes(calcBytes, next)
    }
}
