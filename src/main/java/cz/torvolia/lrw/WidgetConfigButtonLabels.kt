/*
 * Keeps the widget configuration button texts as composable RowScope lambdas in one object, so a
 * Button can take one directly as its content.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared button labels for the live widget configuration screen.
object WidgetConfigButtonLabels {
    
    /**
     * Each label is a var, so reassigning one changes that text for every caller; the RowScope
     * receiver lets it be passed as Button content.
     */
    internal var close: @Composable RowScope.() -> Unit = {
        Text("Zav\u0159\u00edt")
    }
    
    /**
     * These properties are plain vars, not Compose state, so reassigning one does not trigger
     * recomposition. A new label appears only where that content is composed again.
     */
    internal var useAutomaticWidget: @Composable RowScope.() -> Unit = {
        Text("Pou\u017e\u00edt automatick\u00fd widget")
    }
    
    internal var addOverview: @Composable RowScope.() -> Unit = {
        Text("P\u0159idat p\u0159ehled")
    }
    
    internal var previous: @Composable RowScope.() -> Unit = {
        Text("P\u0159edchoz\u00ed")
    }
    
    internal var next: @Composable RowScope.() -> Unit = {
        Text("Dal\u0161\u00ed")
    }
    
    internal var backToGateways: @Composable RowScope.() -> Unit = {
        Text("Zp\u011bt na br\u00e1ny")
    }
    
}
