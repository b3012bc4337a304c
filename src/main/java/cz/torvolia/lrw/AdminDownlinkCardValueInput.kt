/*
 * Forwards each received string unchanged, together with the held value state, to
 * adminDownlinkCardSetValue.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardValueInput(
    private val value: MutableState<String>
) : (String) -> Unit {
    override fun invoke(next: String) {
        adminDownlinkCardSetValue(value, next)
    }
}
