/*
 * Picks a drawable for a live device by matching keywords in its type, type label, primary label
 * and name, joined and lowercased. A null device or an offline device is handled before any
 * keyword match. Oxygen devices get a second pass over their metric text. Any device that matches
 * no keyword falls back to the generic transmitter image.
 */
package cz.torvolia.lrw

import androidx.annotation.DrawableRes
import cz.torvolia.lrw.data.LiveDeviceDto

@DrawableRes
fun liveDeviceImageRes(device: LiveDeviceDto?): Int {
    if (device == null) return R.drawable.lorawan_transmitter
    // Offline is checked before the keywords, so an offline oxygen or water device always shows
    // the offline transmitter.
    if (!device.online) return R.drawable.lorawan_transmitter_offline

    val text = listOfNotNull(device.type, device.type_label, device.primary?.label, device.name)
        .joinToString(" ")
        .lowercase()

    // The first matching branch wins. For example, the text "water pulse counter" stops at the
    // water branch, and an oxygen probe with "sonda" in its name stops at the oxygen branch before
    // it reaches pt1000.
    return when {
        text.contains("water") || text.contains("vodom") -> R.drawable.meter_impulses
        text.contains("gas") || text.contains("plynom") -> R.drawable.meter_impulses
        text.contains("oxygen") || text.contains("kysl") || text.contains("o2") -> {
            liveOxygenImageRes(device)
        }
        text.contains("pt1000") || text.contains("extern") || text.contains("sonda") || text.contains("probe") -> R.drawable.sensor_pt1000
        text.contains("impuls") || text.contains("pulse") || text.contains("pulz") -> R.drawable.meter_impulses
        // && binds tighter than ||, so the Czech keywords "tepl" and "vlh" must both appear, while
        // "temperature" or "humidity" alone is enough.
        text.contains("tepl") && text.contains("vlh") || text.contains("temperature") || text.contains("humidity") -> R.drawable.sensor_temperature_humidity
        else -> R.drawable.lorawan_transmitter
    }
}

@DrawableRes
fun liveWidgetDeviceImageRes(device: LiveDeviceDto?): Int {
    return liveDeviceImageRes(device)
}

private fun liveOxygenImageRes(device: LiveDeviceDto): Int {
    val metricText = device.metrics.joinToString(" ") { metric ->
        listOfNotNull(metric.label, metric.value, metric.tone).joinToString(" ")
    }.lowercase()

    return when {
        // Any metric label, value or tone containing "mv" or "analog" selects the mV image;
        // otherwise, including when the device has no metrics, the I2C image is used.
        metricText.contains("mv") || metricText.contains("analog") -> R.drawable.sensor_oxygen_mv
        else -> R.drawable.sensor_oxygen_i2c
    }
}
