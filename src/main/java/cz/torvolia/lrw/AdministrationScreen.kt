/*
 * Builds the administration screen and holds the state and server actions behind all of its cards.
 * AdministrationScreen creates the shared state holders and passes them by reference into the item
 * classes; those classes call back into the action functions below. Every write goes through
 * adminAction, which sets the saving flag around the call, clears and then sets the message pair,
 * and runs a follow-up reload only after success. Settings edits go through saveSettings, which
 * sends the whole settings object with one part replaced. Loads go through loadAdminInto and
 * loadArchiveInto, which set their flags around the request and turn failures into error text
 * instead of throwing.
 */
package cz.torvolia.lrw

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cz.torvolia.lrw.data.AdminApplicationDto
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AdminGlobalDto
import cz.torvolia.lrw.data.AdminKeyDto
import cz.torvolia.lrw.data.AdminSettingsResponse
import cz.torvolia.lrw.data.AdminUserDto
import cz.torvolia.lrw.data.AppUpdateResponse
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.DownlinkProfileDto
import cz.torvolia.lrw.data.DownlinkRequest
import cz.torvolia.lrw.data.DownlinkResponse
import cz.torvolia.lrw.data.OverviewData
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwNavy
import java.security.SecureRandom
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets the display order of the section list. Each key must match a branch of the when in
 * AdministrationScreen; a key with no branch shows the header and the shared panels but no cards.
 */
private val adminSections = listOf(
    AdminSection("users", "Uživatelé", "Účty, role, aktivace a hesla", IconKind.Account, Color(0xFF6366F1)),
    AdminSection("applications", "Výchozí nastavení bran", "Měřidlo, jednotka a pulzní faktor podle aplikace", IconKind.Dashboard, lrwGreen),
    AdminSection("meters", "Měřidla", "Popis, typ, cyklus, O₂ offset a klíče LoRaWAN", IconKind.Devices, lrwGreenDark),
    AdminSection("thresholds", "Limity a upozornění", "Meze veličin pro jednotlivá zařízení", IconKind.Warning, warningOrange),
    AdminSection("downlink", "Downlinky", "Příkazy odesílané do zařízení", IconKind.Refresh, Color(0xFF0EA5E9)),
    AdminSection("mqtt", "MQTT profily", "Spojení pro odesílání downlinků", IconKind.Map, lrwNavy),
    AdminSection("archive", "Archiv", "Archivace, obnova a trvalé smazání", IconKind.Lock, criticalRed),
    AdminSection("global", "Časový posun", "Globální posun času v hodinách", IconKind.Chart, lrwMuted),
    AdminSection("mobile_update", "Aktualizace aplikace", "Verze nabízená mobilní aplikaci", IconKind.Notifications, lrwGreenDark),
    AdminSection("feedback", "Odezva", "Zvuk, vibrace a zkušební upozornění", IconKind.Notifications, Color(0xFF0EA5E9)),
)

