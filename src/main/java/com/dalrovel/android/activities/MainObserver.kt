package com.dalrovel.android.activities

import android.content.Intent
import androidx.lifecycle.Observer

/**
 * Observes MainActivity's state: type 0 the signed-in flag (signed out: back to the start, which
 * routes to the login), type 1 the hide-wallets hint flag (not shown yet: shows the hint).
 */
internal class MainObserver(private val type: Int, private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value != false) return
        when (type) {
            0 -> activity.startActivity(Intent(activity, StartupActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            1 -> activity.hideWalletsHint.show()
        }
    }
}
