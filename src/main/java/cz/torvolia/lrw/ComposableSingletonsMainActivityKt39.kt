package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object ComposableSingletonsMainActivityKt39 : Function3<LazyItemScope, Composer, Int, Unit> {
    
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // The 0xFF alpha byte makes the colour fully opaque; priority is a plain string, not
        // checked here.
        NotificationRuleRow(
            title = "Kritické alarmy",
            detail = "Offline zařízení, nízká baterie, kritické limity veličin.",
            color = Color(0xFFA41D1D),
            priority = "ihned"
        )
    }
}
