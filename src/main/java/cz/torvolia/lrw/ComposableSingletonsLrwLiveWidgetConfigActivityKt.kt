package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared button labels for the live widget configuration screen.
object ComposableSingletonsLrwLiveWidgetConfigActivityKt {
    
    /**
     * Each label is a var, so reassigning one changes that text for every caller; the RowScope
     * receiver lets it be passed as Button content.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text("Zav\u0159\u00edt")
    }
    
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        Text("Pou\u017e\u00edt automatick\u00fd widget")
    }
    
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        Text("P\u0159idat p\u0159ehled")
    }
    
    internal var lambda_4: @Composable RowScope.() -> Unit = {
        Text("P\u0159edchoz\u00ed")
    }
    
    internal var lambda_5: @Composable RowScope.() -> Unit = {
        Text("Dal\u0161\u00ed")
    }
    
    internal var lambda_6: @Composable RowScope.() -> Unit = {
        Text("Zp\u011bt na br\u00e1ny")
    }
    
}
