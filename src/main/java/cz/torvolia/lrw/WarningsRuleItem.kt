package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val WarningsRuleItem: @Composable LazyItemScope.() -> Unit = {
        // Opaque colour like the critical rule; priority is a free string with no validation here.
        NotificationRuleRow(
            title = "Varování",
            detail = "Slabý signál, blížící se limit, horší SNR/RSSI.",
            color = Color(0xFFC2410C),
            priority = "rychle"
        )
}
