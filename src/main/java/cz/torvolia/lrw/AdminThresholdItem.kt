package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Row content for a lazy list of threshold cards. Each row builds its own save handler, bound to
 * the entry that row shows.
 */
internal class AdminThresholdItem(
    private val withThresholds: List<Map.Entry<String, AdminDeviceDto>>,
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
    // Unless the caller already supplied it, this records whether the item index changed since the
    // last composition (32) or stayed the same (16).
    i1 = i1 or (if (composer.changed(i)) 32 else 16)
  }
  // The row is skipped only when the index is known unchanged and the composer allows skipping;
  // otherwise the card is composed again.
  if (((i1 and 0x2d1) == 144) && composer.skipping) {
    composer.skipToGroupEnd()
  } else {
    if (isTraceInProgress()) {
      traceEventStart(
          -1697138242,
          i1,
          -1,
          "cz.torvolia.lrw.AdministrationScreen.<anonymous>.<anonymous> (MainActivity.kt:6354)",
      )
    }
    // i must be below withThresholds.size, or get throws.
    val entry: Map.Entry<String, AdminDeviceDto> = withThresholds.get(i)
    AdminThresholdCard(
        entry.key,
        entry.value,
        AdminThresholdSaveHandler(
            entry,
            adminData,
            scope,
            saving,
            saveMessage,
            saveError,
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
