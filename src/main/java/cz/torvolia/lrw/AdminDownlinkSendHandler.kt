/*
 * Adapts sendDownlink into a callback that takes a DownlinkRequest. It fixes the coroutine scope,
 * the repository and the shared result and status states at construction, so the card only
 * supplies the request.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.data.DownlinkRequest
import cz.torvolia.lrw.data.DownlinkResponse
import kotlinx.coroutines.CoroutineScope

internal class AdminDownlinkSendHandler(
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val saveMessage: MutableState<String?>,
    private val saveError: MutableState<String?>,
    private val downlinkResult: MutableState<DownlinkResponse?>,
    private val repository: AuthRepository,
) : (DownlinkRequest) -> Unit {
    /**
     * The request is passed through unchanged as the last argument.
     */
    override fun invoke(request: DownlinkRequest) = sendDownlink(scope, saving, saveMessage, saveError, downlinkResult, repository, request)
}
