package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object ComposableSingletonsMainActivityKt40 : Function3<LazyItemScope, Composer, Int, Unit> {
    
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Opaque colour like the critical rule; priority is a free string with no validation here.
        NotificationRuleRow(
            title = "Varování",
            detail = "Slabý signál, blížící se limit, horší SNR/RSSI.",
            color = Color(0xFFC2410C),
            priority = "rychle"
        )
    }
}
