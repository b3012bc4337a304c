package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.ArchiveItemsResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Row content offering to archive one entry of apps. The same name fills the card title, the
 * confirmation message and the handler.
 */
internal class AdminArchiveItem(
    private val apps: List<String>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val repository: AuthRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val adminData: MutableState<AdminData?>,
    private val archiveLoading: MutableState<Boolean>,
    private val archiveItems: MutableState<ArchiveItemsResponse?>,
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
          1418832219,
          i1,
          -1,
          "cz.torvolia.lrw.AdministrationScreen.<anonymous>.<anonymous> (MainActivity.kt:6379)",
      )
    }
    // i must be below apps.size, or get throws.
    val str: String = apps.get(i)
    AdminArchiveCard(
        str,
        "Brána / aplikace",
        "Archivovat bránu " + str + "? Její historická data zůstanou v databázi.",
        "Archivovat bránu",
        AdminArchiveHandler(
            str,
            scope,
            saving,
            saveMessage,
            saveError,
            repository,
            loading,
            error,
            adminData,
            archiveLoading,
            archiveItems,
        ),
        composer,
        3120,
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
    }
}