/** Administrace: a list of sections; each opens its cards, with the shared load and save panels above them. */
@Composable
internal fun AdministrationScreen(repository: AuthRepository, overview: OverviewData?, onReload: () -> Unit) {
    // All state is created here and handed down by reference, so every card reads and writes the
    // same holders. For example, a save in one card shows its message above every section.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val adminData = remember { mutableStateOf<AdminData?>(null) }
    val saving = remember { mutableStateOf(false) }
    val saveMessage = remember { mutableStateOf<String?>(null) }
    val saveError = remember { mutableStateOf<String?>(null) }
    val downlinkResult = remember { mutableStateOf<DownlinkResponse?>(null) }
    val archiveLoading = remember { mutableStateOf(false) }
    val archiveItems = remember { mutableStateOf<ArchiveItemsResponse?>(null) }
    // Holds the chosen section key. Any value that matches no key in adminSections makes selected
    // null, which shows the section list.
    val selectedSection = remember { SelectedSectionInitializer() }
    // Marks that the first archive result has arrived, so the effect below can skip reloading the
    // overview for that initial load.
    val archiveSeen = remember { mutableStateOf(false) }
    // Runs when the screen enters composition. Both loads run one after the other in one
    // coroutine, and the archive load starts even if the admin load failed.
    LaunchedEffect(Unit) {
        loadAdminInto(repository, loading, error, adminData)
        loadArchiveInto(repository, archiveLoading, archiveItems, error)
    }
    // Archiving, restoring or deleting changes the gateways and devices that the overview lists.
    LaunchedEffect(archiveItems.value) {
        // The first non-null result only sets archiveSeen; this includes the empty response stored
        // after a failed load. Every later change calls onReload. Example: the initial load sets
        // seen to true without a reload, and an archive action that reloads the archive then
        // triggers onReload.
        if (archiveItems.value != null) if (archiveSeen.value) onReload() else archiveSeen.value = true
    }

    val settings = adminData.value?.settings
    val apps = settings?.applications.orEmpty()
    // Sorted by device id, so the meter, threshold, downlink and archive rows keep a stable order
    // whatever order the server map used.
    val devices = settings?.devices.orEmpty().toSortedMap()
    // Sorted by application id. The mqtt section reads its keys by position, so this order is also
    // the order of the MQTT cards.
    val profiles = settings?.downlink_profiles.orEmpty().toSortedMap()
    val list = devices.entries.toList()
    // Only devices reporting at least one metric get a threshold card. If no device does, the
    // thresholds section shows the no-devices item.
    val withThresholds = list.filter { it.value.available_metrics.isNotEmpty() }
    val users = adminData.value?.users.orEmpty()
    val usersError = adminData.value?.usersError
    val archivedApps = archiveItems.value?.applications.orEmpty()
    val archivedDevices = archiveItems.value?.devices.orEmpty()
    // Null either when no section is chosen or when the chosen key matches no entry; both cases
    // render the section overview.
    val selected = adminSections.firstOrNull { it.key == selectedSection.value }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (selected == null) {
            item { AdministrationScreenRefreshButton(scope, loading, error, repository, adminData)(this) }
        } else {
            item { AdminSectionHeader(selected, selectedSection)(this) }
            item { AdminRefreshItem(scope, loading, error, repository, adminData)(this) }
        }
        // The loading card appears only on the first load. Later refreshes keep the old data on
        // screen while loading is true.
        if (loading.value && adminData.value == null) item { LoadingCard("Načítám administraci") }
        if (saving.value) item { LoadingCard("Ukládám změny") }
        // The error, save message and save error panels sit above the cards in every section,
        // including the overview, in this order.
        if (error.value != null) item { AdministrationScreenErrorPanel(error)(this) }
        if (saveMessage.value != null) item { AdministrationScreenSaveMessageItem(saveMessage)(this) }
        if (saveError.value != null) item { AdministrationScreenSaveErrorPanel(saveError)(this) }
        when (selected?.key) {
            null -> {
                // The summary row receives the sorted device and profile maps together with the
                // data state.
                item { AdministrationScreenSummaryRow(devices, profiles, adminData) }
                items(adminSections.size) { AdminSectionItem(adminSections, selectedSection)(this, it) }
            }
            "users" -> {
                // The create-user card is shown even when usersError is set, so a limited account
                // still sees the form.
                item(key = "create-user") { AdministrationScreenCreateUserCard(scope, saving, saveMessage, saveError, repository, loading, error, adminData)(this) }
                when {
                    // A users error takes precedence over an empty list, so limited access shows
                    // its panel instead of the empty-state item.
                    usersError != null -> item { AdministrationScreenLimitedAccessPanel(usersError)(this) }
                    users.isEmpty() -> item(content = AdminNoUsersItem.lambda)
                    else -> items(users.size, key = { "user:$it:${users[it].id}" }) {
                        AdministrationScreenUserItem(users, scope, saving, saveMessage, saveError, repository, loading, error, adminData)(this, it)
                    }
                }
            }
            "applications" ->
                if (apps.isEmpty()) item(content = AdminNoGatewaysItem.lambda)
                else items(apps.size, key = { "app:${apps[it]}" }) { AdministrationScreenApplicationItem(apps, adminData, scope, saving, saveMessage, saveError, repository)(this, it) }
            "meters" ->
                if (devices.isEmpty()) item(content = AdminNoDevicesItem.lambda)
                else items(list.size, key = { "meter:${list[it].key}" }) { AdminMeterItem(devices, adminData, scope, saving, saveMessage, saveError, repository)(this, it) }
            "thresholds" ->
                if (withThresholds.isEmpty()) item(content = AdminNoDevicesItem.lambda)
                else items(withThresholds.size, key = { "limit:${withThresholds[it].key}" }) { AdminThresholdItem(withThresholds, adminData, scope, saving, saveMessage, saveError, repository)(this, it) }
            "downlink" -> {
                // The last downlink response stays above the device rows until the next send
                // clears it.
                if (downlinkResult.value != null) item { AdministrationScreenDownlinkPanel(downlinkResult)(this) }
                // The device items below are still added. With an empty list they add zero rows,
                // so only the empty item appears.
                if (list.isEmpty()) item(content = AdminNoDevicesItem.lambda)
                items(list.size, key = { "downlink:${list[it].key}" }) { AdminDownlinkItem(list, profiles, scope, saving, saveMessage, saveError, downlinkResult, repository)(this, it) }
            }
            "mqtt" -> items(profiles.size, key = { "mqtt:" + profiles.keys.elementAt(it) }) { AdminMqttItem(profiles, adminData, scope, saving, saveMessage, saveError, repository)(this, it) }
            "archive" -> {
                // Active gateways come first, then active devices, each with its archive action.
                // The archived lists follow under the archive header.
                items(apps.size, key = { "archive-app:${apps[it]}" }) {
                    AdminArchiveItem(apps, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems)(this, it)
                }
                items(list.size, key = { "archive-device:${list[it].key}" }) {
                    ArchiveDeviceListItem(list, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems)(this, it)
                }
                item(content = AdminArchiveHeaderItem.lambda)
                // While the archive loads, one loading item replaces both archived lists. An empty
                // response, including the one stored after a failed load, shows the empty item.
                if (archiveLoading.value) item(content = AdminArchiveLoadingItem.lambda)
                else if (archivedApps.isEmpty() && archivedDevices.isEmpty()) item(content = AdminArchiveEmptyItem.lambda)
                else {
                    // Archived rows are keyed by position, so keys shift when a row above them
                    // disappears after a restore or delete.
                    items(archivedApps.size, key = { "archived-app:$it" }) {
                        ArchivedGatewayListItem(archivedApps, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems)(this, it)
                    }
                    items(archivedDevices.size, key = { "archived-device:$it" }) {
                        ArchivedDeviceListItem(archivedDevices, scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems)(this, it)
                    }
                }
            }
            "global" -> item(key = "global") { AdministrationScreenGlobalItem(adminData, scope, saving, saveMessage, saveError, repository)(this) }
            "mobile_update" -> item(key = "mobile-update") { AdministrationScreenMobileUpdateItem(adminData, scope, saving, saveMessage, saveError, repository)(this) }
            "feedback" -> item(key = "feedback") { AdministrationScreenFeedbackItem(context)(this) }
        }
    }
}

