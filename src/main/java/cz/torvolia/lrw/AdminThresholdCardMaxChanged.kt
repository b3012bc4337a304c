package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

/** Writes the new maximum for [metric]; metrics without a state are ignored. */
internal fun AdminThresholdCardMaxChanged(
    maxValues: Map<String, MutableState<String>>,
    metric: String,
): (String) -> Unit = { maxValues[metric]?.value = it }
