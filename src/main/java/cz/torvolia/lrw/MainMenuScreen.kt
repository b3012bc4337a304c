/*
 * Hosts the main app's navigation drawer, top bar and selected section, and keeps one overview
 * load shared by the sections. MainMenuScreen owns the overview, loading, error and countdown
 * holders; a launched effect loads once on start, then ticks every second and calls the
 * auto-refresh action when the countdown runs out. Both the manual and automatic actions run
 * mainMenuScreenRefreshOverview, which loads in the screen's scope and sets the countdown back to
 * 30 when the attempt ends. The section shown is chosen by matching the selected title against
 * fixed strings, so drawer titles and those strings must stay identical.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.OverviewData
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwNavy
import cz.torvolia.lrw.ui.lrwText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Loads the overview that the sections share; the countdown starts again at 30 s afterwards. */
internal fun mainMenuScreenRefreshOverview(
    scope: CoroutineScope,
    overview: MutableState<OverviewData?>,
    overviewLoading: MutableState<Boolean>,
    overviewError: MutableState<String?>,
    repository: AuthRepository,
    autoRefreshRemaining: MutableState<Int>,
) {
    // Loading is true for the whole attempt, which also freezes the countdown in MainMenuScreen's
    // loop; the previous error is cleared first.
    scope.launch {
        overviewLoading.value = true
        overviewError.value = null
        // Failures become a message and leave the last overview in place, so sections keep showing
        // old data beside the error.
        runCatching { repository.loadOverview() }
            .onSuccess { overview.value = it }
            .onFailure { overviewError.value = it.message ?: "Zařízení se nepodařilo načíst." }
        // Set after success and failure alike, so the next automatic attempt follows 30 ticks
        // later.
        autoRefreshRemaining.value = 30
        overviewLoading.value = false
    }
}

/** Drawer, top bar with the refresh countdown, and the section chosen in the drawer. */
@Composable
internal fun MainMenuScreen(
    repository: AuthRepository,
    openSection: String?,
    lockAfterBackground: MutableState<Boolean>,
    onLogout: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Holds the title of the visible section; drawer items are marked selected, and the when below
    // picks a screen, by comparing against this title.
    val selected = remember(calculation = MainMenuSelectedInit)
    val overview = remember { mutableStateOf<OverviewData?>(null) }
    val overviewLoading = remember(calculation = MainMenuOverviewLoadingInit)
    val overviewError = remember(calculation = MainMenuOverviewErrorInit)
    val autoRefreshRemaining = remember(calculation = MainMenuAutoRefreshRemainingInit)
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Built once with the scope, the selected holder and the drawer state; drawer clicks pass it
    // the item's title.
    val onSelect = remember { MainMenuItemSelected(scope, selected, drawerState) }
    // Both actions are remembered once, so the button and the loop call the same instances, each
    // reading the shared holders when invoked.
    val refreshNow = remember { MainMenuRefreshNowAction(scope, overview, overviewLoading, overviewError, repository, autoRefreshRemaining) }
    val autoRefresh = remember { MainMenuAutoRefreshAction(scope, overview, overviewLoading, overviewError, repository, autoRefreshRemaining) }

    // Re-runs when openSection changes; a title that matches no menu item is ignored and the
    // current section stays.
    LaunchedEffect(openSection) {
        openSection?.takeIf { title -> menuItems.any { it.title == title } }?.let { selected.value = it }
    }
    // Loads immediately, then ticks once a second for as long as the screen is composed; leaving
    // the composition cancels the loop.
    LaunchedEffect(Unit) {
        refreshNow()
        while (true) {
            delay(1000)
            // While a load runs the countdown is frozen rather than decremented.
            if (overviewLoading.value) continue
            autoRefreshRemaining.value -= 1
            // After a load sets the counter to 30, the 30th following tick brings it to 0 and
            // starts the next load; a manual refresh in between restarts the 30 s when it
            // completes.
            if (autoRefreshRemaining.value <= 0) autoRefresh()
        }
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                Column(Modifier.verticalScroll(rememberScrollState()).padding(12.dp)) {
                    Text("TORVOLIA LRW", Modifier.padding(12.dp), color = lrwGreenDark, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    // Drawer entries come from menuItems, and their titles double as the selection
                    // keys.
                    menuItems.forEach { item ->
                        NavigationDrawerItem(
                            label = {
                                Column {
                                    Text(item.title, color = lrwText, fontWeight = FontWeight.SemiBold)
                                    Text(item.description, color = lrwMuted, fontSize = 12.sp)
                                }
                            },
                            icon = { MenuGlyph(kind = item.icon, modifier = Modifier.size(24.dp), tint = lrwGreenDark) },
                            selected = item.title == selected.value,
                            onClick = { onSelect(item.title) },
                            modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
                        )
                    }
                }
            }
        },
    ) {
        Column(Modifier.fillMaxSize().background(Color(0xFFF8FFFB))) {
            Row(
                Modifier.fillMaxWidth().background(lrwNavy).padding(horizontal = 4.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                IconButton(
                    onClick = OpenDrawerAction(scope, drawerState),
                    modifier = Modifier.semantics { contentDescription = "Otevřít menu" },
                    content = MenuButtonIcon.lambda,
                )
                Column(Modifier.weight(1f)) {
                    Text(selected.value, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    // Shows a loading notice instead of the countdown while a load runs, matching
                    // the frozen counter.
                    Text(
                        if (overviewLoading.value) "Načítám data…" else "Obnova za ${autoRefreshRemaining.value} s",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                    )
                }
                // Runs the same load as the timer, and its completion restarts the 30 s countdown.
                IconButton(onClick = refreshNow, modifier = Modifier.semantics { contentDescription = "Obnovit data" }) {
                    MenuGlyph(kind = IconKind.Refresh, modifier = Modifier.size(24.dp), tint = Color.White)
                }
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // Titles are matched literally; any title without its own branch, including an
                // unknown one, falls through to the settings screen.
                when (selected.value) {
                    "Přehled" -> OverviewScreen(
                        overview.value,
                        overviewLoading.value,
                        overviewError.value,
                        onRefresh = remember { RefreshOverviewAction(scope, overview, overviewLoading, overviewError, repository, autoRefreshRemaining) },
                    )
                    "Zařízení" -> DevicesScreen(overview.value, overviewLoading.value, overviewError.value)
                    "Alarmy" -> AlarmsScreen(overview.value, repository, onReload = refreshNow)
                    "Grafy" -> ChartsScreen(overview.value, repository)
                    "Mapa" -> MapScreen(overview.value)
                    "Notifikace" -> NotificationsScreen(repository)
                    "Události" -> EventsScreen(repository)
                    "Administrace" -> AdministrationScreen(repository, overview.value, onReload = refreshNow)
                    else -> SettingsScreen(repository, lockAfterBackground, onLogout)
                }
            }
        }
    }
}
