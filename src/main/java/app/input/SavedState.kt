/*
 * View saved state that carries one nullable text string through a Parcel, along with the
 * superclass state.
 */
package app.input

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var text: String? = ""

    /**
     * Reads in the same order writeToParcel writes: superclass state first, then text.
     */
    constructor(source: Parcel) : super(source) {
        text = source.readString()
    }

    constructor(superState: Parcelable) : super(superState)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel) = SavedState(source)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
