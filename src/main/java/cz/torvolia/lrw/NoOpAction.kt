/*
 * A callback that does nothing, for places that need a no-argument action.
 */
package cz.torvolia.lrw

class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
