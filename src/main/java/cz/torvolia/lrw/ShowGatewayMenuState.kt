/*
 * Creates the gateway-menu visibility flag, which starts hidden.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun liveNativeScreenShowGatewayMenuState(): MutableState<Boolean> = mutableStateOf(false)