/** Saves under the entry's device id, the same callback the meter rows use. */
internal typealias AdminThresholdSaveHandler = AdministrationScreenSaveHandler

// Loading. Each returns once its call has finished; the flags bracket the call.

private suspend fun loadAdminInto(
    repository: AuthRepository,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    adminData: MutableState<AdminData?>,
): Boolean {
    // The old error is cleared before the request, so a successful reload hides it. On failure
    // adminData keeps its previous value, so the screen keeps the last loaded data.
    loading.value = true
    error.value = null
    val result = runCatching { repository.loadAdminData() }
        .onSuccess { adminData.value = it }
        .onFailure { error.value = it.message ?: "Nepodařilo se načíst administraci." }
    // Reset after both outcomes, because runCatching turns any exception into a failed result
    // instead of leaving the function.
    loading.value = false
    // archiveChange uses this result to skip the archive reload when the admin reload failed.
    return result.isSuccess
}

// A failed load leaves an empty archive, so the list shows as empty rather than stale.
private suspend fun loadArchiveInto(
    repository: AuthRepository,
    loading: MutableState<Boolean>,
    archiveItems: MutableState<ArchiveItemsResponse?>,
    error: MutableState<String?>,
) {
    // Unlike loadAdminInto, this does not clear error first. An error set by the admin load just
    // before stays visible after a successful archive load.
    loading.value = true
    runCatching { repository.loadArchiveItems() }
        .onSuccess { archiveItems.value = it }
        .onFailure {
            archiveItems.value = ArchiveItemsResponse()
            error.value = it.message ?: "Nepodařilo se načíst smazaná zařízení."
        }
    loading.value = false
}

