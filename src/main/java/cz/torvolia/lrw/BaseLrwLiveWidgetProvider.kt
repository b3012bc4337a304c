/*
 * Shared widget provider for three widget kinds, each subclass fixing one WidgetMode. System
 * updates and refresh broadcasts redraw every placed widget of this provider. Wave-tick broadcasts
 * are handled only in Device mode with live effects built in; they redraw effect frames and
 * schedule the next tick, forming a self-repeating chain. Removing widgets clears each one's
 * stored selection.
 */
package cz.torvolia.lrw

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

open class BaseLrwLiveWidgetProvider(
    private val mode: WidgetMode,
) : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        updateWidgets(context, mode, providerClass(), appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so the standard widget broadcasts still reach onUpdate and onDeleted.
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_REFRESH_WIDGET -> {
                val manager = AppWidgetManager.getInstance(context)
                // A refresh asks the manager for all placed widgets of this provider instead of
                // reading ids from the intent.
                val ids = manager.getAppWidgetIds(ComponentName(context, providerClass()))
                updateWidgets(context, mode, providerClass(), ids)
            }

            ACTION_WIDGET_WAVE_TICK -> {
                if (mode == WidgetMode.Device && BuildConfig.LIVE_WIDGET_EFFECTS) {
                    val manager = AppWidgetManager.getInstance(context)
                    val ids = manager.getAppWidgetIds(ComponentName(context, providerClass()))
                    updateWidgetEffectFrames(context, manager, ids)
                    // Each tick schedules the next one, so the chain continues only while ticks
                    // keep arriving in this mode.
                    scheduleNextWidgetWaveTick(context)
                }
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach { clearWidgetSelection(context, it) }
    }

    /**
     * The mode picks the concrete subclass, so widget lookups and updates target that provider's
     * widgets.
     */
    private fun providerClass(): Class<out AppWidgetProvider> =
        when (mode) {
            WidgetMode.Overview -> LrwLiveWidgetProvider::class.java
            WidgetMode.Gateway -> LrwLiveGatewayWidgetProvider::class.java
            WidgetMode.Device -> LrwLiveDeviceWidgetProvider::class.java
        }
}
