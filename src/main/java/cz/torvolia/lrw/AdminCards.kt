/*
 * Builds the admin screen's cards: shared wrappers for card frame, text field, button, switch and
 * dialog, plus cards for users, gateway defaults, meters, thresholds, MQTT profiles, time offset,
 * app update, notification feedback, downlinks and archive. Each card keeps its edit buffers as
 * remembered text state keyed on the DTO it shows, so a new object from the caller resets the
 * fields, and it hands results out through callbacks. Edit flags are remembered without keys, so a
 * refreshed DTO replaces field text but leaves the card in edit mode. Destructive actions set a
 * confirm flag that shows an AdminDialog, and a permanent delete also needs ADMIN_DELETE_PHRASE
 * typed exactly.
 */
package cz.torvolia.lrw

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.AdminApplicationDto
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AdminGlobalDto
import cz.torvolia.lrw.data.AdminKeyDto
import cz.torvolia.lrw.data.adminThresholdMap
import cz.torvolia.lrw.data.AdminUserDto
import cz.torvolia.lrw.data.AppUpdateResponse
import cz.torvolia.lrw.data.DownlinkProfileDto
import cz.torvolia.lrw.data.DownlinkRequest
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwPanel
import cz.torvolia.lrw.ui.lrwText

/** The phrase a permanent delete must be confirmed with. */
internal const val ADMIN_DELETE_PHRASE = "SMAZAT"

/**
 * Colour for destructive controls and warnings: delete account, permanent delete, key removal and
 * the missing-DevEUI notice all use it.
 */
private val adminDanger = Color(0xFFA41D1D)

// Building blocks shared by the cards.

@Composable
private fun AdminCard(title: String, subtitle: String, content: @Composable ColumnScope.() -> Unit) {
    // Frame shared by every card except AdminSectionCard: a rounded panel card, then the title,
    // the subtitle and the caller's content in one column spaced 10dp apart.
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(lrwPanel),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(title, color = lrwText, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            // A blank subtitle draws nothing, so callers can pass "" or whitespace to drop the
            // second line.
            if (subtitle.isNotBlank()) Text(subtitle, color = lrwMuted, fontSize = 13.sp)
            content()
        }
    }
}

/**
 * Single-line field used by every form here; it only reports text through onChange, so the
 * caller's state holds the value. The number flag picks a keyboard and does not filter what is
 * typed, so every numeric value is parsed from free text at save time.
 */
@Composable
private fun AdminField(
    label: String,
    value: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    number: Boolean = false,
    password: Boolean = false,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(
            keyboardType = when {
                // The password check comes first, so password = true together with number = true
                // gives the password keyboard, and only password masks the text.
                password -> KeyboardType.Password
                number -> KeyboardType.Decimal
                else -> KeyboardType.Text
            },
        ),
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
    )
}

/**
 * Filled button with a rounded shape, full width and lrwGreen by default; maxLines = 1 keeps
 * labels on one line when several buttons share a row through weight.
 */
@Composable
private fun AdminButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    color: Color = lrwGreen,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp),
    ) { Text(text, fontWeight = FontWeight.Bold, maxLines = 1) }
}

// The whole row toggles, so the label can be tapped as well as the switch.
@Composable
private fun AdminSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit, enabled: Boolean = true) {
    // toggleable on the row handles the click and exposes the Switch role for accessibility; the
    // Switch below gets onCheckedChange = null, so it only shows the state and never fires a
    // second change.
    Row(
        Modifier.fillMaxWidth().toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, color = lrwText, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

/**
 * Wraps AlertDialog so that tapping outside and pressing the cancel button both call onDismiss.
 * Callers pass only the confirm button, and its handler has to clear the flag that shows the
 * dialog itself.
 */
@Composable
private fun AdminDialog(
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    onDismiss: () -> Unit,
    confirm: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = text,
        confirmButton = confirm,
        dismissButton = { TextButton(onClick = onDismiss, content = AdminCancelButtonText.lambda) },
    )
}

/**
 * Same bold lrwText title style as AdminArchiveDialogTitle, for dialogs whose title text varies.
 */
@Composable
private fun AdminDialogTitle(text: String) = Text(text, color = lrwText, fontWeight = FontWeight.Bold)

/**
 * Label for the two-press settings button: "Uložit" while editing, "Upravit" otherwise.
 */
private fun editLabel(editing: Boolean) = if (editing) "Uložit" else "Upravit"

// Section list and refresh

@Composable
internal fun AdminSectionCard(section: AdminSection, onClick: () -> Unit) {
    // The whole card is clickable; the 44dp icon tile uses section.color at 12% alpha behind the
    // glyph, which is drawn in the full colour.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(lrwPanel),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            Box(
                Modifier.size(44.dp).background(section.color.copy(alpha = 0.12f), RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.Center,
            ) { MenuGlyph(kind = section.icon, modifier = Modifier.size(24.dp), tint = section.color) }
            Column(Modifier.weight(1f)) {
                Text(section.title, color = lrwText, fontWeight = FontWeight.Bold, fontSize = 17.sp)
                Text(section.description, color = lrwMuted, fontSize = 13.sp)
            }
        }
    }
}

