/*
 * Hosts the Compose app content inside the app theme. When live widget effects are built in, it
 * redraws all live widgets each time the activity resumes.
 */
package cz.torvolia.lrw

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import cz.torvolia.lrw.ui.LrwTheme

class LiveActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LrwTheme(content = LiveAppContent)
        }
    }

    override fun onResume() {
        super.onResume()
        if (BuildConfig.LIVE_WIDGET_EFFECTS) {
            refreshAllLiveWidgets(applicationContext, throttle = false)
        }
    }
}
