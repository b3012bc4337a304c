/*
 * Binds BaseLrwLiveWidgetProvider to WidgetMode.Gateway; all of its behaviour comes from that base
 * class.
 */
package cz.torvolia.lrw

class LrwLiveGatewayWidgetProvider : BaseLrwLiveWidgetProvider(WidgetMode.Gateway)