@Composable
internal fun AdminRefreshButton(onRefresh: () -> Unit) = AdminButton("Načíst znovu", onRefresh)

// Users

@Composable
internal fun AdminCreateUserCard(onCreate: (username: String, password: String, role: String) -> Unit) {
    // All four states are remembered without keys, so typed values last until the card leaves
    // composition. The form fields appear only while adminCreateUserCardExpanded reports true for
    // expanded.
    val expanded = remember { AdminCreateUserCardExpandedInit() }
    val username = remember { AdminCreateUserCardUsernameState() }
    val password = remember { AdminCreateUserCardPasswordInit() }
    val role = remember { AdminCreateUserCardRoleInit() }
    AdminCard("Nový uživatel", "Účet pro přihlášení do aplikace") {
        Button(onClick = AdminCreateUserCardToggleExpanded(expanded), colors = ButtonDefaults.buttonColors(containerColor = lrwGreen)) {
            // Invokes the lambda returned for expanded with the Button's RowScope as receiver, so
            // the label follows the current expanded state.
            AdminCreateUserCardToggleLabel(expanded).invoke(this)
        }
        if (adminCreateUserCardExpanded(expanded)) {
            AdminField("Uživatelské jméno", adminCreateUserCardUsername(username), AdminCreateUserCardUsernameChange(username))
            AdminField("Heslo", adminCreateUserCardPassword(password), AdminCreateUserCardPasswordChange(password), password = true)
            AdminField("Role", adminCreateUserCardRole(role), AdminCreateUserCardRoleChange(role))
            // The submit action gets onCreate together with the three text states, so values are
            // read when the button is pressed, not when the card is composed.
            AdminButton("Vytvořit účet", AdminCreateUserCardSubmit(onCreate, username, password, role))
        }
    }
}

@Composable
internal fun AdminUserCard(user: AdminUserDto, onSaveUser: (role: String, active: Boolean, password: String) -> Unit, onDeleteUser: () -> Unit) {
    // Keyed on user, so a new user object throws away unsaved edits; a null role shows as "admin",
    // and is_active counts as active only when it equals 1.
    val role = remember(user) { mutableStateOf(user.role ?: "admin") }
    val active = remember(user) { mutableStateOf(user.is_active == 1) }
    // The new-password field always starts empty and is never filled from the DTO.
    val password = remember(user) { mutableStateOf("") }
    // Not keyed on user, so an open delete confirmation stays open if the user object is replaced.
    val confirmDelete = remember { AdminUserCardConfirmDeleteInitializer() }
    val state = if (user.is_active == 1) "aktivní" else "neaktivní"
    // With no username the title falls back to the id, e.g. id 7 gives "Uživatel 7", and a null id
    // gives just "Uživatel ". last_login_at null reads "nikdy".
    AdminCard(user.username ?: "Uživatel ${user.id ?: ""}", "${user.role ?: "-"} · $state · přihlášen ${user.last_login_at ?: "nikdy"}") {
        AdminField("Role", role.value, AdminUserCardRoleChange(role))
        AdminSwitch("Aktivní účet", active.value, AdminUserCardActiveChange(active))
        AdminField("Nové heslo", password.value, AdminUserCardPasswordChange(password), password = true)
        // Both buttons have weight(1f), so Save and Delete split the row width equally.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AdminButton("Uložit", AdminUserCardSaveAction(onSaveUser, role, active, password), Modifier.weight(1f))
            AdminButton("Smazat účet", AdminUserCardDeleteRequest(confirmDelete), Modifier.weight(1f), color = adminDanger)
        }
    }
    // The dialog sits outside the card and shows while confirmDelete is true; the dismiss and
    // delete handlers both get confirmDelete so they can close it.
    if (confirmDelete.value) {
        AdminDialog(
            title = AdminDeleteUserDialogTitle,
            text = { Text("Účet ${user.username.orEmpty()} bude odstraněn.") },
            onDismiss = AdminUserCardDismissAction(confirmDelete),
        ) { TextButton(onClick = AdminUserCardDeleteAction(onDeleteUser, confirmDelete), content = AdminDeleteButtonText) }
    }
}

