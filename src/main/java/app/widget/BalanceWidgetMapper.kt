package app.widget

import app.model.WidgetUpdateModel
import io.reactivex.functions.Function

class BalanceWidgetMapper(val parent: WidgetUpdateErrorHandler) : Function<p.a.e.b.c.a<Long>, WidgetUpdateModel> {
	/**
	 * The stored time, if any, becomes the model timestamp; otherwise it stays null.
	 */
	override fun apply(timestamp: p.a.e.b.c.a<Long>) = parent.run {
		WidgetUpdateModel(
			hasWallet,
			preferences,
			null,
			theme,
			emptyList(),
			timestamp.e?.let { n.a.a.b_2(it) },
			true
		)
	}
}
