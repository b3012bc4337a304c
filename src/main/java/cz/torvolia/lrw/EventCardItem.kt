/*
 * Renders the event at one index of the shared list as a card, and the index must be in bounds.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.EventDto

@Composable
internal fun LazyItemScope.EventCardItem(events: MutableState<List<EventDto>>, index: Int) {
    EventCard(events.value[index])
}
