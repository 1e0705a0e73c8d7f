package com.dalrovel.android.ui.address.address

import android.content.DialogInterface

/**
 * Empty object for unused dialog callbacks
 * usage: DialogInterface.OnClickListener = EmptyDialogClickListener
 */
object EmptyDialogClickListener : DialogInterface.OnClickListener {
    /**
     * Does nothing, so pressing the button only dismisses the dialog.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
    }
}