/** Reloads the administration data; the saving, message and save-error states stay as they are. */
internal fun refreshAdmin(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    repository: AuthRepository,
    adminData: MutableState<AdminData?>,
) {
    // Returns at once, and the outcome appears only through the states. Two quick calls start two
    // loads, and whichever finishes last writes adminData.
    scope.launch { loadAdminInto(repository, loading, error, adminData) }
}

// One save flow for every action: clear both messages, run the call, report its outcome, then
// run the follow-up (reloads) only after a success.
private fun adminAction(
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    saveMessage: MutableState<String?>,
    saveError: MutableState<String?>,
    success: String,
    fallback: String,
    call: suspend () -> Unit,
    after: suspend () -> Unit = {},
) {
    // With the scope remembered in AdministrationScreen, leaving the screen cancels an action that
    // is still running.
    scope.launch {
        saving.value = true
        // Both messages are cleared before the call, so only the outcome of this action is shown.
        saveMessage.value = null
        saveError.value = null
        runCatching { call() }
            .onSuccess {
                // The success message is set before the follow-up starts. saving stays true until
                // the follow-up ends, so the saving card also covers the reload.
                saveMessage.value = success
                after()
            }
            .onFailure { saveError.value = it.message ?: fallback }
        saving.value = false
    }
}

// Settings saves send the whole settings object with one part replaced and keep it on success.
private fun saveSettings(
    adminData: MutableState<AdminData?>,
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    saveMessage: MutableState<String?>,
    saveError: MutableState<String?>,
    repository: AuthRepository,
    success: String,
    change: (AdminSettingsResponse) -> AdminSettingsResponse,
) {
    // This fallback text is used for every settings save. The lambda runs inside adminAction's
    // runCatching, so anything it throws becomes saveError.
    adminAction(scope, saving, saveMessage, saveError, success, "Nastavení se nepodařilo uložit.", {
        // With no data loaded, checkNotNull throws and its message becomes the save error, and
        // nothing is sent to the server.
        val data = checkNotNull(adminData.value) { "Administrace ještě není načtená." }
        val updated = change(data.settings)
        repository.saveAdminSettings(updated)
        // The local copy changes only after the server accepted the settings. It is built from the
        // data read before the request, so the other AdminData fields, such as users, keep that
        // snapshot.
        adminData.value = data.copy(settings = updated)
    })
}

internal fun administrationScreenSaveDevice(
    adminData: MutableState<AdminData?>, scope: CoroutineScope, saving: MutableState<Boolean>,
    saveMessage: MutableState<String?>, saveError: MutableState<String?>, repository: AuthRepository,
    deviceId: String, device: AdminDeviceDto,
) = saveSettings(adminData, scope, saving, saveMessage, saveError, repository, "Zařízení $deviceId uloženo.") {
    // Adding a pair to the map replaces the entry with that id or adds it. For example, devices
    // {a, b} + (b to x) keeps a and replaces b.
    it.copy(devices = it.devices + (deviceId to device))
}

internal fun saveApplicationDefaults(
    adminData: MutableState<AdminData?>, scope: CoroutineScope, saving: MutableState<Boolean>,
    saveMessage: MutableState<String?>, saveError: MutableState<String?>, repository: AuthRepository,
    app: String, updated: AdminApplicationDto,
) = saveSettings(adminData, scope, saving, saveMessage, saveError, repository, "Výchozí nastavení brány $app uloženo.") {
    // The application defaults are keyed by application name in the settings map. An existing
    // entry is replaced, and a new name adds one.
    it.copy(settings = it.settings + (app to updated))
}

/**
 * Replaces the whole global object; no field of the old one is merged in.
 */
