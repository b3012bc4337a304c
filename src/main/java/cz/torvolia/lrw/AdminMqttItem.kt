package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.DownlinkProfileDto
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope

/**
 * Row content listing every entry of profiles, in the map's sorted key order.
 */
internal class AdminMqttItem(
    private val profiles: SortedMap<String, DownlinkProfileDto>,
    private val adminData: MutableState<AdminData?>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, i: Int, composer: Composer, i1: Int) {
  var i1 = i1
  // Compose change flags for the item index
  if ((i1 and 0x70) == 0) {
    // Records whether the item index changed since the last composition, unless the caller already
    // supplied that.
    i1 = i1 or (if (composer.changed(i)) 32 else 16)
  }
  // Skipped only when the index is unchanged and the composer allows skipping.
  if (((i1 and 0x2d1) == 144) && composer.skipping) {
    composer.skipToGroupEnd()
  } else {
    if (isTraceInProgress()) {
      traceEventStart(
          1811831164,
          i1,
          -1,
          "cz.torvolia.lrw.AdministrationScreen.<anonymous>.<anonymous> (MainActivity.kt:6370)",
      )
    }
    // Rows are addressed by position in sorted key order. The entries are copied into a new list
    // each time a row composes, and i must be below profiles.size.
    val entry: Map.Entry<String, DownlinkProfileDto> = profiles.entries.toList().get(i)
    AdminMqttCard(
        entry.key,
        entry.value,
        AdminMqttSaveHandler(
            entry,
            adminData,
            scope,
            saving,
            saveMessage,
            saveError,
            repository,
        ),
        composer,
        0,
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
    }
}
