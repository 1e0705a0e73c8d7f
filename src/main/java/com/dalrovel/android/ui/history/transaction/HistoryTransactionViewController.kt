/*
 * Shows the details of one history transaction and lets the user repeat an outgoing crypto send or
 * open its receipt as a PDF. On creation it sets up the toolbar, registers the LiveData observers,
 * wires the two buttons and then fetches the transaction by the id held in the screen state. A
 * successful transaction result goes to setupViews, which fills the fields and then starts
 * observing the sending fee. A repeat tap loads that fee, and a fee success navigates to payment
 * details with the loaded transaction. PDF bytes are written to the cache directory and handed to
 * a chooser through a FileProvider URI.
 */
package com.dalrovel.android.ui.history.transaction

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import app.di.providers.TransactionDetailViewModel
import app.talvonex.CurrencyFormatter.formatToString
import app.model.PaymentType
import app.payment.PaymentConfiguration
import app.logic.history.HistoryTransactionState
import app.di.config.PaymentDetailsState
import app.data.Resource
import app.util.setOnClickAction
import app.util.setTextOrGone
import app.util.titleRes
import app.viewmodel.LifecycleViewModelProviders
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.ExtendedTransaction
import com.dalrovel.android.api.GetSendingFeeResponse
import com.dalrovel.android.api.OperationType
import com.dalrovel.android.api.TransactionStatus
import com.dalrovel.android.api.WalletType
import com.dalrovel.android.ui.ValidationException
import com.dalrovel.android.ui.sendpayment.PaymentDetailsViewController
import com.dalrovel.android.ui.view.LoadingContentView
import org.joda.time.DateTimeZone
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