internal fun saveGlobalDefaults(
    adminData: MutableState<AdminData?>, scope: CoroutineScope, saving: MutableState<Boolean>,
    saveMessage: MutableState<String?>, saveError: MutableState<String?>, repository: AuthRepository,
    global: AdminGlobalDto,
) = saveSettings(adminData, scope, saving, saveMessage, saveError, repository, "Časový posun uložen.") { it.copy(global = global) }

/**
 * Replaces the offered update object as a whole.
 */
internal fun saveMobileUpdate(
    adminData: MutableState<AdminData?>, scope: CoroutineScope, saving: MutableState<Boolean>,
    saveMessage: MutableState<String?>, saveError: MutableState<String?>, repository: AuthRepository,
    update: AppUpdateResponse,
) = saveSettings(adminData, scope, saving, saveMessage, saveError, repository, "Aktualizace aplikace uložena.") { it.copy(mobile_update = update) }

internal fun saveMqtt(
    adminData: MutableState<AdminData?>, scope: CoroutineScope, saving: MutableState<Boolean>,
    saveMessage: MutableState<String?>, saveError: MutableState<String?>, repository: AuthRepository,
    applicationId: String, profile: DownlinkProfileDto,
) = saveSettings(adminData, scope, saving, saveMessage, saveError, repository, "MQTT profil $applicationId uložen.") {
    // The profile is stored under applicationId, replacing any profile already kept for that id.
    it.copy(downlink_profiles = it.downlink_profiles + (applicationId to profile))
}

// Users: every change reloads the administration data, which holds the user list.

internal fun administrationScreenCreateUser(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    username: String, password: String, role: String,
) = adminAction(scope, saving, saveMessage, saveError, "Uživatel $username vytvořen.", "Uživatele se nepodařilo vytvořit.",
    { repository.createAdminUser(username, password, role) }, { loadAdminInto(repository, loading, error, adminData) })

/**
 * A null user id throws inside the call lambda, so no request is made and that message becomes the
 * save error. role, active and password are sent as given.
 */
internal fun administrationScreenSaveUser(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    user: AdminUserDto, role: String, active: Boolean, password: String,
) = adminAction(scope, saving, saveMessage, saveError, "Uživatel ${user.username.orEmpty()} uložen.", "Uživatele se nepodařilo uložit.",
    { repository.updateAdminUser(checkNotNull(user.id) { "Uživatel nemá ID." }, role, active, password) },
    { loadAdminInto(repository, loading, error, adminData) })

/**
 * The user list is reloaded only after a successful delete. A failed delete skips the reload and
 * leaves the user on screen.
 */
internal fun administrationScreenDeleteUser(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    user: AdminUserDto,
) = adminAction(scope, saving, saveMessage, saveError, "Uživatel ${user.username.orEmpty()} smazán.", "Uživatele se nepodařilo smazat.",
    { repository.deleteAdminUser(checkNotNull(user.id) { "Uživatel nemá ID." }) },
    { loadAdminInto(repository, loading, error, adminData) })

// Archive: archiving and restoring reload the administration data and, if that worked, the
// archive; a permanent delete reloads only the archive, under the general loading flag.

private fun archiveChange(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    archiveLoading: MutableState<Boolean>, archiveItems: MutableState<ArchiveItemsResponse?>,
    success: String, fallback: String, permanent: Boolean, call: suspend () -> Unit,
) = adminAction(scope, saving, saveMessage, saveError, success, fallback, call) {
    // A permanent delete changes only archived items, so admin data is not reloaded. error is
    // cleared here because loadArchiveInto does not clear it.
    if (permanent) {
        error.value = null
        loadArchiveInto(repository, loading, archiveItems, error)
    } else if (loadAdminInto(repository, loading, error, adminData)) {
        loadArchiveInto(repository, archiveLoading, archiveItems, error)
    }
}

/**
 * Archives a whole application by name. false selects the reload of both admin data and the
 * archive.
 */
internal fun archiveGateway(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    archiveLoading: MutableState<Boolean>, archiveItems: MutableState<ArchiveItemsResponse?>, app: String,
) = archiveChange(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems,
    "Brána $app archivována.", "Bránu se nepodařilo archivovat.", false) { repository.archiveGateway(app) }

/**
 * Archives one device, identified by both application and device id.
 */
