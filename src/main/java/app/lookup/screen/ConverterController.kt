/*
 * Binds the converter layout's views by id and hands them to ConverterPresenter, which drives the
 * LOADING, READY and ERROR states. Its overrides run after the base class versions, so their
 * visibility choices win. setExchangeRate either stores a non-zero rate and moves to READY or
 * switches the layout to a rate-not-found form.
 */
package app.lookup.screen

import android.view.View
import app.lookup.screen.ConverterPresenter.ConverterState
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import java.math.BigDecimal

class ConverterController(
        activity: BaseActivity,
        private val view: View

) : ConverterPresenter(activity) {

    private val views = ConverterViews(
            iconLayoutBase = view.findViewById(R.id.view_controller_converter_layout_icon_base),
            iconBase = view.findViewById(R.id.view_controller_converter_icon_container_base),
            tickerBase = view.findViewById(R.id.view_controller_converter_ticker_base),
            amountBase = view.findViewById(R.id.view_controller_converter_amount_base),
            iconLayoutTarget = view.findViewById(R.id.view_controller_converter_layout_icon_target),
            iconTarget = view.findViewById(R.id.view_controller_converter_icon_container_target),
            tickerTarget = view.findViewById(R.id.view_controller_converter_ticker_target),
            amountTarget = view.findViewById(R.id.view_controller_converter_amount_target),
            buttonSwap = view.findViewById(R.id.view_controller_converter_button_swap),
            buttonAction = view.findViewById(R.id.view_controller_converter_button_action),
            exchangeRateHint = view.findViewById(R.id.view_controller_converter_rate_hint),
            progress = view.findViewById(R.id.view_controller_converter_progress)
    )

    private val divider = view.findViewById<View>(R.id.view_controller_converter_divider)
    private val rateNotFoundLabel = view.findViewById<View>(R.id.view_controller_converter_rate_not_found)


    /**
     * Must stay below views, since initializers run in declaration order and setupListeners calls
     * getViews().
     */
    init {
        setupListeners()
    }


    public override fun getViews(): ConverterViews = views

    override fun setRateHint(text: String?) {
        super.setRateHint(text)
        // Hidden in READY, where the base class sets the hint to an empty string.
        views.exchangeRateHint.visibility = if (state != ConverterState.READY) View.VISIBLE else View.GONE
    }

    override fun updateViews() {
        super.updateViews()
        // INVISIBLE keeps the spinner's layout space; the base class only ever shows the action
        // button, so it is hidden here outside ERROR.
        views.progress.visibility = if (state != ConverterState.LOADING) View.INVISIBLE else View.VISIBLE
        views.buttonAction.visibility = if (state == ConverterState.ERROR) View.VISIBLE else View.GONE
    }

    fun setExchangeRate(exchangeRate: BigDecimal?) {
        // compareTo ignores scale, so 0.00 counts as zero where equals would not.
        val available = exchangeRate != null && exchangeRate.compareTo(BigDecimal.ZERO) != 0

        if (available) {
            this.rate = exchangeRate
            showReady()
        }

        // Set after showReady, whose updateAmountFields call hides the not-found label, so
        // availability decides the final state.
        views.amountBase.visibility = if (available) View.VISIBLE else View.GONE
        views.amountTarget.visibility = if (available) View.VISIBLE else View.GONE
        divider.visibility = if (available) View.VISIBLE else View.GONE
        rateNotFoundLabel.visibility = if (!available) View.VISIBLE else View.GONE

        // An unusable rate leaves rate and state unchanged, so the spinner and hint are hidden
        // directly.
        if (!available) {
            views.progress.visibility = View.GONE
            views.exchangeRateHint.visibility = View.GONE
        }
    }

    override fun updateAmountFields(hintText: String?) {
        super.updateAmountFields(hintText)
        rateNotFoundLabel.visibility = View.GONE
    }

}
