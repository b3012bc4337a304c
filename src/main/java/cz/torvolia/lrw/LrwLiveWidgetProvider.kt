package cz.torvolia.lrw

/**
 * Overview widget; all behaviour comes from the base provider with this mode.
 */
class LrwLiveWidgetProvider : BaseLrwLiveWidgetProvider(WidgetMode.Overview)
