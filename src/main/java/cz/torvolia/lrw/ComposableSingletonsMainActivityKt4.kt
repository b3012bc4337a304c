package cz.torvolia.lrw

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import cz.torvolia.lrw.ui.lrwText

object ComposableSingletonsMainActivityKt4 : Function2<Composer, Int, Unit> {
    
    override fun invoke(composer: Composer, p2: Int) {
        // Bold text at the default size, since no fontSize is passed; no arguments are read.
        Text(
            text = "Smazat uživatele?",
            color = lrwText,
            fontWeight = FontWeight.Bold
        )
    }
}
