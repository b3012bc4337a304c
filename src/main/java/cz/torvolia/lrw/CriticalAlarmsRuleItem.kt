/*
 * Builds one fixed row for the critical alarm rule as a LazyItemScope lambda, to be added to a
 * lazy list.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds no state, so every list that adds it can share this one instance.
 */
internal val CriticalAlarmsRuleItem: @Composable LazyItemScope.() -> Unit = {
        // Priority is a plain string, not checked here.
        NotificationRuleRow(
            title = "Kritické alarmy",
            detail = "Offline zařízení, nízká baterie, kritické limity veličin.",
            color = criticalRed,
            priority = "ihned"
        )
}
