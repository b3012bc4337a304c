/*
 * A fixed lazy-list item that shows the warning-level notification rule row, coloured with
 * warningOrange from the overview screen.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val WarningsRuleItem: @Composable LazyItemScope.() -> Unit = {
        // Priority is a free string with no validation here.
        NotificationRuleRow(
            title = "Varování",
            detail = "Slabý signál, blížící se limit, horší SNR/RSSI.",
            color = warningOrange,
            priority = "rychle"
        )
}
