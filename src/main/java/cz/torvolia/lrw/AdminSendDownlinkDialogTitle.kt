/*
 * Composable title lambda showing a bold question in lrwText colour, unlike the uncoloured bold
 * button labels.
 */
package cz.torvolia.lrw

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import cz.torvolia.lrw.ui.lrwText

internal val AdminSendDownlinkDialogTitle: @Composable () -> Unit = {
    Text(text = "Odeslat downlink?", color = lrwText, fontWeight = FontWeight.Bold)
}