// Settings cards: the first press of the button edits, the second saves.

@Composable
internal fun AdminApplicationCard(app: String, defaults: AdminApplicationDto?, onSave: (AdminApplicationDto) -> Unit) {
    // Uses the same initializer as AdminGlobalCard; it is unkeyed, so edit mode survives a new
    // defaults object.
    val editing = remember { AdminGlobalEditingInitialState() }
    // With null defaults the fields start at "Měřidlo", "m³", "0.01" and "3", the same values used
    // as fallbacks when saving.
    val label = remember(defaults) { mutableStateOf(defaults?.label ?: "Měřidlo") }
    val unit = remember(defaults) { mutableStateOf(defaults?.unit ?: "m³") }
    val pulseFactor = remember(defaults) { mutableStateOf("${defaults?.pulse_factor ?: 0.01}") }
    val decimals = remember(defaults) { mutableStateOf("${defaults?.decimals ?: 3}") }
    AdminCard(app, "Výchozí měřidlo pro zařízení této brány") {
        AdminField("Popisek", label.value, { label.value = it }, enabled = editing.value)
        AdminField("Jednotka", unit.value, { unit.value = it }, enabled = editing.value)
        AdminField("Pulzní faktor", pulseFactor.value, { pulseFactor.value = it }, enabled = editing.value, number = true)
        AdminField("Desetinná místa", decimals.value, { decimals.value = it }, enabled = editing.value, number = true)
        // First press only turns on editing. The second builds the DTO: a blank label becomes
        // "Měřidlo", the pulse factor cannot go below 1e-6, and decimals go through toIntOrNull
        // and coerceIn, e.g. "9" → 6, "-2" → 0, "x" → 3.
        AdminButton(editLabel(editing.value), {
            if (!editing.value) {
                editing.value = true
            } else {
                // The same defaults and limits as a meter save.
                onSave(
                    AdminApplicationDto(
                        label = label.value.trim().ifBlank { "Měřidlo" },
                        unit = unit.value.trim().ifBlank { "m³" },
                        pulse_factor = pulseFactor.value.parseAdminDouble(0.01).coerceAtLeast(1e-6),
                        decimals = decimals.value.trim().toIntOrNull()?.coerceIn(0, 6) ?: 3,
                    ),
                )
                // editing goes back to false as soon as onSave returns; the fields keep the typed
                // text until a new defaults object resets them.
                editing.value = false
            }
        })
    }
}

