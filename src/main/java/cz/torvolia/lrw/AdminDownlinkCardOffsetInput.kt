/*
 * Forwards each received string unchanged, together with the held offset state, to
 * adminDownlinkCardSetOffset.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardOffsetInput(
    private val offset: MutableState<String>
) : (String) -> Unit {
    override fun invoke(next: String) {
        adminDownlinkCardSetOffset(offset, next)
    }
}
