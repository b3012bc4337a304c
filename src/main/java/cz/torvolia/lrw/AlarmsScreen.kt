package cz.torvolia.lrw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.AlarmDto
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.OverviewData
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwText
import kotlinx.coroutines.launch

/** Alarmy: the overview's alarms; resolving one or all reloads the overview. */
@Composable
internal fun AlarmsScreen(overview: OverviewData?, repository: AuthRepository, onReload: () -> Unit) {
    val scope = rememberCoroutineScope()
    val resolving = remember { LoadingStateInitializer() }
    val error = remember { ErrorStateInitializer() }
    val alarms = overview?.alarms.orEmpty()
    val resolve = { ids: List<Long> ->
        scope.launch {
            resolving.value = true
            error.value = null
            runCatching { if (ids.size == 1) repository.resolveAlarm(ids[0]) else repository.resolveAlarms(ids) }
                .onSuccess { onReload() }
                .onFailure { error.value = it.message ?: "Alarm se nepodařilo vymazat." }
            resolving.value = false
        }
        Unit
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            SectionTitle(
                "Aktivní alarmy",
                "Celkem ${alarms.size} • kritických ${overview?.criticalAlarms ?: 0}",
            )
        }
        error.value?.let { item { InfoPanel("Vymazání se nepodařilo", it, isError = true) } }
        when {
            overview == null -> item { InfoPanel("Zatím žádná data", "Alarmy se zobrazí po načtení přehledu.") }
            alarms.isEmpty() -> item { InfoPanel("Žádné alarmy", "Všechna zařízení jsou v pořádku.") }
            else -> item {
                Button(
                    onClick = { resolve(alarms.mapNotNull { it.id }) },
                    enabled = !resolving.value,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = criticalRed),
                ) { Text(if (resolving.value) "Mažu alarmy…" else "Vymazat všechny alarmy", fontWeight = FontWeight.Bold) }
            }
        }
        items(alarms) { alarm -> AlarmCard(alarm, !resolving.value) { alarm.id?.let { resolve(listOf(it)) } } }
    }
}

@Composable
internal fun AlarmCard(alarm: AlarmDto, enabled: Boolean, onResolve: () -> Unit) {
    val (label, color) = when (alarm.severity?.lowercase()) {
        "critical" -> "Kritický" to criticalRed
        "warning" -> "Varování" to warningOrange
        else -> (alarm.severity ?: "Info") to lrwMuted
    }
    OverviewCard(border = color.copy(alpha = 0.4f)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            StatusChip(label, color)
            alarm.status?.let { Text(it, color = lrwMuted, fontSize = 12.sp) }
        }
        Text(alarm.title ?: alarm.alarm_type ?: "Alarm", color = lrwText, fontWeight = FontWeight.Bold, fontSize = 17.sp)
        alarm.body_text?.let { Text(it, color = lrwText, fontSize = 14.sp) }
        Column {
            Text(listOfNotNull(alarm.application_id, alarm.device_id).joinToString(" / "), color = lrwMuted, fontSize = 12.sp)
            alarm.first_triggered_at?.let { Text("Poprvé: $it", color = lrwMuted, fontSize = 12.sp) }
            alarm.last_triggered_at?.let { Text("Naposledy: $it", color = lrwMuted, fontSize = 12.sp) }
        }
        if (alarm.id != null) {
            OutlinedButton(onClick = onResolve, enabled = enabled, shape = RoundedCornerShape(14.dp)) {
                Text("Vymazat", color = color, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
