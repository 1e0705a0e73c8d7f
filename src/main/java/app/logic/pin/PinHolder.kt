/*
 * A parcelable state object whose pin string callers can read and replace.
 */
package app.logic.pin

import android.os.Parcelable

interface PinHolder : Parcelable {
    var pin: String
}
