/*
 * Keeps a currency converter's two amount fields, tickers and hint in step with a LOADING, READY
 * or ERROR state. State changes from showLoading, showReady and handleError pass through
 * updateAmountFields, which runs updateViews, resets the amount fields and then calls setRateHint.
 * In READY with a rate, two text watchers convert between the fields, and focus on the target
 * field decides the direction. Subclasses supply the views through getViews() and call
 * setupListeners once those views exist.
 */
package app.lookup.screen

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.talvonex.formatToStringWithoutGroupingSeparator
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import com.dalrovel.android.logic.api.exceptions.OutdatedVersionException
import com.dalrovel.android.logic.api.exceptions.ServerException
import app.input.SimpleTextWatcher
import app.talvonex.parseDecimal
import app.util.createCurrencyIcon
import app.util.findAssetIconRes
import app.util.removeLeadingZeros
import app.util.setOnClickAction
import java.math.BigDecimal
import java.math.RoundingMode

abstract class ConverterPresenter(protected val activity: BaseActivity) {

    data class ConverterViews(
            val iconLayoutBase: View,
            val iconBase: FrameLayout,
            val tickerBase: TextView,
            val amountBase: EditText,
            val iconLayoutTarget: View,
            val iconTarget: FrameLayout,
            val tickerTarget: TextView,
            val amountTarget: EditText,
            val buttonSwap: View,
            val buttonAction: TextView,
            val exchangeRateHint: TextView,
            val progress: ImageView
    ) {
        init {
            amountBase.removeLeadingZeros()
            amountTarget.removeLeadingZeros()
        }
    }

    enum class ConverterState {
        LOADING, READY, ERROR
    }


    private val retryText = activity.getString(R.string.global_word_retry)
    @JvmField protected var baseTicker = ""
    @JvmField protected var targetTicker = ""
    private val hudTitle = activity.getString(R.string.common_hud_title)
    private val greyColor = ContextCompat.getColor(activity, R.color.global_text_color_grey)
    private val blackColor = ContextCompat.getColor(activity, R.color.global_text_color_black)
    private val redColor = ContextCompat.getColor(activity, R.color.global_color_red)
    private val generalErrorTitle = activity.getString(R.string.global_error_general_title)
    var state = ConverterState.LOADING
    /**
     * Stays null until a subclass supplies a rate; showReady and both watchers do nothing while it
     * is null, and a swap clears it.
     */
    protected var rate: BigDecimal? = null
    private val baseWatcher = BaseAmountWatcher()
    private val targetWatcher = TargetAmountWatcher()


    protected abstract fun getViews(): ConverterViews

    /**
     * An OutdatedVersionException goes to the activity and leaves state untouched; any other error
     * moves to ERROR, using a ServerException's message as the hint, else the general error title.
     */
    fun handleError(exception: Throwable) {
        if (exception is OutdatedVersionException) {
            activity.handleError(exception)
        } else {
            state = ConverterState.ERROR
            updateAmountFields((exception as? ServerException)?.message)
        }
    }

    /**
     * Each call adds the watchers again, so calling it twice would make each edit convert twice.
     */
    protected fun setupListeners() {
        activity.startProgressAnimation(getViews().progress)
        getViews().amountBase.addTextChangedListener(baseWatcher)
        getViews().amountTarget.addTextChangedListener(targetWatcher)
    }

    fun showLoading() {
        state = ConverterState.LOADING
        updateAmountFields()
    }

    /**
     * The ticker setters call this too, so changing a ticker only reaches READY once a rate is
     * known.
     */
    protected fun showReady() {
        if (rate != null) {
            state = ConverterState.READY
            updateAmountFields()
        }
    }

    protected open fun updateViews() {
        getViews().progress.visibility = if (state == ConverterState.LOADING) View.VISIBLE else View.GONE

        // The action button is only shown here, never hidden; overrides such as
        // ConverterController hide it outside ERROR.
        if (state == ConverterState.ERROR) {
            getViews().buttonAction.apply {
                visibility = View.VISIBLE
                text = retryText
            }
        }

        getViews().buttonSwap.isClickable = state == ConverterState.READY
    }

