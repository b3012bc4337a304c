/*
 * Drives the live screen: a one-time session check chooses between a login form and the overview,
 * and once logged in a one-second ticker rotates the featured device and starts periodic reloads.
 * All screen state lives in remembered MutableState holders created in LrwLiveApp and passed by
 * reference into refreshLive and the login handler, which write back into them. refreshLive loads
 * the tree through AuthRepository, clamps or resets the gateway and device indexes to the new
 * lists and hands the data to the widgets. The other composables only render the values they are
 * given.
 */
package cz.torvolia.lrw

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.LiveDeviceDto
import cz.torvolia.lrw.data.LiveGatewayDto
import cz.torvolia.lrw.data.LiveResponse
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwLine
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwNavy
import cz.torvolia.lrw.ui.lrwText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Root of the live app (LiveActivity, opened by a widget tap): login form, then the live overview. */
@Composable
fun LrwLiveApp() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Created once per composition and shared by the session check, every reload and the login
    // handler.
    val repository = remember { AuthRepository(context) }
    // Selects the first branch of the when below; the session-check effect sets it to false once
    // validateSession returns, whatever the result.
    val checkingSession = remember { CheckingSessionState()() }
    val loggedIn = remember { LoggedInState()() }
    val loginLoading = remember { LoginLoadingState()() }
    val loginError = remember { LoginErrorState()() }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val loading = remember { LoadingState()() }
    val error = remember { ErrorState()() }
    // Stays null until a load succeeds; a later failed reload leaves the last tree here, so the
    // overview stays visible under the error card.
    val liveData = remember { mutableStateOf<LiveResponse?>(null) }
    // Seconds until the next automatic reload; the ticker counts it down and refreshLive sets it
    // back to 30 after every attempt.
    val refreshLeft = remember { RefreshLeftState()() }
    // Seconds before the device hero advances; set back to 8 whenever a gateway or device is
    // picked by hand, so a manual choice gets a full 8 s.
    val slideLeft = remember { SlideLeftState()() }
    // Indexes into liveData's gateway list and that gateway's device list; the UI reads them
    // through getOrNull, so a value outside the lists shows a message card rather than throwing.
    val gatewayIndex = remember { GatewayIndexState()() }
    val deviceIndex = remember { DeviceIndexState()() }
    val showGatewayMenu = remember { liveNativeScreenShowGatewayMenuState() }
    // Display name of the gateway whose selection is in progress, or null; while it is non-null
    // the menu rows are not clickable and the matching row shows a spinner.
    val gatewayLoadingName = remember { liveNativeScreenGatewayLoadingNameState() }
    // Passes false for resetSelection, so timed and manual reloads keep the current gateway and
    // device, clamped to the new lists.
    val onRefresh = { refreshLive(scope, loading, error, repository, context, liveData, refreshLeft, gatewayIndex, deviceIndex, false) }

    // A stored session (from either app) skips the form.
    LaunchedEffect(Unit) {
        // On a valid session the first load passes resetSelection = true, so both gateway and
        // device start at index 0.
        if (repository.validateSession()) {
            loggedIn.value = true
            refreshLive(scope, loading, error, repository, context, liveData, refreshLeft, gatewayIndex, deviceIndex, true)
        }
        // Cleared on both outcomes, so the screen moves from the loading card to either the form
        // or the overview.
        checkingSession.value = false
    }

    // One tick a second: the device hero moves on every 8 s, the data reloads every 30 s.
    LaunchedEffect(loggedIn.value) {
        while (loggedIn.value) {
            delay(1_000)
            // slideLeft counts 8, 7, … 2 and, on the tick where it is 1, is set back to 8 and the
            // device index moves on, giving one step every 8 ticks.
            if (slideLeft.value > 1) {
                slideLeft.value--
            } else {
                slideLeft.value = 8
                // Counted from the currently selected gateway; 0 when there is no data, no such
                // gateway or no devices, and then the index is left unchanged.
                val count = liveData.value?.gateways?.getOrNull(gatewayIndex.value)?.devices?.size ?: 0
                // Wraps around: with 3 devices and index 2 the next index is (2 + 1) % 3 = 0.
                if (count > 0) deviceIndex.value = (deviceIndex.value + 1) % count
            }
            // refreshLeft stops at 0, and a reload is started only while no load is running;
            // refreshLive restores the counter to 30 when the attempt ends, success or failure.
            if (refreshLeft.value > 0) refreshLeft.value--
            if (refreshLeft.value == 0 && !loading.value) onRefresh()
        }
    }

    Box(Modifier.fillMaxSize().background(Color(0xFFEAF7EF))) {
        when {
            // Shown until the session check finishes, so neither the form nor the overview appears
            // first.
            checkingSession.value -> Box(Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.Center) {
                LoadingCard(title = "Ověřuji přihlášení")
            }

            // The login callback reads username.value and password.value when the button is
            // pressed and runs performLogin in the screen's scope with all the holders it may
            // update.
            !loggedIn.value -> LiveLoginForm(username, password, passwordVisible, loginLoading.value, loginError.value) {
                scope.launch {
                    performLogin(
                        loginLoading, loginError, repository, username.value, password.value, loggedIn, scope,
                        loading, error, context, liveData, refreshLeft, gatewayIndex, deviceIndex,
                    )
                }
            }

            else -> {
                // Everything below is derived on each recomposition from liveData and the two
                // indexes; orEmpty and getOrNull turn missing data or a stale index into null
                // instead of an exception.
                val data = liveData.value
                val gateways = data?.gateways.orEmpty()
                val activeGateway = gateways.getOrNull(gatewayIndex.value)
                val devices = activeGateway?.devices.orEmpty()
                val activeDevice = devices.getOrNull(deviceIndex.value)
                // Picking a gateway starts at its first device with a full 8 s slide, so a device
                // index from the previous gateway is never reused.
                val selectGateway: (Int) -> Unit = {
                    gatewayIndex.value = it
                    deviceIndex.value = 0
                    slideLeft.value = 8
                }
                // The loading name is set before the launch so the menu locks and shows its
                // spinner at once; it uses the same name-or-gatewayKey fallback as the menu rows,
                // so the row comparison matches.
                val onMenuSelect: (Int) -> Unit = { index ->
                    gatewayLoadingName.value = gateways.getOrNull(index)?.let { it.name ?: gatewayKey(it) }
                    scope.launch { liveNativeScreenSelectGateway(selectGateway, index, gatewayLoadingName, showGatewayMenu) }
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // Totals span all gateways: online gateways are counted by their online flag,
                    // devices are summed from each gateway's stats.
                    item {
                        LiveNativeScreenTopBarItem(
                            onlineGateways = gateways.count { it.online },
                            gateways = gateways,
                            onlineDevices = gateways.sumOf { it.stats.online },
                            totalDevices = gateways.sumOf { it.stats.devices },
                            refreshLeft = refreshLeft.value,
                            onRefresh = onRefresh,
                            showGatewayMenu = showGatewayMenu,
                        )
                    }
                    // The menu item exists only while showGatewayMenu is true; its close button
                    // sets it back to false.
                    if (showGatewayMenu.value) item {
                        LiveGatewayMenu(gateways, gatewayIndex.value, gatewayLoadingName.value, onMenuSelect) {
                            showGatewayMenu.value = false
                        }
                    }
                    // The loading placeholder appears only while there is no data yet; later
                    // reloads keep showing the previous tree instead.
                    if (loading.value && data == null) item(content = LiveDataLoadingItem.lambda)
                    // A reload error is shown as its own item above the content, which still
                    // renders from the previous data if any.
                    error.value?.let { item { LiveNativeScreenErrorItem(it) } }
                    when {
                        // Without data nothing more is added, leaving the loading or error item on
                        // its own.
                        data == null -> Unit
                        activeGateway == null -> item {
                            LiveMessageCard("Žádné brány", "Live přehled zatím neobsahuje žádnou bránu.")
                        }
                        else -> {
                            item { LiveNativeScreenHeroItem(activeGateway) }
                            if (activeDevice == null) {
                                item { LiveMessageCard("Bez zařízení", "Vybraná brána zatím nemá žádná zařízení.") }
                            } else {
                                // The hero gets the whole device list and slideLeft so it can show
                                // its position and the countdown to the next device.
                                item { LiveNativeScreenDeviceHeroItem(activeDevice, devices, slideLeft.value) }
                                item {
                                    // Tapping a rail tile selects that device and restarts the 8 s
                                    // slide.
                                    LiveNativeScreenDeviceRailItem(devices, activeDevice) {
                                        deviceIndex.value = it
                                        slideLeft.value = 8
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Loads the live tree through the logged-in session and hands it to the home-screen widgets.
 * [resetSelection] starts again at the first gateway and device (after a login); otherwise the
 * indexes are kept within the new lists.
 */
internal fun refreshLive(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    repository: AuthRepository,
    context: Context,
    liveData: MutableState<LiveResponse?>,
    refreshLeft: MutableState<Int>,
    gatewayIndex: MutableState<Int>,
    deviceIndex: MutableState<Int>,
    resetSelection: Boolean,
) {
    // Runs in the caller's scope, so the load is cancelled with that scope; loading is true for
    // the whole attempt and any earlier error is cleared first.
    scope.launch {
        loading.value = true
        error.value = null
        // Any exception from loadLiveOverview becomes an error message; liveData is written only
        // on success, so the previous tree survives a failure.
        runCatching { repository.loadLiveOverview() }
            .onSuccess { data ->
                liveData.value = data
                // After a login both indexes go back to 0, whatever was selected before.
                if (resetSelection) {
                    gatewayIndex.value = 0
                    deviceIndex.value = 0
                } else {
                    // Clamps into the new list: an index of 4 with 3 gateways becomes 2; with no
                    // gateways the upper bound is raised to 0, because coerceIn throws when the
                    // maximum is below the minimum.
                    gatewayIndex.value = gatewayIndex.value.coerceIn(0, (data.gateways.size - 1).coerceAtLeast(0))
                    val devices = data.gateways.getOrNull(gatewayIndex.value)?.devices.orEmpty()
                    // The device index is clamped against the gateway chosen on the line above,
                    // with the same guard for an empty list.
                    deviceIndex.value = deviceIndex.value.coerceIn(0, (devices.size - 1).coerceAtLeast(0))
                }
                // Widgets are updated only from successfully loaded data, after the screen state
                // has been set.
                renderAllLiveWidgetsFromData(context, data)
            }
            .onFailure { error.value = it.message ?: "Live přehled se nepodařilo načíst." }
        // Reached after success and failure alike, so the next automatic attempt comes 30 ticks
        // later in either case.
        refreshLeft.value = 30
        loading.value = false
    }
}

/**
 * Login form bound directly to the caller's holders: typing writes through the change handlers
 * into username and password, and the button only calls onLogin, leaving the request to the
 * caller.
 */
@Composable
private fun LiveLoginForm(
    username: MutableState<String>,
    password: MutableState<String>,
    passwordVisible: MutableState<Boolean>,
    loading: Boolean,
    error: String?,
    onLogin: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
    ) {
        Image(painterResource(R.drawable.lorawan_gateway), null, Modifier.size(88.dp).align(Alignment.CenterHorizontally))
        Text("LRW Live", color = lrwNavy, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
        Text("Živý přehled bran a zařízení", color = lrwMuted, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        OutlinedTextField(
            value = username.value,
            onValueChange = liveNativeScreenUsernameChangedHandler(username),
            label = { Text("Uživatelské jméno") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The field is masked unless passwordVisible is true; the trailing button toggles that
        // holder.
        OutlinedTextField(
            value = password.value,
            onValueChange = liveNativeScreenPasswordChangedHandler(password),
            label = { Text("Heslo") },
            singleLine = true,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = liveNativeScreenPasswordVisibilityToggle(passwordVisible)) {
                    liveNativeScreenLoginFieldVisibilityIcon(passwordVisible)
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        // The error line appears only when the caller passes a message.
        error?.let { Text(it, color = criticalRed, fontWeight = FontWeight.Bold) }
        // Disabled while a login is running, so repeated taps cannot start a second request.
        Button(
            onClick = onLogin,
            enabled = !loading,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = lrwGreen, contentColor = Color.White),
        ) {
            liveNativeScreenLoginButtonLabel(loading)
        }
    }
}

/**
 * Navy summary bar: the left column shows online/total counts and calls onClick when tapped, the
 * right column runs onRefresh and shows refreshLeft as seconds until the next reload.
 */
@Composable
internal fun LiveTopBar(
    onlineGateways: Int,
    totalGateways: Int,
    onlineDevices: Int,
    totalDevices: Int,
    refreshLeft: Int,
    onRefresh: () -> Unit,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(lrwNavy).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f).clickable(onClick = onClick)) {
            Text("LRW Live ▾", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
            Text("Brány $onlineGateways/$totalGateways • Zařízení $onlineDevices/$totalDevices", color = Color(0xFFBBF7D0), fontSize = 14.sp)
        }
        Column(
            modifier = Modifier.clip(RoundedCornerShape(16.dp)).clickable(onClick = onRefresh)
                .semantics { contentDescription = "Obnovit" }.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MenuGlyph(kind = IconKind.Refresh, tint = Color.White)
            Text("$refreshLeft s", color = Color.White, fontSize = 12.sp)
        }
    }
}

/**
 * Lists every gateway with its online/total device count and highlights activeIndex; rows pass
 * their index to onSelectGateway and stay disabled while loadingName is non-null.
 */
@Composable
private fun LiveGatewayMenu(
    gateways: List<LiveGatewayDto>,
    activeIndex: Int,
    loadingName: String?,
    onSelectGateway: (Int) -> Unit,
    onClose: () -> Unit,
) {
    LiveCard {
        Text("Vyber bránu", color = lrwNavy, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
        gateways.forEachIndexed { index, gateway ->
            val name = gateway.name ?: gatewayKey(gateway)
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                    .background(if (index == activeIndex) Color(0xFFE8F5EE) else Color.Transparent)
                    .clickable(enabled = loadingName == null, onClick = LiveGatewayIndexSelectAction(onSelectGateway, index))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Column(Modifier.weight(1f)) {
                    Text(name, color = lrwText, fontWeight = FontWeight.Bold)
                    Text("${gateway.stats.online}/${gateway.stats.devices} zařízení online", color = lrwMuted, fontSize = 13.sp)
                }
                // The spinner replaces the status pill on the row whose displayed name equals
                // loadingName.
                if (loadingName == name) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = lrwGreen, strokeWidth = 2.dp)
                } else {
                    LiveStatusPill(gateway.online)
                }
            }
        }
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) { Text("Zavřít", color = lrwGreenDark) }
    }
}

/**
 * Card for the selected gateway: picture, name with gatewayKey used when unnamed, device counts,
 * online pill and an optional details line.
 */
@Composable
internal fun LiveGatewayHero(gateway: LiveGatewayDto) {
    LiveCard {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            Image(painterResource(R.drawable.lorawan_gateway), null, Modifier.size(72.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(gateway.name ?: gatewayKey(gateway), color = lrwNavy, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
                Text("${gateway.stats.online}/${gateway.stats.devices} zařízení online", color = lrwMuted, fontWeight = FontWeight.Bold)
            }
            LiveStatusPill(gateway.online)
        }
        // Only known values are joined; with neither RSSI nor a last-seen time the line is left
        // out, and toInt truncates toward zero, so -87.6 shows as -87 dBm.
        val details = listOfNotNull(
            gateway.stats.avg_rssi?.let { "Průměrné RSSI ${it.toInt()} dBm" },
            gateway.last_seen?.let { "Poslední data ${shortDate(it)}" },
        )
        if (details.isNotEmpty()) Text(details.joinToString(" • "), color = lrwText, fontSize = 14.sp)
    }
}

/**
 * Featured device card; currentIndex is zero-based and shown from 1, and slideLeft is only
 * displayed as the countdown to the next device.
 */
@Composable
internal fun LiveDeviceHero(device: LiveDeviceDto, currentIndex: Int, total: Int, slideLeft: Int) {
    LiveCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${currentIndex + 1} / $total", color = lrwGreenDark, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.weight(1f))
            Text("další za $slideLeft s", color = lrwMuted, fontSize = 13.sp)
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            Image(painterResource(liveDeviceImageRes(device)), null, Modifier.size(84.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(device.name ?: deviceKey(device), color = lrwNavy, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
                device.type_label?.let { Text(it, color = lrwMuted, fontWeight = FontWeight.Bold) }
                LiveStatusPill(device.online)
            }
        }
        // The primary reading is shown large; the filter below drops a metric only when both its
        // label and its value equal the primary's, and with no primary it drops metrics whose
        // label and value are both null.
        device.primary?.let { primary ->
            Column {
                primary.label?.let { Text(it, color = lrwMuted, fontSize = 14.sp) }
                Text(primary.value ?: "-", color = lrwText, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
            }
        }
        // The primary value is shown large above, so its metric row is left out.
        device.metrics.filterNot { it.label == device.primary?.label && it.value == device.primary?.value }.forEach { metric ->
            Row(Modifier.fillMaxWidth()) {
                Text(metric.label.orEmpty(), color = lrwMuted, modifier = Modifier.weight(1f))
                Text(metric.value ?: "-", color = lrwText, fontWeight = FontWeight.Bold)
            }
        }
        // Same rule as the gateway hero: absent signal or age values are skipped and an empty list
        // omits the line.
        val details = listOfNotNull(
            device.signal?.rssi?.let { "RSSI ${it.toInt()} dBm" },
            device.signal?.snr?.let { "SNR $it dB" },
            device.age_seconds?.let { "před ${liveAge(it)}" },
        )
        if (details.isNotEmpty()) Text(details.joinToString(" • "), color = lrwMuted, fontSize = 14.sp)
    }
}

/**
 * Horizontally scrolling row of fixed-width tiles; the tile at activeIndex gets a green border and
 * a tap reports its index to onSelectDevice.
 */
@Composable
internal fun LiveDeviceRail(devices: List<LiveDeviceDto>, activeIndex: Int, onSelectDevice: (Int) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        devices.forEachIndexed { index, device ->
            Column(
                modifier = Modifier.width(120.dp).clip(RoundedCornerShape(18.dp)).background(Color.White)
                    .border(2.dp, if (index == activeIndex) lrwGreen else lrwLine, RoundedCornerShape(18.dp))
                    .clickable { onSelectDevice(index) }.padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painterResource(liveDeviceImageRes(device)), null, Modifier.size(40.dp))
                Text(device.name ?: deviceKey(device), color = lrwText, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                // The subtitle prefers the primary value and falls back to the online state; both
                // texts are cut to one line to fit the 120 dp tile.
                Text(device.primary?.value ?: if (device.online) "online" else "offline", color = lrwMuted, fontSize = 12.sp, maxLines = 1)
            }
        }
    }
}

/**
 * Card with a title and a message; danger switches background, border and text to the red variant,
 * while every call in this screen uses the default look.
 */
@Composable
internal fun LiveMessageCard(title: String, text: String, danger: Boolean = false) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = if (danger) Color(0xFFFEF2F2) else Color.White),
        border = BorderStroke(1.dp, if (danger) Color(0xFFFCA5A5) else lrwLine),
    ) {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, color = if (danger) criticalRed else lrwNavy, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            Text(text, color = if (danger) Color(0xFF7F1D1D) else lrwMuted)
        }
    }
}

/**
 * Shared white card wrapper that lays its content out as a padded column with 12 dp gaps.
 */
@Composable
private fun LiveCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
    }
}

/**
 * Online/offline badge; the 999 dp corner radius exceeds half the badge height, which rounds the
 * ends fully into a pill.
 */
@Composable
private fun LiveStatusPill(online: Boolean) {
    Text(
        text = if (online) "online" else "offline",
        modifier = Modifier.clip(RoundedCornerShape(999.dp))
            .background(if (online) Color(0xFFDDF6E8) else Color(0xFFE9EEF4))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (online) lrwGreenDark else lrwMuted,
        fontSize = 13.sp,
        fontWeight = FontWeight.ExtraBold,
    )
}
