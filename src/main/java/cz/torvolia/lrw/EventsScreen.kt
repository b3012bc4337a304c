package cz.torvolia.lrw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.EventDto
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwText
import kotlinx.coroutines.delay

/** Události: the event history from the server, with counts. */
@Composable
internal fun EventsScreen(repository: AuthRepository) {
    val events = remember { mutableStateOf(emptyList<EventDto>()) }
    val loading = remember { LoadingStateInitializer() }
    val error = remember { ErrorStateInitializer() }
    val refreshLeft = remember { CountdownStateInitializer() }
    // Loads now and again each time the 30 s countdown runs out.
    LaunchedEffect(repository) {
        while (true) {
            loading.value = true
            error.value = null
            runCatching { repository.loadEvents() }
                .onSuccess { events.value = it }
                .onFailure { error.value = it.message ?: "Historii událostí se nepodařilo načíst." }
            loading.value = false
            refreshLeft.value = 30
            while (refreshLeft.value > 0) {
                delay(1000)
                refreshLeft.value -= 1
            }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { SectionTitle("Historie událostí", "Alarmy, příkazy a změny ze serveru • znovu za ${refreshLeft.value} s") }
        item { EventsStatsRow(events) }
        if (loading.value) item { LoadingCard("Načítám události") }
        error.value?.let { item { InfoPanel("Události se nepodařilo načíst", it, isError = true) } }
        if (!loading.value && error.value == null && events.value.isEmpty()) {
            item { InfoPanel("Žádné události", "Historie je zatím prázdná.") }
        }
        items(events.value.size) { EventCardItem(events, it) }
    }
}

@Composable
internal fun EventCard(event: EventDto) {
    val downlink = event.event_type == "downlink"
    val color = when {
        event.severity.equals("critical", ignoreCase = true) -> criticalRed
        event.severity.equals("warning", ignoreCase = true) -> warningOrange
        downlink -> Color(0xFF0EA5E9)
        else -> lrwGreenDark
    }
    OverviewCard {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            StatusChip(if (downlink) "Downlink" else event.event_type ?: "událost", color)
            Text(event.created_at.orEmpty(), color = lrwMuted, fontSize = 12.sp)
        }
        Text(event.title ?: event.event_type ?: "Událost", color = lrwText, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        event.body?.takeIf { it.isNotBlank() }?.let { Text(it, color = lrwText, fontSize = 14.sp) }
        val meta = listOfNotNull(
            listOfNotNull(event.application_id, event.device_id).joinToString(" / ").ifBlank { null },
            event.actor?.let { "uživatel $it" },
            event.status,
        )
        if (meta.isNotEmpty()) Text(meta.joinToString(" • "), color = lrwMuted, fontSize = 12.sp)
        if (downlink) {
            val payload = listOfNotNull(event.fPort?.let { "fPort $it" }, event.hex?.let { "HEX $it" }, event.base64?.let { "Base64 $it" }, event.topic)
            if (payload.isNotEmpty()) Text(payload.joinToString("\n"), color = lrwMuted, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
        }
    }
}
