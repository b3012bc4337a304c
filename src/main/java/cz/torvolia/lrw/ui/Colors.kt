package cz.torvolia.lrw.ui

// The capitalised spelling of the palette in Theme.kt; a file of its own, so the JVM getters do not clash.
val LrwGreen = lrwGreen
val LrwGreenDark = lrwGreenDark
val LrwNavy = lrwNavy
val LrwText = lrwText
val LrwMuted = lrwMuted
val LrwLine = lrwLine
val LrwPanel = lrwPanel
