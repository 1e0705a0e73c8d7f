/*
 * Full-screen QR scanner that wraps a DecoratedBarcodeView in a ScanCaptureManager. Scan settings
 * come from the launching intent, and decoding starts in onCreate. Each lifecycle, permission and
 * save-state callback is forwarded to the manager, so scanning follows the activity's state.
 */
package com.dalrovel.android.activities

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import app.qr.ScanCaptureManager
import com.journeyapps.barcodescanner.CaptureManager
import com.dalrovel.android.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class QRScannerCaptureActivity : Activity() {

    private var barcodeView: DecoratedBarcodeView? = null
    private var captureManager: CaptureManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.zxing_capture)

        barcodeView = findViewById(R.id.zxing_barcode_scanner)

        // The !! throws if the layout has no scanner view with this id.
        captureManager = ScanCaptureManager(this, barcodeView!!)
                .also {
                    it.initializeFromIntent(intent, savedInstanceState)
                    it.decode()
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    /**
     * The barcode view gets the first chance at each key event. Default handling runs only if the
     * view returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
            (barcodeView?.onKeyDown(keyCode, event) ?: false) || super.onKeyDown(keyCode, event)

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    /**
     * The permission result goes only to the capture manager; super is not called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        captureManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }

}
