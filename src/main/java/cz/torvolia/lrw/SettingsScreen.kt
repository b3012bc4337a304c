/*
 * Builds the settings list from the repository's account data, a lock flag owned by the caller and
 * a logout callback. A produced state polls the remaining session time every second. A one-time
 * effect starts the update check; its result, loading and error states are remembered here and
 * also passed to AppUpdateScreen. The items run in this order: title, user and role, session
 * timer, lock switch, logout, then whatever AppUpdateScreen adds.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.AppUpdateResponse
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwText
import kotlinx.coroutines.delay

/** Nastavení: the signed-in account and its session, the background lock, logout and the app update. */
@Composable
internal fun SettingsScreen(repository: AuthRepository, lockAfterBackground: MutableState<Boolean>, onLogout: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Update data, loading and error live in remembered states, so checkUpdate and AppUpdateScreen
    // share the same three holders across recompositions.
    val update = remember { mutableStateOf<AppUpdateResponse?>(null) }
    val updateLoading = remember(calculation = AppUpdateScreenLoadingState)
    val updateError = remember(calculation = AppUpdateScreenErrorState)
    // produceState starts from the current value, and its loop is cancelled when the screen leaves
    // composition, so polling stops with it. sessionLeft is read only inside the timer item, so
    // each per-second change recomposes that item rather than the whole screen.
    val sessionLeft by produceState(repository.sessionMillisRemaining()) {
        while (true) {
            delay(1000)
            value = repository.sessionMillisRemaining()
        }
    }
    // The Unit key makes the check run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { checkUpdate(scope, updateLoading, updateError, repository, update) }

    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { SectionTitle("Nastavení", "Účet, zabezpečení a aktualizace") }
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // User and role are read from the repository at composition time and are not
                // polled like the session time.
                CompactMetricTile("Uživatel", repository.currentUsername(), Modifier.weight(1f), true)
                CompactMetricTile("Role", repository.currentRole(), Modifier.weight(1f), true)
            }
        }
        item {
            // Integer division drops the remainder: for example, 125400 ms gives 125 s, shown as
            // "2 min 05 s".
            val seconds = sessionLeft / 1000
            CompactMetricTile("Přihlášení platí ještě", "%d min %02d s".format(seconds / 60, seconds % 60), Modifier.fillMaxWidth(), true)
        }
        item {
            // The whole row is toggleable with the switch role. Tapping the text also flips the
            // caller's flag, and accessibility services treat the row as one switch.
            Row(
                Modifier.fillMaxWidth().toggleable(
                    value = lockAfterBackground.value,
                    role = Role.Switch,
                    onValueChange = { lockAfterBackground.value = it },
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text("Zamknout po 5 minutách na pozadí", color = lrwText, fontWeight = FontWeight.SemiBold)
                    Text("Po návratu odemkneš otiskem prstu nebo heslem.", color = lrwMuted, fontSize = 13.sp)
                }
                // onCheckedChange is null, so the Switch only displays the value and does not form
                // a second click target inside the toggleable row.
                Switch(
                    checked = lockAfterBackground.value,
                    onCheckedChange = null,
                    colors = SwitchDefaults.colors(checkedTrackColor = lrwGreen),
                )
            }
        }
        item {
            OutlinedButton(onClick = onLogout, Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(16.dp)) {
                Text("Odhlásit se", color = criticalRed, fontWeight = FontWeight.Bold)
            }
        }
        // This is called from the list builder, not from a composable, so it can only contribute
        // list items, and those follow the logout button.
        AppUpdateScreen(update, scope, updateLoading, updateError, repository, context)
    }
}