internal fun administrationScreenArchiveDevice(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    archiveLoading: MutableState<Boolean>, archiveItems: MutableState<ArchiveItemsResponse?>, appId: String, deviceId: String,
) = archiveChange(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems,
    "Zařízení $deviceId archivováno.", "Zařízení se nepodařilo archivovat.", false) { repository.archiveDevice(appId, deviceId) }

/**
 * Restores an archived application. Like archiving, it reloads admin data first and the archive
 * only after that succeeds.
 */
internal fun administrationScreenRestoreGateway(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    archiveLoading: MutableState<Boolean>, archiveItems: MutableState<ArchiveItemsResponse?>, appId: String,
) = archiveChange(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems,
    "Brána $appId obnovena.", "Nepodařilo se obnovit bránu.", false) { repository.restoreGateway(appId) }

/**
 * Restores one archived device and reloads in the same order as archiving.
 */
internal fun administrationScreenRestoreDevice(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    archiveLoading: MutableState<Boolean>, archiveItems: MutableState<ArchiveItemsResponse?>, appId: String, deviceId: String,
) = archiveChange(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems,
    "Zařízení $deviceId obnoveno.", "Nepodařilo se obnovit zařízení.", false) { repository.restoreDevice(appId, deviceId) }

/**
 * true selects the archive-only reload, since the deleted gateway was no longer in the active
 * settings.
 */
internal fun administrationScreenDeleteArchivedGateway(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    archiveLoading: MutableState<Boolean>, archiveItems: MutableState<ArchiveItemsResponse?>, appId: String,
) = archiveChange(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems,
    "Brána $appId trvale smazána.", "Nepodařilo se smazat bránu ze smazaných zařízení.", true) { repository.deleteArchivedGateway(appId) }

internal fun administrationScreenDeleteArchivedDevice(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    repository: AuthRepository, loading: MutableState<Boolean>, error: MutableState<String?>, adminData: MutableState<AdminData?>,
    archiveLoading: MutableState<Boolean>, archiveItems: MutableState<ArchiveItemsResponse?>, appId: String, deviceId: String,
) = archiveChange(scope, saving, saveMessage, saveError, repository, loading, error, adminData, archiveLoading, archiveItems,
    "Zařízení $deviceId trvale smazáno.", "Nepodařilo se smazat zařízení ze smazaných zařízení.", true) {
    // Removes the archived device for good. Only the archive list is reloaded afterwards.
    repository.deleteArchivedDevice(appId, deviceId)
}

// Downlinks

internal fun sendDownlink(
    scope: CoroutineScope, saving: MutableState<Boolean>, saveMessage: MutableState<String?>, saveError: MutableState<String?>,
    downlinkResult: MutableState<DownlinkResponse?>, repository: AuthRepository, request: DownlinkRequest,
) = adminAction(scope, saving, saveMessage, saveError, "Downlink ${request.action} odeslán do ${request.device_id}.", "Downlink se nepodařilo odeslat.", {
    // Cleared first, so the result panel disappears while sending. After a failure it stays empty.
    downlinkResult.value = null
    downlinkResult.value = repository.sendDownlink(request)
})

/** The request for one action; only the fields that action uses are set. */
internal fun buildDownlinkRequest(action: String, value: String, offset: String, deviceId: String, device: AdminDeviceDto): DownlinkRequest {
    // These fields are set for every action. application_name and application_id both take the
    // device's application_id, and empty text when it is null.
    val base = DownlinkRequest(
        action = action,
        device_id = deviceId,
        application_name = device.application_id.orEmpty(),
        application_id = device.application_id.orEmpty(),
        dev_eui = device.dev_eui.orEmpty(),
    )
    // A trimmed whole number, or null for empty or non-integer text such as "5.5". The integer
    // actions then send that null.
    val number = value.trim().toIntOrNull()
    // For set_adr, only the exact text "1" enables; "0", "true" or empty give false. Unknown
    // actions send only the base fields.
    return when (action) {
        "set_interval" -> base.copy(minutes = number)
        "set_dr" -> base.copy(dr = number)
        "set_tx_power" -> base.copy(tx_power = number)
        "set_adr" -> base.copy(enabled = value.trim() == "1")
        "set_pulse_start" -> {
            // A decimal comma is accepted, and text that does not parse counts as 0.0.
            val meterValue = value.parseAdminDouble(0.0)
            val start = offset.parseAdminDouble(0.0)
            // Uses the device's own pulse factor, or 0.01 when none is set.
            val factor = device.pulse_factor ?: 0.01
            // Example: value 12.5, offset 10, factor 0.01 gives (12.5 − 10) / 0.01 = 250 pulses,
            // rounded to the nearest whole number. A value below the offset gives a negative
            // count.
            base.copy(meter_value = meterValue, offset = start, pulse_factor = factor, pulse_count = ((meterValue - start) / factor).roundToLong())
        }
        else -> base
    }
}

