/*
 * Lazy-list item content that passes a numbered step title and a subtitle string to SectionTitle.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val devicesGatewayStepTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("1. Brána", "Vyber bránu, ze které chceš zobrazit zařízení")
}