    fun setTargetTicker(ticker: String) {
        targetTicker = ticker
        setIcon(getViews().iconTarget, ticker)
        getViews().tickerTarget.text = ticker
        showReady()
    }

    protected open fun setRateHint(text: String? = null) {
        getViews().exchangeRateHint.apply {
            // READY clears the hint; ERROR uses the caller's text, falling back to the general
            // error title when it is null.
            this.text = when (state) {
                ConverterState.LOADING -> hudTitle
                ConverterState.READY -> ""
                ConverterState.ERROR -> text ?: generalErrorTitle
            }
            setTextColor(if (state == ConverterState.ERROR) redColor else greyColor)
        }
    }

    /**
     * Order matters: updateViews runs first, then the base field's text is reset while state is
     * already current, so its watcher converts only when READY.
     */
    protected open fun updateAmountFields(hintText: String? = null) {
        updateViews()

        getViews().amountBase.apply {
            // The text is always set again, so the base watcher gets to refresh the target amount
            setText(if (text.isBlank()) "1" else text)
            isEnabled = state == ConverterState.READY
            setTextColor(if (state == ConverterState.READY) blackColor else greyColor)
        }

        getViews().amountTarget.apply {
            if (state != ConverterState.READY && text.isBlank()) {
                setText("_")
            }
            isEnabled = state == ConverterState.READY
            setTextColor(if (state == ConverterState.READY) blackColor else greyColor)
        }

        setRateHint(hintText)
    }

    fun setBaseTicker(ticker: String) {
        baseTicker = ticker
        setIcon(getViews().iconBase, ticker)
        getViews().tickerBase.text = ticker
        showReady()
    }

    fun setSwapAction(action: () -> Unit) {
        getViews().buttonSwap.setOnClickAction {
            // Clearing the rate first stops both watchers from converting while the texts are
            // swapped, so each field keeps the other's old value until a new rate is set.
            rate = null
            val text = getViews().amountBase.text
            getViews().amountBase.setText(getViews().amountTarget.text)
            getViews().amountTarget.setText(text)
            action.invoke()
        }
    }

    fun setCurrencyClickListeners(onBaseCurrencyClick: () -> Unit, onTargetCurrencyClick: () -> Unit) {
        getViews().iconLayoutBase.setOnClickAction { onBaseCurrencyClick.invoke() }
        getViews().iconLayoutTarget.setOnClickAction { onTargetCurrencyClick.invoke() }
    }

    protected fun setIcon(container: ViewGroup, ticker: String?) {
        // Old children are removed first so repeated ticker changes do not stack icons; a bundled
        // asset becomes the background, otherwise a generated icon is added.
        container.removeAllViews()
        val resId = ticker.findAssetIconRes()
        if (resId != null) {
            container.background = ContextCompat.getDrawable(activity, resId)
        } else {
            container.background = null
            container.addView(createCurrencyIcon(activity, ticker))
        }
    }

    inner class BaseAmountWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            // Runs only when the target field is unfocused, so text the target watcher writes into
            // the base field does not feed back. Example: base 2 with rate 1.5 gives 3.00000000,
            // stripped to 3.
            if (state == ConverterState.READY && !getViews().amountTarget.isFocused && rate != null) {
                val base = editable.toString().parseDecimal().multiply(rate)
                        .setScale(8, RoundingMode.HALF_UP)
                        .stripTrailingZeros()
                getViews().amountTarget.setText(base.formatToStringWithoutGroupingSeparator())
            }
        }
    }

    inner class TargetAmountWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            // Mirrors the base watcher: it runs only while the target has focus, so base text it
            // sets does not trigger a conversion back. Example: target 1 with rate 3 gives
            // 0.33333333 at eight decimals, rounded half up.
            if (state == ConverterState.READY && getViews().amountTarget.isFocused && rate != null) {
                val ratio = editable.toString().parseDecimal().divide(rate, 8, RoundingMode.HALF_UP).stripTrailingZeros()
                getViews().amountBase.setText(ratio.formatToStringWithoutGroupingSeparator())
            }
        }
    }

}
