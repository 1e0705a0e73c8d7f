/*
 * Backs a spinner whose first row is a fixed "nothing selected" label, read once from a string
 * resource, followed by each data item shown through toString(). The collapsed view and the
 * dropdown rows share one text-binding step and differ only in the layout they inflate.
 */
package app.address.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.StringRes
import app.util.inflateView
import com.dalrovel.android.R

class FilterSpinnerAdapter<T>(
        context: Context,
        private val data: List<T>,
        @StringRes private val unselectedTextResId: Int
) : ArrayAdapter<T>(context, R.layout.item_filter_spinner) {

    private val unselectedText = context.getString(unselectedTextResId)

    // Position 0 shows the "nothing selected" text, the data items follow it
    private fun bindText(view: View, position: Int): View = view.apply {

        findViewById<TextView>(R.id.item_filter_spinner_text).text =
                if (position == 0)
                    unselectedText
                else
                    data[position - 1].toString()
    }

    /**
     * The extra row is the label: with three data items the spinner reports four rows, and row 3
     * shows data[2].
     */
    override fun getCount() = data.size + 1

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        // A new view is inflated on every call, and the passed-in view is not reused.
        val inflatedView = parent.inflateView(layoutId = R.layout.item_filter_spinner_dropdown)

        return bindText(inflatedView, position)
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflatedView = parent.inflateView(layoutId = R.layout.item_filter_spinner)

        return bindText(inflatedView, position)
    }
}
