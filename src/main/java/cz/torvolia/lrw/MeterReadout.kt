/*
 * A meter reading split into integer digit characters and a decimal-part string.
 */
package cz.torvolia.lrw

internal data class MeterReadout(val integerDigits: List<Char>, val decimalDigits: String)