// The calculator shows a whole number as big-endian bytes, e.g. 15 on 2 bytes is "00 0F".
internal fun adminDownlinkHex(value: String, bytes: String): String {
    // Text that is not a whole number, including empty text, shows "-".
    val number = value.trim().toLongOrNull() ?: return "-"
    // The byte count falls back to 4 and is clamped to 1..8. For example, "12" becomes 8 and "0"
    // becomes 1.
    val size = (bytes.trim().toIntOrNull() ?: 4).coerceIn(1, 8)
    // Bytes run from highest to lowest. Because shr keeps the sign, negatives show in two's
    // complement, e.g. -1 on 2 bytes gives "FF FF". Higher bytes beyond the size are dropped, so
    // 256 on 1 byte gives "00".
    return (size - 1 downTo 0).joinToString(" ") { "%02X".format((number shr (it * 8)) and 0xFF) }
}

// Meter and threshold input

internal fun parseNullableAdminDouble(s: String): Double? = s.trim().replace(',', '.').toDoubleOrNull()

/**
 * Example: " 1,5 " becomes 1.5 and empty text gives the default. "1.234,5" turns into "1.234.5",
 * which does not parse, so it also gives the default.
 */
internal fun String.parseAdminDouble(default: Double): Double = parseNullableAdminDouble(this) ?: default

/** Random upper-case hex; replaces the value of the row with that name, or adds the row. */
internal fun MutableState<List<AdminKeyDto>>.upsertAdminMeterGeneratedKey(name: String, bytes: Int) {
    // A new SecureRandom is made on each call. bytes = 16 yields 32 hex characters, and bytes = 0
    // yields empty text.
    val hex = ByteArray(bytes).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02X".format(it) }
    // Names match without regard to case, so "AppKey" and "APPKEY" count as the same row. Every
    // matching row gets the new value.
    value = if (value.any { it.name.equals(name, ignoreCase = true) }) {
        value.map { if (it.name.equals(name, ignoreCase = true)) it.copy(value = hex) else it }
    } else {
        // With no match, the new row is appended at the end of the list.
        value + AdminKeyDto(name = name, value = hex)
    }
}

internal fun MutableState<List<AdminKeyDto>>.updateAdminMeterKey(index: Int, key: AdminKeyDto) {
    // An index outside the list changes nothing. The list is rebuilt, so the state receives a new
    // value and readers recompose.
    value = value.mapIndexed { i, row -> if (i == index) key else row }
}

internal fun MutableState<List<AdminKeyDto>>.removeAdminMeterKey(index: Int) {
    // Removing an out-of-range index leaves the contents unchanged. Rows after the index move up
    // by one.
    value = value.filterIndexed { i, _ -> i != index }
}

/**
 * The display labels for known metric names.
 */
private val adminMetricLabels = mapOf(
    "temperature" to "Teplota",
    "temperature_pt1000" to "Teplota PT1000",
    "humidity" to "Vlhkost",
    "o2_percent" to "Kyslík",
    "o2_mV" to "Kyslík analog",
    "o2_sen0322_percent" to "Kyslík I2C",
    "meter_value" to "Stav měřidla",
    "pulses" to "Impulzy",
    "v_bat" to "Baterie",
    "rssi" to "RSSI",
    "snr" to "SNR",
    "tx_power_dBm" to "Vysílací výkon",
)

/**
 * A name missing from the map is shown as is. For example, "pressure" is returned unchanged.
 */
