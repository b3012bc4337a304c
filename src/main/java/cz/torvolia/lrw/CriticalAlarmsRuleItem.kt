package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val CriticalAlarmsRuleItem: @Composable LazyItemScope.() -> Unit = {
        // The 0xFF alpha byte makes the colour fully opaque; priority is a plain string, not
        // checked here.
        NotificationRuleRow(
            title = "Kritické alarmy",
            detail = "Offline zařízení, nízká baterie, kritické limity veličin.",
            color = Color(0xFFA41D1D),
            priority = "ihned"
        )
}