@Composable
internal fun AdminMeterCard(deviceId: String, device: AdminDeviceDto, onSave: (AdminDeviceDto) -> Unit) {
    // Unlike AdminApplicationCard, null device fields start as empty strings here instead of
    // defaults, and edit mode is not keyed on device.
    val editing = remember { adminMeterCardEditingInit() }
    val label = remember(device) { mutableStateOf(device.label.orEmpty()) }
    val type = remember(device) { mutableStateOf(device.type.orEmpty()) }
    val unit = remember(device) { mutableStateOf(device.unit.orEmpty()) }
    val pulseFactor = remember(device) { mutableStateOf(device.pulse_factor?.toString().orEmpty()) }
    val decimals = remember(device) { mutableStateOf(device.decimals?.toString().orEmpty()) }
    val cycle = remember(device) { mutableStateOf(device.cycle_minutes?.toString().orEmpty()) }
    val o2MvOffset = remember(device) { mutableStateOf(device.o2_mv_offset?.toString().orEmpty()) }
    // A device with no keys gets one blank AdminKeyDto, so there is always a row to type into.
    val keyRows = remember(device) { mutableStateOf(device.keys.ifEmpty { listOf(AdminKeyDto()) }) }
    // Snapshot of edit mode for this composition, used to enable every field and to show the key
    // buttons.
    val on = editing.value
    AdminCard(deviceId, "${device.label ?: "Měřidlo"} · brána ${device.application_id ?: "-"}") {
        if (device.available_metrics.isNotEmpty()) {
            // Metric names go through AdminMeterMetricLabel and are joined with joinToString's
            // default ", " separator; the line is hidden when there are no metrics.
            Text("Veličiny: " + device.available_metrics.joinToString { AdminMeterMetricLabel(it) }, color = lrwMuted, fontSize = 13.sp)
        }
        AdminField("Popisek", label.value, AdminMeterLabelChange(label), enabled = on)
        AdminField("Typ", type.value, AdminMeterTypeChange(type), enabled = on)
        AdminField("Jednotka", unit.value, AdminMeterUnitChange(unit), enabled = on)
        AdminField("Pulzní faktor", pulseFactor.value, AdminMeterPulseFactorChange(pulseFactor), enabled = on, number = true)
        AdminField("Desetinná místa", decimals.value, AdminMeterDecimalsChange(decimals), enabled = on, number = true)
        AdminField("Cyklus (min)", cycle.value, AdminMeterCycleChange(cycle), enabled = on, number = true)
        AdminField("O₂ offset (mV)", o2MvOffset.value, AdminMeterO2MvOffsetChange(o2MvOffset), enabled = on, number = true)
        Text("Klíče LoRaWAN", color = lrwText, fontWeight = FontWeight.Bold)
        // Each row's handlers get the row index and that row's key along with keyRows, so edits
        // and removal refer to a position in the list.
        keyRows.value.forEachIndexed { i, key ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                AdminField("Název", key.name.orEmpty(), AdminMeterKeyNameChange(i, key, keyRows), Modifier.weight(1f), enabled = on)
                AdminField("Hodnota", key.value.orEmpty(), AdminMeterKeyValueChange(i, key, keyRows), Modifier.weight(1.5f), enabled = on)
                // The remove button exists only in edit mode, so rows cannot be removed while the
                // fields are read-only.
                if (on) TextButton(onClick = AdminMeterKeyRemoval(i, keyRows)) { Text("Odebrat", color = adminDanger) }
            }
        }
        // Add, reset and generate buttons all act on keyRows and only appear while editing.
        if (on) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                AdminButton("Přidat klíč", AdminMeterAddKeyAction(keyRows), Modifier.weight(1f), color = lrwGreenDark)
                AdminButton("Reset klíčů", AdminMeterResetKeysAction(keyRows), Modifier.weight(1f), color = lrwMuted)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                AdminButton("Nový DevEUI", AdminMeterGenerateDevEuiAction(keyRows), Modifier.weight(1f), color = lrwGreenDark)
                AdminButton("Nový AppEUI", AdminMeterGenerateAppEuiAction(keyRows), Modifier.weight(1f), color = lrwGreenDark)
                AdminButton("Nový AppKey", AdminMeterGenerateAppKeyAction(keyRows), Modifier.weight(1f), color = lrwGreenDark)
            }
            AdminButton("Vygenerovat všechny klíče", AdminMeterGenerateAllKeysAction(keyRows), color = lrwGreenDark)
        }
        // The one save action gets the device, editing and every buffer, so it is the only place
        // where edits leave the card; other input only changes local state.
        AdminButton(
            editLabel(on),
            AdminMeterSaveAction(onSave, device, editing, keyRows, label, type, unit, pulseFactor, decimals, cycle, o2MvOffset),
        )
    }
}