internal fun String.adminMetricLabel(): CharSequence = adminMetricLabels[this] ?: this

// Feedback: stored on the device only.

internal fun adminFeedbackCardSaveSound(context: Context, state: MutableState<Boolean>, v: Boolean) {
    // The switch state changes before the setting is stored, so the UI reflects the choice
    // immediately.
    state.value = v
    NotificationSettings.setSoundEnabled(context, v)
}

/**
 * Same order as for sound: the state is updated first, then the stored vibration setting.
 */
internal fun adminFeedbackCardSaveVibration(context: Context, state: MutableState<Boolean>, v: Boolean) {
    state.value = v
    NotificationSettings.setVibrationEnabled(context, v)
}

// State readers and setters used by the item and card classes.

internal fun MutableState<AdminData?>.administrationScreenAdminData(): AdminData? = value
internal fun MutableState<String?>.administrationScreenSaveMessage(): String? = value
internal fun administrationScreenError(s: MutableState<String?>): String? = s.value
internal fun administrationScreenSaveError(s: MutableState<String?>): String? = s.value
internal fun administrationScreenDownlinkResult(s: MutableState<DownlinkResponse?>): DownlinkResponse? = s.value

/**
 * Each setter only assigns the value, with no trimming or checks. The delete phrase, for example,
 * is kept exactly as typed.
 */
internal fun setAdminArchiveCardConfirm(s: MutableState<Boolean>, v: Boolean) { s.value = v }
internal fun setAdminArchiveManageCardDeleteConfirm(s: MutableState<Boolean>, v: Boolean) { s.value = v }
internal fun setAdminArchiveManageCardDeletePhrase(s: MutableState<String>, v: String) { s.value = v }
internal fun setAdminArchiveManageCardRestoreConfirm(s: MutableState<Boolean>, v: Boolean) { s.value = v }

/**
 * The create-user card keeps its fields here as raw text. The username and password reach the
 * server only through administrationScreenCreateUser.
 */
internal fun setAdminCreateUserCardExpanded(s: MutableState<Boolean>, v: Boolean) { s.value = v }
internal fun setAdminCreateUserCardUsername(s: MutableState<String>, v: String) { s.value = v }
internal fun setAdminCreateUserCardPassword(s: MutableState<String>, v: String) { s.value = v }
internal fun setAdminCreateUserCardRole(s: MutableState<String>, v: String) { s.value = v }
internal fun adminCreateUserCardExpanded(s: MutableState<Boolean>): Boolean = s.value
internal fun adminCreateUserCardUsername(s: MutableState<String>): String = s.value
internal fun adminCreateUserCardPassword(s: MutableState<String>): String = s.value
internal fun adminCreateUserCardRole(s: MutableState<String>): String = s.value

/**
 * The downlink card stores raw text here. Trimming and parsing happen only in buildDownlinkRequest
 * and adminDownlinkHex.
 */
internal fun adminDownlinkCardSetAction(s: MutableState<String>, v: String) { s.value = v }
internal fun adminDownlinkCardSetValue(s: MutableState<String>, v: String) { s.value = v }
internal fun adminDownlinkCardSetOffset(s: MutableState<String>, v: String) { s.value = v }
internal fun adminDownlinkCardSetCalcValue(s: MutableState<String>, v: String) { s.value = v }
internal fun adminDownlinkCardSetCalcBytes(s: MutableState<String>, v: String) { s.value = v }
internal fun adminDownlinkCardSetConfirm(s: MutableState<Boolean>, v: Boolean) { s.value = v }
internal fun adminDownlinkCardAction(s: MutableState<String>): String = s.value
internal fun adminDownlinkCardValue(s: MutableState<String>): String = s.value
internal fun adminDownlinkCardOffset(s: MutableState<String>): String = s.value

/**
 * The global offset stays text while editing; nothing here converts it to a number.
 */
internal fun adminGlobalCardSetEditing(s: MutableState<Boolean>, v: Boolean) { s.value = v }
internal fun adminGlobalCardSetOffset(s: MutableState<String>, v: String) { s.value = v }
internal fun adminGlobalCardEditing(s: MutableState<Boolean>): Boolean = s.value
internal fun adminGlobalCardOffset(s: MutableState<String>): String = s.value
