package cz.torvolia.lrw

/**
 * Internal, so the widget renderer in LrwLiveWidgetProvider.kt can use its cases.
 */
internal enum class WidgetVisualState {
    Live,
    Loading,
    Error,
    Stale,
    Offline
}
