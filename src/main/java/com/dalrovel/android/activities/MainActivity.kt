/*
 * Main host screen. On first creation it pushes MainFragment as the root. It watches
 * authentication and wallet-hint state through MainObserver, and shows the Up button only when the
 * top fragment is not showing. It also shares text with an optional image. The bitmap is written
 * to the cache directory on an IO thread, while a progress dialog is shown. The result is then
 * handed to startIntentChooser on the main thread. The companion builds launch intents for this
 * activity.
 */
package com.dalrovel.android.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.Menu
import androidx.core.content.FileProvider
import app.ui.base.BaseActivity
import app.di.providers.WalletsHintViewModel
import app.fragments.MainFragment
import app.ui.dialogs.HintDialog
import com.dalrovel.android.R
import com.dalrovel.android.ui.pin.PinRequestObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.Callable
import app.viewmodel.LifecycleViewModelProviders

class MainActivity : BaseActivity(R.layout.activity_view_controller) {

    private lateinit var mainActivityViewModel: WalletsHintViewModel

    /**
     * When the hint dialog calls back, the view model records the hint as shown.
     * mainActivityViewModel is assigned in onCreate, before any callback can fire.
     */
    internal val hideWalletsHint = HintDialog(this, R.layout.dialog_hide_wallets_hint, Gravity.TOP or Gravity.END) {
        mainActivityViewModel.setHintShown(true)
    }

    override fun onSupportNavigateUp() = onBackPressed().let { true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainActivityViewModel = LifecycleViewModelProviders.of(this).get(WalletsHintViewModel::class.java)

        // Runs only on a fresh start. After recreation the fragment manager restores the stack,
        // and pushing again would add a second root.
        if (null == savedInstanceState) {
            rootScreenNavigation.push(MainFragment::class.java, backStackName = "TOP_FRAGMENT")
        }

        // The integer given to MainObserver tells the sources apart: 0 for authentication here and
        // 1 for the hint flag below.
        userViewModel.isAuthenticated.observe(this, MainObserver(0, this))
        mainActivityViewModel.hideWalletsHint.observe(this, MainObserver(1, this))

        showRootDeviceAlert()

        PinRequestObserver.register(this, intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val fragmentManager = rootScreenNavigation.fragmentManager
        // The top screen is shown when the back stack is empty or its last entry is the top fragment
        val isTopScreen = if (fragmentManager.backStackEntryCount == 0) {
            true
        } else {
            val backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            // The suffix matches the backStackName used for the root push in onCreate. An entry
            // without a name counts as not the top screen, so Up is shown.
            backStackEntry.name?.endsWith("TOP_FRAGMENT") ?: false
        }
        supportActionBar?.setHomeButtonEnabled(!isTopScreen)
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTopScreen)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters only when the activity is really closing, not when it is recreated for a
        // configuration change.
        if (isFinishing) {
            PinRequestObserver.unregister()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        PinRequestObserver.handleIntent(intent)
    }

    fun shareTextWithImage(
        text: String,
        shareDialogTitle: String,
        bitmap: Bitmap?
    ) {
        showProgressDialog()
        // Starts as a plain text share. When a bitmap is given and a content Uri is produced, it
        // becomes a PNG share that grants read permission to the receiving app.
        val callable = Callable<Intent?> {
            var intent: Intent? = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
            bitmap?.let {
                val path = saveBitmapToCache(UUID.randomUUID().toString(), it)
                val uri = FileProvider.getUriForFile(this, "com.dalrovel.android", path)
                // A null Uri makes the intent null. RxJava's fromCallable then reports an error,
                // so only the progress dialog is dismissed.
                intent = uri?.let {
                    intent!!.setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, it)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }

            return@Callable intent
        }
        // The file write runs on the IO scheduler, and the chooser and dialog dismissal run on the
        // main thread. Any failure, such as a write error, only dismisses the dialog.
        Observable.fromCallable(callable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startIntentChooser(it, shareDialogTitle)
                dismissProgressDialog()
            }, {
                dismissProgressDialog()
            })
    }

    private fun saveBitmapToCache(
        fileName: String,
        bitmap: Bitmap
    ): File {
        // Each share writes a new UUID-named PNG into cacheDir, so earlier files are not
        // overwritten. The quality value 100 is ignored for lossless PNG.
        val path = File(cacheDir.toString(), "$fileName.png")

        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        return path
    }

    companion object intentFactory {

        fun createIntent(
            context: Context,
            storeAccessTime: Boolean = false,
            newTask: Boolean = true
        ): Intent {
            // LAST_ACCESS_TIME_EXTRA holds elapsedRealtime (milliseconds since boot) when
            // storeAccessTime is true, and 0 otherwise. With newTask the activity starts in a
            // fresh task that clears any existing back stack.
            return Intent(context, MainActivity::class.java)
                    .putExtra("LAST_ACCESS_TIME_EXTRA", if (storeAccessTime) SystemClock.elapsedRealtime() else 0L)
                    .setFlags(if (newTask) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0)
        }

    }

}
