/*
 * Shows two equal-width stat cards side by side as a lazy list item: the total number of events
 * and how many of them are downlinks. Both counts read the shared state in composition, so the row
 * recomposes whenever that state's value is replaced.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cz.torvolia.lrw.data.EventDto
import cz.torvolia.lrw.ui.lrwText

@Composable
internal fun LazyItemScope.EventsStatsRow(events: MutableState<List<EventDto>>) {
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top) {
        SmallStatCard("Celkem", events.value.size.toString(), "událostí", Modifier.weight(1f), lrwText)
        // Counts only events whose event_type equals "downlink" exactly, so an empty list shows 0.
        SmallStatCard("Downlinky",
            events.value.count { it.event_type == "downlink" }.toString(),
            "příkazů",
            Modifier.weight(1f),
            Color(0xFF0EA5E9))
    }
}
