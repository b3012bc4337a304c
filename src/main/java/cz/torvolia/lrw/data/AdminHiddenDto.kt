/*
 * Groups two string lists, one for applications and one for devices.
 */
package cz.torvolia.lrw.data

/**
 * Both lists default to empty, so an absent list reads as none rather than null.
 */
data class AdminHiddenDto(
    val applications: List<String> = emptyList(),
    val devices: List<String> = emptyList(),
)
