/*
 * Turns a device and its callback into a no-argument click handler.
 */
package cz.torvolia.lrw

import cz.torvolia.lrw.data.DeviceDto

internal class DeviceClickAction(
    private val onDeviceClick: (DeviceDto) -> Unit,
    private val device: DeviceDto,
) : () -> Unit {
    override fun invoke() = onDeviceClick(device)
}
