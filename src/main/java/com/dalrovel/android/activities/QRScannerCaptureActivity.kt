package com.dalrovel.android.activities

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import app.qr.ScanCaptureManager
import b.g.a.g_2
import com.dalrovel.android.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class QRScannerCaptureActivity : Activity() {

    private var barcodeView: DecoratedBarcodeView? = null
    private var captureManager: g_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.zxing_capture)

        barcodeView = findViewById(R.id.zxing_barcode_scanner)

        captureManager = ScanCaptureManager(this, barcodeView)
                .also {
                    // Passing savedInstanceState lets the manager restore its state after
                    // recreation.
                    it.a(intent, savedInstanceState)
                    // Hand the manager's callback to its barcode view
                    it.b.a(it.j)
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.let {
            // removeCallbacksAndMessages(null) drops every pending post so none run after destroy.
            it.e = true
            it.f.b()
            it.h.removeCallbacksAndMessages(null)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
            (barcodeView?.onKeyDown(keyCode, event) ?: false) || super.onKeyDown(keyCode, event)

    override fun onPause() {
        super.onPause()
        captureManager?.let {
            it.f.b()
            it.b.b()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        captureManager?.a(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager?.d()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read back from savedInstanceState.
        captureManager?.let { outState.putInt("SAVED_ORIENTATION_LOCK", it.c) }
    }

}
