package cz.torvolia.lrw

/**
 * Visible only in this file, so its cases touch no other file.
 */
private enum class WidgetVisualState {
    Live,
    Loading,
    Error,
    Stale,
    Offline
}