@Composable
internal fun AdminThresholdCard(deviceId: String, device: AdminDeviceDto, onSave: (AdminDeviceDto) -> Unit) {
    val editing = remember { AdminThresholdCardEditingInitializer() }
    // Both null and false for notification_enabled show as off.
    val enabled = remember(device) { mutableStateOf(device.notification_enabled == true) }
    val metrics = device.available_metrics
    // One text state per metric in available_metrics, filled from that metric's threshold, or ""
    // when there is none; the subtitle says an empty bound is not watched.
    val minValues = remember(device) { metrics.associateWith { mutableStateOf(adminThresholdMap(device.notification_thresholds)[it]?.min?.toString().orEmpty()) } }
    val maxValues = remember(device) { metrics.associateWith { mutableStateOf(adminThresholdMap(device.notification_thresholds)[it]?.max?.toString().orEmpty()) } }
    val on = editing.value
    AdminCard(deviceId, "${device.label ?: "Měřidlo"} · prázdná mez se nehlídá") {
        // The switch is disabled outside edit mode, like the fields.
        AdminSwitch("Upozornění zapnuta", enabled.value, AdminThresholdCardEnabledChanged(enabled), enabled = on)
        metrics.forEach { metric ->
            Text(metric.adminMetricLabel().toString(), color = lrwText, fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // getValue always finds the metric because both maps are built from the same
                // metrics list under the same device key.
                AdminField("Min", minValues.getValue(metric).value, AdminThresholdCardMinChanged(minValues, metric), Modifier.weight(1f), enabled = on, number = true)
                AdminField("Max", maxValues.getValue(metric).value, AdminThresholdCardMaxChanged(maxValues, metric), Modifier.weight(1f), enabled = on, number = true)
            }
        }
        // The save action gets both maps, the metric list and the enabled flag, and builds the
        // device update from them.
        AdminButton(editLabel(on), AdminThresholdCardSaveAction(metrics, onSave, device, editing, minValues, maxValues, enabled))
    }
}

@Composable
internal fun AdminMqttCard(applicationId: String, profile: DownlinkProfileDto, onSave: (DownlinkProfileDto) -> Unit) {
    // No edit mode here: fields are always enabled and the button always saves. Null values
    // default to port 1883, prefix "lrw-admin-" and QoS 1.
    val topic = remember(profile) { mutableStateOf(profile.application_topic_id.orEmpty()) }
    val host = remember(profile) { mutableStateOf(profile.mqtt_host.orEmpty()) }
    val port = remember(profile) { mutableStateOf("${profile.mqtt_port ?: 1883}") }
    val user = remember(profile) { mutableStateOf(profile.mqtt_user.orEmpty()) }
    val pass = remember(profile) { mutableStateOf(profile.mqtt_pass.orEmpty()) }
    val clientPrefix = remember(profile) { mutableStateOf(profile.client_id_prefix ?: "lrw-admin-") }
    val qos = remember(profile) { mutableStateOf("${profile.topic_qos ?: 1}") }
    // Written as != false, so a null is_enabled counts as enabled.
    val enabled = remember(profile) { mutableStateOf(profile.is_enabled != false) }
    // The subtitle shows the downlink method, or "chirpstack_api" when the profile has none.
    AdminCard(applicationId, "Downlink přes ${profile.downlink_method ?: "chirpstack_api"}") {
        AdminField("Topic aplikace", topic.value, AdminMqttCardTopicChanged(topic))
        AdminField("MQTT host", host.value, AdminMqttCardHostChanged(host))
        AdminField("Port", port.value, AdminMqttCardPortChanged(port), number = true)
        AdminField("Uživatel", user.value, AdminMqttCardUserChanged(user))
        AdminField("Heslo", pass.value, AdminMqttCardPassChanged(pass), password = true)
        AdminField("Prefix klienta", clientPrefix.value, AdminMqttCardClientPrefixChanged(clientPrefix))
        AdminField("QoS", qos.value, AdminMqttCardQosChanged(qos), number = true)
        AdminSwitch("Profil zapnutý", enabled.value, AdminMqttCardEnabledChanged(enabled))
        // The save action gets the original profile with all eight states, and it alone calls
        // onSave.
        AdminButton("Uložit profil", AdminMqttCardSave(onSave, profile, topic, host, port, user, pass, clientPrefix, qos, enabled))
    }
}

