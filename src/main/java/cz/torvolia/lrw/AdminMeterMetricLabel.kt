/*
 * Wraps adminMetricLabel as a function value that maps a metric string to display text.
 */
package cz.torvolia.lrw

internal object AdminMeterMetricLabel : (String) -> CharSequence {
    override fun invoke(metric: String): CharSequence = metric.adminMetricLabel()
}
