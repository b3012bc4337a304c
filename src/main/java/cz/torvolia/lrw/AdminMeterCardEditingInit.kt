package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial in-edit flag for the meter card; starts collapsed.
 */
internal fun adminMeterCardEditingInit(): MutableState<Boolean> = mutableStateOf(false)
