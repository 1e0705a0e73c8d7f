/*
 * Wraps a CurrencyDao, which FavoriteRateMapper uses to insert favourite rates.
 */
package app.widget

import app.database.dao.CurrencyDao

class CurrencyStore(val currencyDao: CurrencyDao) {
}
