package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial in-edit flag for the mobile update card; starts collapsed.
 */
internal fun AdminMobileUpdateCardEditingInit(): MutableState<Boolean> = mutableStateOf(false)
