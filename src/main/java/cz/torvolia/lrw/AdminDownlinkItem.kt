/*
 * Composes one downlink row from a list of device entries. The entry key and device go to an
 * AdminDownlinkCard, along with the downlink profile found under the device's application_id. A
 * send handler shares the screen-wide saving, message, error and result states. Unlike the other
 * row handlers, it captures no entry data; the card-built DownlinkRequest carries everything sent.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.DownlinkProfileDto
import cz.torvolia.lrw.data.DownlinkResponse
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope

internal class AdminDownlinkItem(
    private val list: List<Map.Entry<String, AdminDeviceDto>>,
    private val profiles: SortedMap<String, DownlinkProfileDto>,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val downlinkResult: MutableState<DownlinkResponse?>,
    private val repository: AuthRepository,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // i must be a valid index into list, or List.get throws.
        val entry: Map.Entry<String, AdminDeviceDto> = list.get(i)
        // SortedMap.get returns null when no profile has the looked-up key, including when
        // application_id is null, so the card must accept a missing profile.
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
        )
    }
}
