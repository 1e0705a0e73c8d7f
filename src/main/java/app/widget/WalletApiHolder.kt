package app.widget

import app.api.TickerApi

/**
 * Keeps the TickerApi private and exposes nothing.
 */
class WalletApiHolder(private val api: TickerApi)
