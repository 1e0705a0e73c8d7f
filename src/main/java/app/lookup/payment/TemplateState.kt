/*
 * Makes a screen's payment configuration and its optional template Parcelable. The configuration
 * is written by its enum name and the template as a Serializable. The creator reads both back in
 * the same order and rebuilds the enum with valueOf.
 */
package app.lookup.payment

import android.os.Parcel
import android.os.Parcelable
import app.payment.PaymentConfiguration
import com.dalrovel.android.api.Template

data class TemplateState(var configuration: PaymentConfiguration, val template: Template?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: the name first, then the template.
        dest.writeString(configuration.name)
        dest.writeSerializable(template)
    }

    override fun describeContents() = 0

    class TemplateStateCreator : Parcelable.Creator<TemplateState> {
        override fun createFromParcel(source: Parcel): TemplateState = TemplateState(
                PaymentConfiguration.valueOf(source.readString()),
                source.readSerializable() as Template?
        )

        override fun newArray(size: Int): Array<TemplateState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateState> = TemplateStateCreator()
    }
}
