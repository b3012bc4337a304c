/*
 * Creates a Compose state for a gateway name, initially null.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun liveNativeScreenGatewayLoadingNameState(): MutableState<String?> = mutableStateOf(null)
