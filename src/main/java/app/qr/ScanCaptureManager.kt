/*
 * Extends the scanner library's capture manager to react to the answer for camera permission
 * request 250. When the permission is granted, the library's own handling runs. When it is
 * refused, a dialog offers to open this app's system settings page or to cancel, and either choice
 * finishes the activity.
 */
package app.qr

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import app.ui.dialogs.CustomAlertDialog

import com.journeyapps.barcodescanner.CaptureManager

import com.dalrovel.android.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Permission request 250 is handled here. Other request codes are ignored entirely and never reach
 * super.onRequestPermissionsResult.
 */
class ScanCaptureManager(private val activity: Activity, view: DecoratedBarcodeView) :
    CaptureManager(activity, view) {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray) {
        if (requestCode == 250) {
            // Only the first result is checked, and 0 is Android's granted value.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                CustomAlertDialog(
                    activity,
                    activity.getString(R.string.android_camera_access_required_title),
                    activity.getString(R.string.common_camera_access_required),
                    activity.getString(R.string.global_word_settings),
                    {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )

                        // The settings screen opens in its own task, so finishing the scanner
                        // right afterwards leaves the settings screen open.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                    },
                    activity.getString(R.string.global_word_cancel),
                    {
                        activity.finish()
                    }
                ).bind()
            }
        }
    }
}
