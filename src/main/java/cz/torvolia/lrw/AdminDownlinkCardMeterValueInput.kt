/*
 * A text-change callback bound to one state holder. Each edit is stored exactly as typed, with no
 * trimming or parsing; buildDownlinkRequest trims and parses it later.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardMeterValueInput(
    private val value: MutableState<String>
) : (String) -> Unit {
    /**
     * Behaves the same as AdminDownlinkCardValueInput, writing the text into value.
     */
    override fun invoke(next: String) {
        adminDownlinkCardSetValue(value, next)
    }
}
