/*
 * Connects the exchange screen's views to the shared ConverterPresenter logic and adds an
 * available-balance label. The views are looked up once and returned by getViews.
 * updateAmountFields extends the base refresh with the action button, the continue label and the
 * rate hint. setRateAndAvailableAmount sets the balance label, stores the rate and then calls
 * showReady.
 */
package app.exchange.view

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.talvonex.CurrencyFormatter
import app.lookup.screen.ConverterPresenter
import app.lookup.screen.ConverterPresenter.ConverterState
import app.lookup.screen.ConverterPresenter.ConverterViews
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import app.util.setOnClickAction
import java.math.BigDecimal

class ExchangeViewController2(
  activity: BaseActivity,
  private val view: View
) : ConverterPresenter(activity) {

  /**
   * Arguments are positional: base icon, container, ticker and amount, then the same four for the
   * target, then the swap button, action button, rate hint and progress.
   */
  private val views = ConverterViews(
    view.findViewById(R.id.view_controller_exchange_layout_icon_base),
    view.findViewById(R.id.view_controller_exchange_icon_container_base),
    view.findViewById(R.id.view_controller_exchange_ticker_base),
    view.findViewById(R.id.view_controller_exchange_amount_base),
    view.findViewById(R.id.view_controller_exchange_layout_icon_target),
    view.findViewById(R.id.view_controller_exchange_icon_container_target),
    view.findViewById(R.id.view_controller_exchange_ticker_target),
    view.findViewById(R.id.view_controller_exchange_amount_target),
    view.findViewById(R.id.view_controller_exchange_button_swap),
    view.findViewById(R.id.view_controller_exchange_button_action),
    view.findViewById(R.id.view_controller_exchange_rate_hint),
    view.findViewById(R.id.view_controller_exchange_progress)
  )

  private val amountAvailable = view
    .findViewById<TextView>(R.id.view_controller_exchange_available)
  private val continueLabel = activity.getString(R.string.global_word_continue)

  /**
   * Property initialisers run in declaration order before this block, so views, amountAvailable
   * and continueLabel already exist when the listeners are attached.
   */
  init {
    setupListeners()
  }

  public override fun getViews(): ConverterViews = views

  override fun updateAmountFields(hintText: String?) {
    super.updateAmountFields(hintText)

    views.buttonAction.visibility = if (state != ConverterState.LOADING) View.VISIBLE else View.GONE
    if (state == ConverterState.READY) {
      views.buttonAction.text = continueLabel
    }

    // The balance label takes taps only in READY, so its fill-in action cannot run while loading
    // or after an error.
    amountAvailable.isClickable = state == ConverterState.READY

    if (state == ConverterState.READY) {
      val rate = rate?.let { CurrencyFormatter.formatToString(it) } ?: ""
      views.exchangeRateHint.text =
          activity.getString(R.string.common_exchange_rate, baseTicker, rate, targetTicker)
    }
  }

  fun setRateAndAvailableAmount(rate: BigDecimal, baseAmountAvailable: BigDecimal) {
    amountAvailable.text = activity.getString(R.string.common_exchange_available,
        CurrencyFormatter.formatToString(baseAmountAvailable), baseTicker)

    // A zero or negative balance greys the label and replaces the fill-in action with NoOpAction.
    if (baseAmountAvailable > BigDecimal.ZERO) {
      amountAvailable.setTextColor(ContextCompat.getColor(activity, R.color.global_blue_color))
      amountAvailable.setOnClickAction {
        views.amountBase.setText(CurrencyFormatter.formatToStringWithoutGroupingSeparator(
            baseAmountAvailable))
      }
    } else {
      amountAvailable.setTextColor(ContextCompat.getColor(activity,
          R.color.global_text_color_grey))
      amountAvailable.setOnClickAction(NoOpAction)
    }

    // The rate is stored before showReady runs.
    this.rate = rate

    showReady()
  }

  object NoOpAction : () -> Unit {
    override fun invoke() {}
  }
}
