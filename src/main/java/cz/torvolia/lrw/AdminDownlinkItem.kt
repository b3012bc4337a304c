package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.DownlinkProfileDto
import cz.torvolia.lrw.data.DownlinkResponse
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope

/**
 * Row content for the downlink list. Each device card also receives the downlink profile matching
 * the device's application_id, or null when none matches.
 */
internal class AdminDownlinkItem(
    private val list: List<Map.Entry<String, AdminDeviceDto>>,
    private val profiles: SortedMap<String, DownlinkProfileDto>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val downlinkResult: MutableState<DownlinkResponse?>,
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
  // The row is skipped only when the index is known unchanged and the composer allows skipping.
  if (((i1 and 0x2d1) == 144) && composer.skipping) {
    composer.skipToGroupEnd()
  } else {
    if (isTraceInProgress()) {
      traceEventStart(
          -2090137187,
          i1,
          -1,
          "cz.torvolia.lrw.AdministrationScreen.<anonymous>.<anonymous> (MainActivity.kt:6363)",
      )
    }
    // i must be below list.size, or get throws.
    val entry: Map.Entry<String, AdminDeviceDto> = list.get(i)
    AdminDownlinkCard(
        entry.key,
        entry.value,
        profiles.get(entry.value.application_id ?: ""),
        AdminDownlinkSendHandler(
            scope,
            saving,
            saveMessage,
            saveError,
            downlinkResult,
            repository,
        ),
        composer,
        AdminDeviceDto.`$stable` shl 3,
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
    }
}
