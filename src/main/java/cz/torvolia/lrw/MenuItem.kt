/*
 * Immutable menu entry holding title and description text plus an IconKind.
 */
package cz.torvolia.lrw

internal data class MenuItem(val title: String, val description: String, val icon: IconKind)
