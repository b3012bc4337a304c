/*
 * Renders the update-status card as a padded column: a title chosen by the caller's update flag,
 * two rows of metric tiles, an optional notice, release notes and action buttons. Every displayed
 * server value is read from the shared update state, so once that state is replaced the card
 * recomposes with the new response. The check button hands that same state, along with the loading
 * and error states, to checkUpdate. A download button appears only when the response carries a
 * non-blank URL.
 */
package cz.torvolia.lrw

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.AppUpdateResponse
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwNavy
import cz.torvolia.lrw.ui.lrwText
import kotlinx.coroutines.CoroutineScope

/**
 * hasUpdate is a plain Boolean fixed at construction, unlike update, so the title, the
 * server-version colour and the notice follow whatever the caller computed even if update.value
 * later changes.
 */
internal class AppUpdateScreenColumnContent(
    private val hasUpdate: Boolean,
    private val update: MutableState<AppUpdateResponse?>,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val repository: AuthRepository,
    private val context: Context,
){
    
    /**
     * Invoked as a function with the caller's ColumnScope; it returns nothing and touches shared
     * state only through the button callbacks.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Brings the supplied ColumnScope into receiver position so ColumnScope members resolve
        // inside this body.
        with(columnScope) {
            Column(
                modifier = Modifier.padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                SectionTitle(
                    if (hasUpdate) "Nová verze je dostupná" else "Aplikace je aktuální",
                    "TORVOLIA LRW"
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Modifier.weight(1f) on both tiles in a row splits the width evenly, leaving
                    // the 8 dp spacing between them.
                    CompactMetricTile("Nainstalováno", "1.0", Modifier.weight(1f), true)
                    CompactMetricTile(
                        "Na serveru",
                        update.value?.latest_version ?: "-",
                        Modifier.weight(1f),
                        true,
                        color = if (hasUpdate) lrwGreen else lrwText
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // With a response whose latest_version_code is 3 this shows "1 → 3"; with no
                    // response, or a null code, it shows "1 → 1".
                    CompactMetricTile(
                        "Kód verze",
                        "1 → ${update.value?.latest_version_code ?: 1}",
                        Modifier.weight(1f),
                        true
                    )
                    // Comparing with true treats a missing response or a null mandatory flag as
                    // optional, so the tile reads "volitelná" in muted colour.
                    CompactMetricTile(
                        "Typ",
                        if (update.value?.mandatory == true) "povinná" else "volitelná",
                        Modifier.weight(1f),
                        true,
                        color = if (update.value?.mandatory == true) warningOrange else lrwMuted
                    )
                }
                // The notice's title and its third argument both follow the mandatory flag, so a
                // mandatory update gets the required-update wording.
                if (hasUpdate) {
                    InfoPanel(
                        if (update.value?.mandatory == true) "Vyžadovaná aktualizace" else "Nová verze je dostupná",
                        "Zkontroluj změny a stáhni APK z bezpečného odkazu serveru.",
                        update.value?.mandatory == true
                    )
                }
                // Falls back to a fixed placeholder sentence when there is no response or its
                // notes are null.
                Text(update.value?.notes ?: "Zatím nejsou dostupné poznámky k verzi.", color = lrwMuted, fontSize = 13.sp, lineHeight = 18.sp)
                // The click passes the same MutableState holders this card reads, so whatever
                // checkUpdate writes into update is reflected here on recomposition.
                Button(
                    onClick = {
                        checkUpdate(scope, loading, error, repository, update)
                        },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = lrwGreen)
                ) { Text("Zkontrolovat aktualizaci", fontWeight = FontWeight.Bold) }
                // orEmpty turns a missing response or null URL into an empty string, and the blank
                // check then hides the download button for empty or whitespace-only values.
                val url = update.value?.download_url.orEmpty()
                if (url.isNotBlank()) {
                    Button(
                        onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = lrwNavy)
                    ) { Text("Stáhnout APK", fontWeight = FontWeight.Bold) }
                }
            }
        }
    }
    
}
