/*
 * Drives the activity's floating action button and its speed dial overlay. setupFab resets the
 * button for a screen, and setupSpeedDialAction adds dial items and re-tints the button. The click
 * action (FabToggleAction by default) opens the dial. Opening and closing animate the dial and its
 * background, which also switch the button icon between close and the current icon. While the
 * activity is started, a back press collapses an open dial instead of leaving the screen.
 */
package com.dalrovel.android.ui.fab

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.fab.FabToggleAction
import app.lookup.walletdetails.WalletAction
import com.dalrovel.android.R
import com.dalrovel.android.ui.view.FabSpeedDial
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.setOnClickAction
import app.util.setVisibleAnimated
import ru.touchin.roboswag.components.navigation.activities.BaseActivity
import ru.touchin.roboswag.components.navigation.activities.OnBackPressedListener
import ru.touchin.roboswag.core.log.Lc

class FabController(private val activity: BaseActivity) : LifecycleObserver {

    /**
     * The views are looked up on first access, so the activity's content view must already be set.
     * If the layout lacks an id, the value is null and every ?. call on it does nothing.
     */
    private val fab by lazy(LazyThreadSafetyMode.NONE) {
        activity.findViewById<FloatingActionButton>(R.id.view_controller_fab)
    }
    internal val fabSpeedDial by lazy(LazyThreadSafetyMode.NONE) {
        activity.findViewById<FabSpeedDial>(
                R.id.view_controller_fab_speed_dial_container
        )
    }
    internal val fabSpeedDialBackground by lazy(LazyThreadSafetyMode.NONE) {
        activity.findViewById<View>(
                R.id.view_controller_fab_speed_dial_background_view
        )
    }
    private val fabTintColorRes = R.color.global_blue_color
    private val defaultFabIconRes = R.drawable.icon_fab_run_new_action
    /**
     * Changed by setupSpeedDialAction and reset by setupFab; updateFabIcon shows it whenever the
     * dial is closed.
     */
    private var currentFabIconRes = defaultFabIconRes

    private val backPressCallback = object : OnBackPressedListener {
        // Returns true and collapses the dial only while the background is visible. Otherwise it
        // returns false, including when the view is missing, so the back press is not consumed.
        override fun onBackPressed() = fabSpeedDialBackground
                ?.run {
                    visibility == View.VISIBLE
                }
                ?.also {
                    if (it) {
                        collapseSpeedDial()
                    }
                }
                ?: false
    }

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun initOnBackPressedListener() {
        activity.addOnBackPressedListener(backPressCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun destroyOnBackPressedListener() {
        activity.removeOnBackPressedListener(backPressCallback)
    }

    fun collapseSpeedDial() {
        fabSpeedDial?.animateViewFor(false)
        fabSpeedDialBackground?.animateViewFor(false)
    }

    fun setFabVisible(visible: Boolean, force: Boolean = false) {
        when {
            // A forced change uses show/hide directly, while the default path goes through the
            // animated visibility helper.
            force && visible -> fab?.show()
            force && !visible -> fab?.hide()
            else -> fab?.setVisibleAnimated(visible)
        }
    }

    /**
     * Method responsible for setup FAB tint color and image.
     */
    fun setupFab(
            visible: Boolean = true,
            fabClickAction: () -> Unit = FabToggleAction(this)
    ) {
        // Removes dial items left from a previous setup and restores the default icon, so a screen
        // starts with an empty dial.
        fabSpeedDial?.removeAllViewsInLayout()
        fabSpeedDialBackground?.setOnClickListener {
            collapseSpeedDial()
        }
        currentFabIconRes = defaultFabIconRes
        updateFabIcon(false)

        fab?.backgroundTintList = ContextCompat.getColorStateList(activity, fabTintColorRes)
        fab?.setOnClickAction { fabClickAction() }
        setFabVisible(visible)
    }

    fun setupSpeedDialAction(walletTransactionType: WalletAction, action: () -> Unit) {
        (fabSpeedDial
                ?.updateItem(walletTransactionType) {
                    collapseSpeedDial()
                    action()
                }
                ?: Lc.w("Can't WalletTransactionButton to speed dial, because " +
                        "current activity layout doesn't support it"))

        // For example, when every dial item reports enabled, the button is tinted grey with the
        // offline icon; otherwise it uses the default tint and icon. The local value shadows the
        // field.
        val fabTintColorRes = if (fabSpeedDial?.areAllItemsEnabled() == true) {
            currentFabIconRes = R.drawable.common_wallet_details_offline_fab_icon

            R.color.global_text_color_grey
        } else {
            currentFabIconRes = defaultFabIconRes
            // Refers to the field, not the local being assigned.
            this.fabTintColorRes
        }

        fab?.backgroundTintList = ContextCompat.getColorStateList(activity, fabTintColorRes)
        updateFabIcon(false)
    }

    private fun updateFabIcon(isOpen: Boolean) {
        fab?.setImageResource(if (isOpen) {
            R.drawable.common_close_icon_normal
        } else {
            currentFabIconRes
        })
    }

    /**
     * Opening makes the view visible at animation start, then fades it in over 200 ms. Closing
     * fades it out and sets GONE only at the end, so the back-press check sees the dial as open
     * until then.
     */
    internal fun View.animateViewFor(speedDialOpened: Boolean) {
        animate()
                .alpha(if (speedDialOpened) 1f else 0f)
                .setDuration(200L)
                .apply {
                    if (speedDialOpened) {
                        withStartAction {
                            visibility = View.VISIBLE
                            updateFabIcon(speedDialOpened)
                        }
                    } else {
                        withStartAction {
                            updateFabIcon(speedDialOpened)
                        }
                        withEndAction { visibility = View.GONE }
                    }
                }
    }
}