@Composable
internal fun AdminGlobalCard(global: AdminGlobalDto?, onSave: (AdminGlobalDto) -> Unit) {
    // Shares its initializer with AdminApplicationCard; a null global or null offset starts the
    // field at "0".
    val editing = remember { AdminGlobalEditingInitialState() }
    val offset = remember(global) { mutableStateOf("${global?.time_offset_hours ?: 0}") }
    AdminCard("Časový posun", "Posun času serveru v hodinách, od −24 do 24") {
        AdminField("Posun (h)", adminGlobalCardOffset(offset), AdminGlobalCardOffsetInput(offset), enabled = adminGlobalCardEditing(editing), number = true)
        // The subtitle states a range of −24 to 24 h; the field itself accepts any text, and the
        // save toggle gets the raw offset state.
        AdminButton(editLabel(adminGlobalCardEditing(editing)), AdminGlobalCardSaveToggle(onSave, editing, offset))
    }
}

@Composable
internal fun AdminMobileUpdateCard(update: AppUpdateResponse?, onSave: (AppUpdateResponse) -> Unit) {
    val editing = remember { AdminMobileUpdateCardEditingInit() }
    val version = remember(update) { mutableStateOf(update?.latest_version.orEmpty()) }
    // A null version code gives an empty field, not "0"; mandatory counts only when it is true.
    val versionCode = remember(update) { mutableStateOf(update?.latest_version_code?.toString().orEmpty()) }
    val downloadUrl = remember(update) { mutableStateOf(update?.download_url.orEmpty()) }
    val notes = remember(update) { mutableStateOf(update?.notes.orEmpty()) }
    val mandatory = remember(update) { mutableStateOf(update?.mandatory == true) }
    val on = editing.value
    AdminCard("Aktualizace aplikace", "Verze, kterou mobilní aplikace nabídne ke stažení") {
        AdminField("Verze", version.value, AdminMobileUpdateCardVersionChanged(version), enabled = on)
        AdminField("Kód verze", versionCode.value, AdminMobileUpdateCardVersionCodeChanged(versionCode), enabled = on, number = true)
        AdminField("Odkaz ke stažení", downloadUrl.value, AdminMobileUpdateCardDownloadUrlChanged(downloadUrl), enabled = on)
        AdminField("Poznámky", notes.value, AdminMobileUpdateCardNotesChanged(notes), enabled = on)
        AdminSwitch("Povinná aktualizace", mandatory.value, AdminMobileUpdateCardMandatoryChanged(mandatory), enabled = on)
        // As in the other settings cards, one button both enters edit mode and saves, depending on
        // editing.
        AdminButton(editLabel(on), AdminMobileUpdateCardSave(onSave, editing, version, versionCode, downloadUrl, notes, mandatory))
    }
}

@Composable
internal fun AdminFeedbackCard(context: Context) {
    // Both flags are read from NotificationSettings once, on first composition; the toggle
    // handlers get the context with the state, so the switches and the stored settings change
    // together.
    val soundEnabled = remember { mutableStateOf(NotificationSettings.soundEnabled(context)) }
    val vibrationEnabled = remember { mutableStateOf(NotificationSettings.vibrationEnabled(context)) }
    AdminCard("Odezva upozornění", "Platí pro upozornění v tomto zařízení") {
        AdminSwitch("Zvuk", soundEnabled.value, AdminFeedbackCardSoundToggle(context, soundEnabled))
        AdminSwitch("Vibrace", vibrationEnabled.value, AdminFeedbackCardVibrationToggle(context, vibrationEnabled))
        // The test button gets only the context, not the switch states.
        Button(
            onClick = AdminFeedbackCardTestNotification(context),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = lrwGreen),
            content = AdminTestNotificationButtonText,
        )
    }
}

// Downlinks

private val downlinkValueLabels = mapOf(
    "set_interval" to "Interval (min)",
    "set_dr" to "Data rate (DR)",
    "set_tx_power" to "Vysílací výkon",
    "set_adr" to "ADR (1 zapnuto, 0 vypnuto)",
)

