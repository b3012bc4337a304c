/*
 * Binds one fixed page size to the change callback as a click handler.
 */
package cz.torvolia.lrw

internal class PageSizeClickAction(
    private val onPageSizeChange: (Int) -> Unit,
    private val size: Int,
) : () -> Unit {
    override fun invoke() = onPageSizeChange(size)
}
