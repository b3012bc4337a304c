/*
 * Binds BaseLrwLiveWidgetProvider to WidgetMode.Device; all of its behaviour comes from that base
 * class.
 */
package cz.torvolia.lrw

class LrwLiveDeviceWidgetProvider : BaseLrwLiveWidgetProvider(WidgetMode.Device)
