/*
 * Drives two view models against the local server that LocalServerTest provides, and polls their
 * live values with await until a success resource or a stored row appears. The converter test
 * quotes a pair and then adds a holding to the portfolio table. The exchange test signs a user up
 * first, so that wallets exist before loadWallets runs.
 */
package com.dalrovel.android.logic.viewmodels

import app.data.Resource
import app.database.entity.CurrencyEntity
import app.lookup.LocalServerTest
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The exchange preview and the converter (added to the portfolio) through their view models and the local server. */
class ConverterExchangeViewModelTest : LocalServerTest() {

    @Test
    fun converterQuotesThePairAndAddsTheAmountToThePortfolio() {
        val vm = ConverterViewModel(api.converterApi, db.portfolioDao(), db.currencyDao())
        vm.targetCurrency.value = CurrencyEntity(null, "USD", "Dollar")
        vm.updateRate()
        val result = await { (vm.conversionResult.value as? Resource.ResourceSuccess)?.data }
        // compareTo is used instead of equals because BigDecimal equals also compares scale, so
        // 30000 and 30000.00 would not match.
        assertEquals(0, BigDecimal(30000).compareTo(result.rate))

        vm.addToPortfolio(CurrencyEntity(null, "BTC", "Bitcoin"), BigDecimal("1.5"))
        val item = await { db.portfolioDao().getAll().blockingGet().singleOrNull() }
        assertEquals("BTC" to "1.5", item.code to item.amount)
    }

    @Test
    fun exchangePreviewsTheDefaultWalletsAndChecksTheAmountAgainstTheBalance() {
        signUp("eve@mail.example")

        val vm = ExchangeViewModel(context, db.walletDao(), api.walletsApi)
        vm.loadWallets()
        val preview = await { (vm.previewResult.value as? Resource.ResourceSuccess)?.data }
        assertEquals("bitcoin" to "ethereum", vm.baseWallet.value!!.alias to vm.targetWallet.value!!.alias)
        assertEquals(0, BigDecimal(15).compareTo(preview.rate))
        // The message reports 0.50 available: 0.5 passes and 0.50001 fails, so the check does not
        // compare against a value rounded to two places.
        assertTrue(vm.validateAmount("0.5"))
        assertFalse(vm.validateAmount("0.50001"))
        assertEquals("Not enough funds: 0.50 BTC available", await { vm.validationErrors.value }.message)
    }
}
