/*
 * Shows a vertical column of SpeedDialView items built in code, with horizontal and bottom padding
 * taken from XML. Each item added through updateItem is tracked in items by its generated view id,
 * mapped to the WalletAction it shows. updateItem adds an item the first time an action class
 * appears, and afterwards only updates the stored action and the view's enabled state.
 * removeAllViewsInLayout clears the map along with the views, so the two stay in step.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.input.SpeedDialView
import app.lookup.walletdetails.WalletAction
import com.dalrovel.android.R

class FabSpeedDial @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var horizontalPadding: Int = 0
    private var bottomPadding: Int = 0
    private val items = LinkedHashMap<Int, WalletAction>()


    init {
        orientation = VERTICAL
        removeAllViewsInLayout()

        // Index 1 is the horizontal padding and index 0 the bottom padding, each defaulting to 0.
        context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial, 0, 0).apply {
            horizontalPadding = getDimensionPixelSize(1, 0)
            bottomPadding = getDimensionPixelSize(0, 0)
        }.recycle()
    }

    fun addItem(
        @DrawableRes iconRes: Int,
        @ColorRes fabColorRes: Int,
        @ColorRes labelColorRes: Int,
        labelText: String,
        action: () -> Unit
    ): View {
        val fab = SpeedDialView(context)
        fab.id = View.generateViewId()
        fab.setLabelText(labelText)
        fab.setIcon(iconRes)
        fab.setOnClickAction(action)
        fab.setColors(labelColorRes, fabColorRes)
        fab.setPadding(horizontalPadding, fab.paddingTop, horizontalPadding, bottomPadding)
        // Index 0 puts the newest item at the top, so adding A and then B shows B above A.
        addView(fab, 0)

        return fab
    }

    override fun removeAllViewsInLayout() {
        super.removeAllViewsInLayout()
        items.clear()
    }

    /**
     * An existing item keeps the click action from its first add; a later call changes only the
     * stored action and the enabled state. If the stored action is equal to the new one, the
     * method returns before touching the view.
     */
    fun updateItem(walletTransactionType: WalletAction, action: () -> Unit) {
        val stringRes = walletTransactionType.titleRes
        // An item is matched by the class of its action.
        val currentItem = items.entries.find { it.value::class.java == walletTransactionType::class.java }
        val itemValue = context.getString(stringRes)
        val newView = if (currentItem == null) {
            addItem(
                walletTransactionType.iconRes,
                walletTransactionType.colorRes,
                android.R.color.white,
                itemValue,
                action
            )
                .apply { items[id] = walletTransactionType }
        } else {
            if (items[currentItem.key] == walletTransactionType) {
                return
            }
            items[currentItem.key] = walletTransactionType
            findViewById<View>(currentItem.key)
        }
        // The view is enabled exactly when the action's isActive is true.
        newView?.isEnabled = walletTransactionType.isActive
    }

    /**
     * Returns true when no stored action is active, including when the map is empty.
     */
    fun areAllItemsEnabled(): Boolean {
        return items.values.all { walletAction -> !walletAction.isActive }
    }
}
