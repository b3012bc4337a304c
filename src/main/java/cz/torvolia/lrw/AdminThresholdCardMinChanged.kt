package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

/** Writes the new minimum for [metric]; metrics without a state are ignored. */
internal fun AdminThresholdCardMinChanged(
    minValues: Map<String, MutableState<String>>,
    metric: String,
): (String) -> Unit = { minValues[metric]?.value = it }
