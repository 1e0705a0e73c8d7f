/*
 * Holds a HistoryApi instance and defines no operations of its own.
 */
package app.widget

import app.api.HistoryApi

class HistoryRepository(val historyApi: HistoryApi) {
}
