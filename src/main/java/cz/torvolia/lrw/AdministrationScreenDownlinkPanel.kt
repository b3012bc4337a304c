package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DownlinkResponse

/**
 * Invokes downlink detail rendering.
 *
 * @param downlinkResult Shared mutable holder with the latest downlink response.
 */
internal class AdministrationScreenDownlinkPanel(
    private val downlinkResult: MutableState<DownlinkResponse?>
) {

    /**
     * Shows hexadecimal and Base64 representations for the downlink payload.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The result is read twice, once per field, and a null result or field shows "-". For
        // example, no response yields "HEX - · Base64 -".
        val downlinkDetail = "HEX ${administrationScreenDownlinkResult(downlinkResult)?.hex ?: "-"} · Base64 ${administrationScreenDownlinkResult(downlinkResult)?.base64 ?: "-"}"
        InfoPanel("Downlink detail", downlinkDetail)
    }
}
