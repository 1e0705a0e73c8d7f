/*
 * Shows a pie chart with a currency header, a formatted total, and a floating label that describes
 * the touched slice. The constructor styles the chart once and installs a touch listener that
 * moves the label to the quadrant where the finger lifted. bind fills the header, builds the data
 * set with resolved colors, and installs a selection listener. That listener fills the label from
 * the StatisticsWalletModel attached to the selected entry. Both listeners work on labelView: the
 * touch listener sets its gravity, and the selection listener shows it and sets its text and
 * marker tint.
 */
package app.history.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.talvonex.CurrencyFormatter
import app.text.BalanceFormatter
import app.model.StatisticsWalletModel
import com.dalrovel.android.R
import com.dalrovel.android.api.AmountCurrency
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class PieChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val currencyView = itemView.findViewById<TextView>(R.id.item_pie_chart_header_currency)
    val baseValueView = itemView.findViewById<TextView>(R.id.item_pie_chart_header_base_value)
    val labelView: View = itemView.findViewById(R.id.item_pie_chart_header_label)
    val labelText: TextView = itemView.findViewById(R.id.item_pie_chart_header_label_text)
    val labelMarker: ImageView = itemView.findViewById(R.id.item_pie_chart_header_label_marker)
    val chart = itemView.findViewById<PieChart>(R.id.item_pie_chart_header_chart)

    init {
        // The hole radius is a percentage of the chart radius, so 89 leaves a thin ring, and the
        // transparent hole lets the card behind show through.
        chart.holeRadius = 89f
        chart.setHoleColor(Color.TRANSPARENT)
        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDrawEntryLabels(false)
        chart.isRotationEnabled = false

        // Moves the selection label to the chart quadrant that was touched
        chart.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Gravity only applies when the label's parent is a FrameLayout; with any other
                // parent the safe cast gives null and the label is not moved.
                val params = labelView.layoutParams as? FrameLayout.LayoutParams
                if (params != null) {
                    val corner = findCorner(v, event.x, event.y)

                    // The label is placed in the same quadrant as the touch; for example, a lift
                    // above and right of centre gives FIRST, which pins the label top-end.
                    params.gravity = when (corner) {
                        Corner.FIRST -> Gravity.END or Gravity.TOP
                        Corner.SECOND -> Gravity.START or Gravity.TOP
                        Corner.THIRD -> Gravity.START or Gravity.BOTTOM
                        Corner.FOURTH -> Gravity.END or Gravity.BOTTOM
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the chart still handles the touch
            // and can report a slice selection.
            false
        }
    }

    /**
     * colors holds color resource ids in slice order; each one is resolved to an ARGB value before
     * it is given to the data set.
     */
    fun bind(pieEntries: List<PieEntry>, colors: IntArray, amountCurrency: AmountCurrency) {
        currencyView.text = amountCurrency.currency
        baseValueView.text = BalanceFormatter.format(CurrencyFormatter.formatToString(amountCurrency.amount), itemView.context)

        val dataSet = PieDataSet(pieEntries, "")
        val context = itemView.context
        with(dataSet) {
            if (this.colors == null) {
                this.colors = ArrayList()
            }

            // Clearing drops any colors the data set started with, so only the supplied ones are
            // used for the slices.
            this.colors.clear()
            colors.forEach {
                val color = context.resources.getColor(it)
                this.colors.add(color)
            }

            // Slice values are not drawn on the chart; the details appear only in the selection
            // label.
            setDrawValues(false)
        }

        chart.apply {
            data = PieData(dataSet)
            invalidate()

            // Each bind replaces the previous listener, so a recycled holder only reacts to its
            // current entries.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {
                }

                override fun onValueSelected(e: Entry?, highlight: Highlight) {
                    // Entries without a StatisticsWalletModel, such as defaultEntries, are
                    // ignored, and the label keeps whatever it showed before.
                    val model = e?.data as? StatisticsWalletModel
                    if (model != null) {
                        labelView.visibility = View.VISIBLE
                        labelText.text = buildBalanceLabel(model)
                        // model.color is a color resource id; SRC_IN tints the marker's drawn
                        // pixels with that color and keeps its shape.
                        labelMarker.setColorFilter(ContextCompat.getColor(itemView.context, model.color), PorterDuff.Mode.SRC_IN)
                    }
                }
            })
        }
    }

    private fun buildBalanceLabel(model: StatisticsWalletModel): SpannableString {
        // The label is built by filling the string resource with the ticker and the percentage, in
        // that order.
        val value = itemView.context.getString(R.string.common_balance_label)
                .format(model.ticker, model.percent)
        val spannable = SpannableString(value)

        // spanRange.last is used as an exclusive end, so characters 0 to 2 are bolded; the
        // formatted text must have at least three characters.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            spanRange.first,
            spanRange.last,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * Subtracting the left or top margin from the view's position cancels the offset that the
     * margin adds. For example, with width 200, x 16 and leftMargin 16, controlX is 100. A touch
     * at (150, 40) on a 200-high view then gives FIRST.
     */
    private fun findCorner(v: View, x: Float, y: Float): Corner {
        val centerX = v.width / 2f
        val controlX = v.x - v.layoutParams.let { if (it is ViewGroup.MarginLayoutParams) it.leftMargin else 0 } + centerX

        val centerY = v.height / 2f
        val controlY = v.y - v.layoutParams.let { if (it is ViewGroup.MarginLayoutParams) it.topMargin else 0 } + centerY

        return when {
            // Points on a centre line go to the first branch they match, so a touch exactly at the
            // centre gives FOURTH.
            x >= controlX && y >= controlY -> Corner.FOURTH
            x <= controlX && y >= controlY -> Corner.THIRD
            x <= controlX && y <= controlY -> Corner.SECOND
            x >= controlX && y <= controlY -> Corner.FIRST
            else -> Corner.SECOND
        }
    }

    companion object {
        val spanRange = 0..3

        /**
         * A single slice of value 100 with no attached data, so selecting it leaves the label
         * unchanged.
         */
        val defaultEntries = listOf(PieEntry(100F, ""))

        /**
         * As mapped by findCorner: FIRST is top-right, SECOND top-left, THIRD bottom-left and
         * FOURTH bottom-right.
         */
        enum class Corner {
            FIRST, SECOND, THIRD, FOURTH
        }
    }
}
