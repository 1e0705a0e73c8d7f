package app.widget

import app.api.NotificationsApi

/**
 * Holds the NotificationsApi for the notification settings.
 */
class WalletApiHolder(val api: NotificationsApi)
