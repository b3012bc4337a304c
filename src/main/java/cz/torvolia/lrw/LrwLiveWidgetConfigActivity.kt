package cz.torvolia.lrw

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import cz.torvolia.lrw.ui.LrwTheme

class LrwLiveWidgetConfigActivity : FragmentActivity() {
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private var mode: WidgetMode = WidgetMode.Overview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        // Without a valid widget id there is nothing to configure, so close at once.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Cancel is set first so that leaving by back or onCancel reports failure and the host
        // does not place the widget.
        setResult(RESULT_CANCELED, resultValue)

        val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)
        // The mode follows the provider class that owns this widget; if the info is missing, a
        // null class name is passed.
        mode = widgetModeFromProviderName(appWidgetInfo?.provider?.className)

        setContent {
            LrwTheme {
                WidgetConfigScreen(
                    mode = mode,
                    onCancel = { finish() },
                    onDone = { gateway, device ->
                        saveWidgetSelection(
                            context = this,
                            appWidgetId = appWidgetId,
                            gatewayKey = gateway?.let { gatewayKey(it) },
                            deviceKey = device?.let(::deviceKey)
                        )
                        updateSingleLiveWidget(this, mode, appWidgetId)
                        setResult(RESULT_OK, resultValue)
                        finish()
                    }
                )
            }
        }
    }
}
