/*
 * Covers repeated sends and payment templates through the main shell's screens. Server state is
 * set up directly through the crypto and templates APIs inside main { }. The test then opens
 * wallets, taps rows and reads form fields, and serverTemplates reads the server's list back to
 * check what the screens saved. tapTemplate and the history lookup share one pattern: find the
 * first matching adapter item, add the adapter's header count, and click the row's view once its
 * holder is bound. Calls to idle(), later() and await after clicks let screen changes settle
 * before the next lookup.
 */
package com.dalrovel.android.ui.sendpayment

import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.R
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.OperationType
import com.dalrovel.android.api.Template
import com.dalrovel.android.api.Transaction
import com.dalrovel.android.ui.ShellScreensBase
import com.dalrovel.android.ui.view.CustomEditText
import app.model.ChooseWalletModel
import app.model.TemplateWithConfiguration
import app.payment.PaymentConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.touchin.adapters.DelegationListAdapter
import java.math.BigDecimal

/** A past send repeated, a template picked in the send form, templates managed from the preferences. */
@RunWith(RobolectricTestRunner::class)
class TemplatesJobsTest : ShellScreensBase() {

    /**
     * A getter, so the repository is looked up again on each use.
     */
    private val templatesApi get() = app.applicationComponent.sortRepository.get().templatesApi

    private fun serverTemplates(): List<Template> = templatesApi.getTemplates(null).blockingGet().templates

    /**
     * Reads and writes go through CustomEditText's own getText and setText, not through a plain
     * EditText.
     */
    private fun text(id: Int) = find<CustomEditText>(id).getText()

    private fun type(id: Int, value: String) = find<CustomEditText>(id).setText(value)

