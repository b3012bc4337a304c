/*
 * Enumerates the three display modes a widget can use.
 */
package cz.torvolia.lrw

enum class WidgetMode {
    Overview,
    Gateway,
    Device
}
