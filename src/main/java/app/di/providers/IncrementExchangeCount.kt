/*
 * Turns a read exchange count into a write of that count plus one, so a stored 4 becomes 5.
 */
package app.di.providers

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

public class IncrementExchangeCount(public val viewModel: ExchangeViewModel2) : Function<Int, CompletableSource> {
   public override fun apply(t: Int): CompletableSource {
      return this@IncrementExchangeCount.viewModel.exchangeCountStorable.set(t + 1)
   }
}