internal class HistoryTransactionViewController(creationContext: ViewController.CreationContext) :
    ViewController<MainActivity, HistoryTransactionState>(
        creationContext,
        R.layout.view_controller_history_transaction
    ) {

    /**
     * The view model is tied to this controller's lifecycle. The fee observer reads the current
     * value of its transactionLiveData, so both flows share the transaction loaded here.
     */
    private val viewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
        .get(TransactionDetailViewModel::class.java)

    /**
     * Every view reference is looked up once, when the controller is built, from the layout passed
     * to the superclass.
     */
    private val loadingContentView =
        findViewById<LoadingContentView>(R.id.view_controller_history_tranasaction_loading_content_view)
    private val amount = findViewById<TextView>(R.id.view_controller_transaction_amount)
    private val currency = findViewById<TextView>(R.id.view_controller_transaction_currency)
    private val operationType = findViewById<TextView>(R.id.view_controller_transaction_operation_type)
    private val address = findViewById<TextView>(R.id.view_controller_transaction_address)
    private val addressTitle = findViewById<TextView>(R.id.view_controller_transaction_address_title)
    private val addressLabel = findViewById<TextView>(R.id.view_controller_history_transaction_address_label)
    private val addressLayout = findViewById<View>(R.id.view_controller_history_tranasaction_layout_address)
    private val date = findViewById<TextView>(R.id.view_controller_transaction_date)
    private val comment = findViewById<TextView>(R.id.view_controller_transaction_comment)
    private val commentLayout = findViewById<View>(R.id.view_controller_history_tranasaction_layout_comment)
    private val transactionState = findViewById<TextView>(R.id.view_controller_transaction_state)
    private val repeatButton = findViewById<View>(R.id.view_controller_transaction_button_repeat)
    private val downloadBillButton = findViewById<View>(R.id.view_controller_transaction_button_download_bill)
    private val txId = findViewById<TextView>(R.id.view_controller_transaction_txid)
    private val txIdLayout = findViewById<View>(R.id.view_controller_history_tranasaction_layout_txid)

    /**
     * The observers are registered before fetchTransaction is called, and the transaction id comes
     * from the HistoryTransactionState given to this screen.
     */
    init {
        initToolbar()
        subscribeToViewModel()
        addListeners()
        viewModel.fetchTransaction(state.id)
    }

    private fun addListeners() {
        // A tap only requests the fee; whether to navigate or show an error is decided in
        // subscribeToRepeatTransaction.
        repeatButton.setOnClickAction {
            viewModel.loadSendingFee()
        }
        downloadBillButton.setOnClickAction {
            viewModel.fetchTransactionPdf(state.id)
        }
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById(R.id.app_bar_layout),
            getString(R.string.common_history_transaction_title)
        )
    }

    /**
     * Writes into the activity's cache directory, replacing any file with the same name. The use
     * block closes the stream even when write throws, and the exception still reaches the caller.
     */
    private fun saveFileToInternalStorage(fileName: String, content: ByteArray): File {
        val cacheDir = activity.cacheDir
        val file = File(cacheDir, fileName)

        FileOutputStream(file).use { stream ->
            stream.write(content)
        }

        return file
    }

    /**
     * isCrypto only changes the title of the address row: the crypto address title or the
     * transaction number title.
     */
    private fun setupViews(transaction: ExtendedTransaction, isCrypto: Boolean) {
        operationType.text = getString(titleRes(transaction.type))
        amount.text = formatToString(transaction.amount)
        currency.text = transaction.wallet.uppercase()

        addressTitle.setText(
            if (isCrypto) {
                R.string.common_address_address
            } else {
                R.string.common_history_transaction_number
            }
        )

        addressLabel.setTextOrGone(transaction.label)
        // The address row is hidden for an empty string and shown otherwise, and the text is still
        // assigned in both cases.
        addressLayout.visibility = if (transaction.address.isEmpty()) View.GONE else View.VISIBLE
        address.text = transaction.address

        // The timestamp is shifted to the device's default zone before formatting. The month name
        // is then lowercased, so a formatted full month name appears in lowercase.
        val dateFormatted = transaction.date
            .withZone(DateTimeZone.getDefault())
            .toString("dd MMMM yyyy, HH:mm")

        date.text = dateFormatted.lowercase()

        // A comment that is null or empty hides its row.
        commentLayout.visibility = if (transaction.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        comment.text = transaction.comment

        // Both when expressions branch on PENDING, COMPLETED and ERROR and must stay exhaustive,
        // so a new status needs both a string branch and a color branch.
        transactionState.text = getString(
            when (transaction.status) {
                TransactionStatus.PENDING -> R.string.common_global_transaction_status_pending
                TransactionStatus.COMPLETED -> R.string.common_global_transaction_status_completed
                TransactionStatus.ERROR -> R.string.common_global_transaction_status_error
            }
        )
        transactionState.setTextColor(
            ContextCompat.getColor(
                activity,
                when (transaction.status) {
                    TransactionStatus.PENDING -> R.color.transaction_status_pending
                    TransactionStatus.COMPLETED -> R.color.transaction_status_completed
                    TransactionStatus.ERROR -> R.color.transaction_status_error
                }
            )
        )

        // The txid row is hidden when the id is empty.
        txIdLayout.visibility = if (transaction.txid.isEmpty()) View.GONE else View.VISIBLE
        txId.text = transaction.txid

        // Only outgoing crypto transactions can be repeated
        repeatButton.visibility =
            if (transaction.category == WalletType.CRYPTO && transaction.type == OperationType.SEND) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The fee observer is registered here, only after a transaction has loaded and its views
        // are filled.
        subscribeToRepeatTransaction()
    }

    private fun sharePdf(pdf: ByteArray) {
        // A random UUID name gives each download its own file in the cache instead of reusing one
        // path.
        val file = saveFileToInternalStorage(UUID.randomUUID().toString() + ".pdf", pdf)

        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(activity, "com.dalrovel.android", file)

        // The read grant lets the app chosen in the chooser open the content URI.
        val intentFile = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startIntentChooser(intentFile, "")
    }

    private fun subscribeToRepeatTransaction() {
        viewModel.sendingFeeLiveData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.ResourceLoading -> {
                    activity.showProgressDialog()
                }

                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    // The crypto fee list may be null. Its tickers are later compared with the
                    // transaction's wallet code.
                    val cryptoFees = (resource.data as GetSendingFeeResponse).fees.crypto
                    // The transaction is taken from the other LiveData's current value and is null
                    // if that load has not succeeded.
                    val transaction = viewModel.transactionLiveData.value?.data
                    val cryptoFeesTickers = cryptoFees?.map { it.ticker }
                    // The transaction can only be repeated while its currency still has a sending fee
                    if (transaction != null && cryptoFees != null && transaction.wallet in cryptoFeesTickers.orEmpty()) {
                        // The payment type is built from the crypto configuration and the fees
                        // just received. The remittance hold is read from the same fee response.
                        val paymentType = PaymentType(PaymentConfiguration.CRYPTO, cryptoFees)
                        activity.screenNavigation.navigate(
                            PaymentDetailsViewController::class.java,
                            PaymentDetailsState(
                                paymentType,
                                transaction,
                                remittanceHold = (resource.data as GetSendingFeeResponse).remittanceHold
                            )
                        )
                    } else {
                        // A missing currency is reported as a ValidationException carrying the
                        // deactivated-wallet message.
                        activity.handleError(
                            ValidationException(getString(R.string.common_history_transaction_wallet_is_deactivated))
                        )
                    }
                }

                is Resource.ResourceError -> {
                    // The error is handed to the activity first, and the progress dialog shown
                    // during loading is then closed.
                    activity.handleError(resource.error)
                    activity.dismissProgressDialog()
                }
            }
        })
    }

    private fun subscribeToViewModel() {
        viewModel.transactionLiveData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.ResourceLoading -> {
                    // Loading, content and error states swap what the LoadingContentView displays.
                    loadingContentView.showLoading()
                }

                is Resource.ResourceSuccess -> {
                    loadingContentView.showContent()
                    // The data is cast to ExtendedTransaction, and its category decides the crypto
                    // flag for setupViews.
                    val transaction = resource.data as ExtendedTransaction
                    setupViews(transaction, transaction.category == WalletType.CRYPTO)
                }

                is Resource.ResourceError -> {
                    loadingContentView.showError(resource.error)
                }
            }
        })

        viewModel.pdfLiveData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.ResourceLoading -> {
                    // The progress dialog stays up from the PDF request until success or error.
                    activity.showProgressDialog()
                }

                is Resource.ResourceSuccess -> {
                    // The bytes are saved and opened before the dialog is dismissed.
                    sharePdf(resource.data as ByteArray)
                    activity.dismissProgressDialog()
                }

                is Resource.ResourceError -> {
                    activity.handleError(resource.error)
                    activity.dismissProgressDialog()
                }
            }
        })
    }
}