    /** Taps the row of the templates list whose template [pick] accepts. */
    @Suppress("UNCHECKED_CAST")
    private fun tapTemplate(pick: (Template) -> Boolean) {
        // The picker and the preferences' templates screen both show their list under this view
        // id, so one helper serves both tests.
        val view = find<RecyclerView>(R.id.view_controller_templates_empty_view_recycler_view)
        val adapter = view.adapter as DelegationListAdapter<TemplateWithConfiguration>
        // indexOfFirst gives -1 until a matching template has loaded, and takeIf turns that into
        // null, so the block has no value yet. Adding headerCount maps the item index to an
        // adapter position: one header and item 2 give position 3.
        val position = adapter.headerCount + await { adapter.items.indexOfFirst { pick(it.template) }.takeIf { it >= 0 } }
        // Scrolling first lets the row be laid out. findViewHolderForAdapterPosition gives null
        // for rows that are not bound, which the await below relies on.
        view.scrollToPosition(position)
        await { view.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        idle()
    }

    @Test
    fun aPastCryptoSendIsRepeatedFromTheWalletsTransaction() {
        main {
            val api = app.applicationComponent.cryptoRepository.get().api
            // the server asks for the code first, then takes it
            listOf(null, "000000").forEach { api.send(ConfigurationType.CRYPTO, "bitcoin", BigDecimal("0.12"), "btc-elsewhere", null, null, null, "rent", it).blockingGet() }
        }
        openWallet("Bitcoin")
        val history = top().findViewById<ViewGroup>(R.id.view_controller_balance_transactions_container)
                .findViewById<RecyclerView>(R.id.view_controller_recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = history.adapter as DelegationListAdapter<Transaction>
        // Picks the first SEND transaction in the wallet's history, offset by the header rows as
        // in tapTemplate.
        val position = adapter.headerCount + await { adapter.items.indexOfFirst { it.type == OperationType.SEND }.takeIf { it >= 0 } }
        await { history.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        idle()
        find<View>(R.id.view_controller_transaction_button_repeat).performClick()
        // A filled fee text is the signal that the send form has finished loading, so the fields
        // below are read only after it.
        await { find<TextView>(R.id.view_controller_payment_details_fee).text.takeIf { it.isNotEmpty() } }
        // The repeat copies the amount, address and comment ("rent") from the past send into the
        // form.
        assertEquals("0.12", text(R.id.view_controller_payment_details_amount_edit_text))
        assertEquals("btc-elsewhere", text(R.id.view_controller_payment_details_address_edit_text))
        assertEquals("rent", find<EditText>(R.id.view_controller_payment_details_extra_field_edit_text).text.toString())
    }

    @Test
    fun aTemplatePickedInTheSendFormFillsIt() {
        main {
            // Two templates of different types are created; only the crypto one should belong to
            // the Bitcoin send form.
            templatesApi.createTemplate(ConfigurationType.CRYPTO, "Landlord", "bitcoin", BigDecimal("0.05"), "btc-landlord", null, "june", null).blockingGet()
            templatesApi.createTemplate(ConfigurationType.SEPA, "Bank", "usd", BigDecimal("10"), "DE89370400440532013000", "Ann", null, null).blockingGet()
        }
        openWallet("Bitcoin")
        // Clicks the child at index 1 of the speed dial's Send entry.
        speedDial("Send").getChildAt(1).performClick()
        await { find<TextView>(R.id.view_controller_payment_details_fee).text.takeIf { it.isNotEmpty() } }
        find<View>(R.id.view_controller_payment_details_chose_template_button).performClick()
        idle()
        // the picker lists the templates of this payment type only
        val templates = find<RecyclerView>(R.id.view_controller_templates_empty_view_recycler_view)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Landlord"), await { (templates.adapter as DelegationListAdapter<TemplateWithConfiguration>).items.takeIf { it.isNotEmpty() } }.map { it.template.name })
        tapTemplate { it.name == "Landlord" }
        // The choose-template button takes the picked template's name as its text, which shows the
        // pick went through.
        await { find<TextView>(R.id.view_controller_payment_details_chose_template_button).text.takeIf { it == "Landlord" } }
        assertEquals("0.05", text(R.id.view_controller_payment_details_amount_edit_text))
        assertEquals("btc-landlord", text(R.id.view_controller_payment_details_address_edit_text))
        assertEquals("june", find<EditText>(R.id.view_controller_payment_details_extra_field_edit_text).text.toString())
        // the comment is switched on, so it is shown and sent
        assertTrue(find<CompoundButton>(R.id.view_controller_payment_details_extra_field_switch).isChecked)
    }

    @Test
    fun templatesOfEachTypeAreCreatedEditedAndDeletedFromThePreferences() {
        main()
        main.findViewById<View>(R.id.fragment_main_navigation_preferences).performClick()
        idle()
        find<View>(R.id.view_controller_preferences_templates_button).performClick()
        idle()
        find<View>(R.id.view_controller_templates_floating_button)
        // One template is created per PaymentConfiguration value. The loop index doubles as the
        // spinner position, so the spinner must list the types in PaymentConfiguration order.
        val types = PaymentConfiguration.values().size
        (0 until types).forEach { position ->
            await { top().findViewById<View>(R.id.view_controller_templates_floating_button)?.takeIf { it.isShown } }.performClick()
            idle()
            val spinner = find<Spinner>(R.id.view_controller_template_type_spinner)
            spinner.setSelection(position)
            idle()
            // each type starts on its default wallet; a crypto template's wallet is chosen in the wallet chooser
            val configuration = PaymentConfiguration.values()[position]
            if (configuration == PaymentConfiguration.SEPA) {
                // an account number takes letters, also after the card type's digits-only number
                spinner.setSelection(PaymentConfiguration.CARD.ordinal)
                idle()
                spinner.setSelection(position)
                idle()
                // Masking with TYPE_MASK_CLASS compares only the class bits, so variation and flag
                // bits on the input type do not affect the check.
                assertEquals(InputType.TYPE_CLASS_TEXT, find<CustomEditText>(R.id.view_controller_template_address_edit_text).inputType and InputType.TYPE_MASK_CLASS)
            }
            // A filled wallet button text means the type's default wallet has loaded.
            await { find<TextView>(R.id.view_controller_template_wallet_button).text.toString().takeIf { it.isNotEmpty() } }
            if (configuration == PaymentConfiguration.CRYPTO) {
                find<View>(R.id.view_controller_template_wallet_button).performClick()
                idle()
                tap<Any> { it is ChooseWalletModel && it.alias == "ethereum" }
                later()
                // After choosing ethereum, the wallet button is awaited until it shows the ETH
                // ticker.
                await { find<TextView>(R.id.view_controller_template_wallet_button).text.toString().takeIf { it == "ETH" } }
            }
            type(R.id.view_controller_template_name_edit_text, "T$position")
            type(R.id.view_controller_template_address_edit_text, "4111111111111111")
            if (position == 0) {
                // without an amount nothing is saved and the form stays open
                find<View>(R.id.view_controller_template_save_button).performClick()
                idle()
                assertEquals(0, serverTemplates().size)
                find<View>(R.id.view_controller_template_save_button)
            }
            type(R.id.view_controller_template_amount_edit_text, "12")
            type(R.id.view_controller_template_recipient_edit_text, "Ann Example")
            find<View>(R.id.view_controller_template_save_button).performClick()
            // Waits until the server holds one template per finished pass; on the third pass
            // (position 2) it waits for 3.
            await { serverTemplates().takeIf { it.size == position + 1 } }
            // The block yields Unit only once the save button is gone from the top screen, meaning
            // the form has closed.
            await { if (top().findViewById<View>(R.id.view_controller_template_save_button) == null) Unit else null }
        }
        // the user has no RUR or UAH wallet: card, Yandex.Money and QIWI templates keep the screen's first wallet (BTC)
        assertEquals(mapOf(ConfigurationType.PAYEER to "usd", ConfigurationType.CARD to "bitcoin", ConfigurationType.YANDEXMONEY to "bitcoin",
                ConfigurationType.CRYPTO to "ethereum", ConfigurationType.SEPA to "usd", ConfigurationType.QIWI to "bitcoin"),
                serverTemplates().associate { it.category to it.wallet })
        // The recipient typed in the form is stored on the SEPA template.
        assertEquals("Ann Example", serverTemplates().first { it.category == ConfigurationType.SEPA }.recipient)

        // edit one: its form shows the saved values and wallet; the new name is saved under the same id
        val first = serverTemplates().first { it.category == ConfigurationType.CRYPTO }
        // Tapping a row in the preferences' list opens that template's edit form.
        tapTemplate { it.id == first.id }
        assertEquals(first.name, text(R.id.view_controller_template_name_edit_text))
        assertEquals("4111111111111111", text(R.id.view_controller_template_address_edit_text))
        // later() runs before the wallet button is read, because that button fills in after the
        // form's text fields.
        later()
        assertEquals("ETH", find<TextView>(R.id.view_controller_template_wallet_button).text.toString())
        type(R.id.view_controller_template_name_edit_text, "Renamed")
        find<View>(R.id.view_controller_template_save_button).performClick()
        // The renamed template is matched by its id, and its wallet must still be ethereum.
        assertEquals("ethereum", await { serverTemplates().firstOrNull { it.id == first.id }?.takeIf { it.name == "Renamed" } }.wallet)
        // Editing must not add a template, so the count stays at one per type.
        assertEquals(types, serverTemplates().size)

        // delete one through the menu and its confirmation
        tapTemplate { it.name == "Renamed" }
        // The delete menu item is clicked while the renamed template's form is on top.
        shadowOf(main).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for the count to drop by one, then checks that the deleted id is the one gone.
        await { serverTemplates().takeIf { it.size == types - 1 } }
        assertEquals(false, serverTemplates().any { it.id == first.id })
    }
}
