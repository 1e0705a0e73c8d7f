/*
 * Wallet operation kinds; TypeAction parcels them by constant name.
 */
package app.wallet.finish

enum class ActionType {
	BUY,
	SEND,
	EXCHANGE,
	TOP_UP_MOBILE
}