@Composable
internal fun AdminDownlinkCard(deviceId: String, device: AdminDeviceDto, profile: DownlinkProfileDto?, onSend: (DownlinkRequest) -> Unit) {
    val action = remember { AdminDownlinkCardActionInit() }
    // Keyed on device and starting at cycle_minutes, or 15 when it is null; the action, offset,
    // confirm and calculator states are unkeyed and persist across devices.
    val value = remember(device) { mutableStateOf("${device.cycle_minutes ?: 15}") }
    val offset = remember { AdminDownlinkCardOffsetInit() }
    val confirm = remember { AdminDownlinkCardConfirmInit() }
    val calcValue = remember { AdminDownlinkCardCalcValueInit() }
    val calcBytes = remember { AdminDownlinkCardCalcBytesInit() }
    // A blank DevEUI counts as missing, the same as null.
    val hasDevEui = !device.dev_eui.isNullOrBlank()
    // Route text for the subtitle: null profile → no profile, is_enabled false → profile disabled,
    // otherwise the topic id, or "-" when it is null.
    val route = when {
        profile == null -> "bez MQTT profilu"
        profile.is_enabled == false -> "MQTT profil vypnutý"
        else -> "MQTT ${profile.application_topic_id ?: "-"}"
    }
    // The current action is read once per composition; it drives preset highlighting, the choice
    // of fields and the dialog text.
    val current = adminDownlinkCardAction(action)
    AdminCard(deviceId, "DevEUI ${device.dev_eui ?: "-"} · $route") {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A preset is highlighted by comparing current with these literal action names.
            DownlinkPreset("Interval", current == "set_interval", AdminDownlinkCardIntervalPreset(device, action, value))
            DownlinkPreset("DR", current == "set_dr", AdminDownlinkCardDrPreset(action, value))
            DownlinkPreset("TX výkon", current == "set_tx_power", AdminDownlinkCardTxPowerPreset(action, value))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            DownlinkPreset("ADR", current == "set_adr", AdminDownlinkCardAdrPreset(action, value))
            DownlinkPreset("Start pulzů", current == "set_pulse_start", AdminDownlinkCardPulseStartPreset(action, value))
        }
        // Pulse start is the only action with two inputs, meter reading and offset; every other
        // action uses one field whose label comes from downlinkValueLabels.
        if (current == "set_pulse_start") {
            AdminField("Stav měřidla", adminDownlinkCardValue(value), AdminDownlinkCardMeterValueInput(value), number = true)
            AdminField("Offset", adminDownlinkCardOffset(offset), AdminDownlinkCardOffsetInput(offset), number = true)
        } else {
            // Actions not in downlinkValueLabels get the generic "Hodnota" label.
            AdminField(downlinkValueLabels[current] ?: "Hodnota", adminDownlinkCardValue(value), AdminDownlinkCardValueInput(value), number = true)
        }
        Text("Kalkulačka HEX", color = lrwText, fontWeight = FontWeight.Bold)
        // The HEX calculator stands alone: calcValue and calcBytes are never passed to the send
        // action.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AdminField("Číslo", calcValue.value, AdminDownlinkCardCalcValueInput(calcValue), Modifier.weight(1.5f), number = true)
            AdminField("Bajtů", calcBytes.value, AdminDownlinkCardCalcBytesSetter(calcBytes), Modifier.weight(1f), number = true)
        }
        // Recomputed on every composition from the two raw strings.
        Text("HEX ${adminDownlinkHex(calcValue.value, calcBytes.value)}", color = lrwMuted)
        if (!hasDevEui) Text("Zařízení nemá DevEUI, downlink nelze odeslat.", color = adminDanger, fontSize = 13.sp)
        // The button stays enabled without a DevEUI; the handler gets hasDevEui with confirm, and
        // the red notice above explains why nothing is sent. It uses the same accent as a selected
        // preset.
        AdminButton("Odeslat downlink", AdminDownlinkCardConfirmIfEui(hasDevEui, confirm), color = Color(0xFF0EA5E9))
    }
    // The dialog text shows the raw action name, the device id and the value as typed.
    if (confirm.value) {
        AdminDialog(
            title = AdminSendDownlinkDialogTitle,
            text = { Text("$current pro $deviceId, hodnota ${adminDownlinkCardValue(value)}.") },
            onDismiss = AdminDownlinkCardConfirmDismiss(confirm),
        ) {
            // The send action gets the device, action, value, offset and confirm, so it has
            // everything needed to build the DownlinkRequest and close the dialog.
            TextButton(onClick = AdminDownlinkCardSendAction(onSend, deviceId, device, confirm, action, value, offset)) {
                Text("Odeslat", fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * A RowScope extension, so weight(1f) splits the preset row equally; a selected preset gets the
 * accent, others lrwMuted.
 */
@Composable
private fun RowScope.DownlinkPreset(text: String, selected: Boolean, onClick: () -> Unit) =
    AdminButton(text, onClick, Modifier.weight(1f), color = if (selected) Color(0xFF0EA5E9) else lrwMuted)

// Archive

@Composable
internal fun AdminArchiveCard(title: String, subtitle: String, confirmText: String, actionLabel: String, onArchive: () -> Unit) {
    // Confirm is unkeyed, so it survives changes to the title or callback.
    val confirm = remember { AdminArchiveCardConfirmInit() }
    AdminCard(title, subtitle) {
        Button(
            onClick = AdminArchiveCardShowConfirm(confirm),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = lrwMuted),
        ) { AdminArchiveCardButtonLabel(actionLabel).invoke(this) }
    }
    if (confirm.value) {
        AdminDialog(
            title = AdminArchiveDialogTitle.lambda,
            text = { Text(confirmText) },
            onDismiss = AdminArchiveCardDismissConfirm(confirm),
        ) {
            // The flag is cleared before onArchive, so the dialog is already closed whatever
            // onArchive does.
            TextButton(
                onClick = {
                    setAdminArchiveCardConfirm(confirm, false)
                    onArchive()
                },
                content = AdminArchiveButtonText.lambda,
            )
        }
    }
}

@Composable
internal fun AdminArchiveManageCard(
    title: String,
    subtitle: String,
    restoreConfirmText: String,
    deleteConfirmText: String,
    onRestore: () -> Unit,
    onDelete: () -> Unit,
) {
    // Restore and delete each have their own flag, and both dialogs could be open at once; the
    // typed phrase is held separately.
    val restoreConfirm = remember { AdminArchiveManageCardRestoreConfirmInit() }
    val deleteConfirm = remember { AdminArchiveManageCardDeleteConfirmInit() }
    val deletePhrase = remember { AdminArchiveManageCardDeletePhraseInit() }
    AdminCard(title, subtitle) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // These buttons only open dialogs; onRestore and onDelete run from the dialogs'
            // confirm buttons.
            AdminButton("Obnovit z archivu", AdminArchiveManageCardRestoreConfirmAction(restoreConfirm), Modifier.weight(1f))
            AdminButton("Trvale smazat", AdminArchiveManageCardDeleteConfirmAction(deleteConfirm), Modifier.weight(1f), color = adminDanger)
        }
    }
    if (restoreConfirm.value) {
        AdminDialog(
            title = { AdminDialogTitle("Obnovit z archivu?") },
            text = { Text(restoreConfirmText) },
            onDismiss = AdminArchiveManageCardRestoreCancel(restoreConfirm),
        ) { TextButton(onClick = AdminArchiveManageCardRestoreAction(onRestore, restoreConfirm), content = AdminRestoreButtonText.lambda) }
    }
    if (deleteConfirm.value) {
        AdminDialog(
            title = { AdminDialogTitle("Trvale smazat?") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(deleteConfirmText)
                    Text("Pro potvrzení napiš $ADMIN_DELETE_PHRASE.", fontWeight = FontWeight.Bold)
                    // The phrase field shows whatever is typed; nothing changes it to uppercase or
                    // trims it.
                    AdminField("Potvrzení", deletePhrase.value, AdminArchiveManageCardPhraseChange(deletePhrase))
                }
            },
            onDismiss = AdminArchiveManageCardDeleteDismiss(deleteConfirm, deletePhrase),
        ) {
            // Enabled only on an exact match with ADMIN_DELETE_PHRASE: "smazat" or "SMAZAT " with
            // a trailing space keeps the button disabled.
            TextButton(
                onClick = AdminArchiveManageCardDeleteAction(onDelete, deleteConfirm, deletePhrase),
                enabled = deletePhrase.value == ADMIN_DELETE_PHRASE,
                content = AdminDeleteButtonText,
            )
        }
    }
}
