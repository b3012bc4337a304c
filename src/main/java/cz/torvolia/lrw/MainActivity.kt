/*
 * Hosts the app's Compose UI inside LrwTheme and calls playRawSound with the loginload sound on
 * every onCreate, including recreations. It also stores the outcome of permission request 7401 in
 * NotificationPermissionResultBus.result, which is true only when the first grant result is
 * PERMISSION_GRANTED.
 */
package cz.torvolia.lrw

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import cz.torvolia.lrw.ui.LrwTheme

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playRawSound(applicationContext, R.raw.loginload)
        setContent {
            LrwTheme {
                LrwApp()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 7401) {
            // An empty grantResults array gives null from firstOrNull, so the stored result is
            // false.
            NotificationPermissionResultBus.result = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        }
    }
}
