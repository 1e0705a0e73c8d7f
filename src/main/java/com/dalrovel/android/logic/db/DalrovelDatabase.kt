package com.dalrovel.android.logic.db

import androidx.room.RoomDatabase
import app.database.dao.CurrencyDao
import app.client.android.data.database.dao.PortfolioDao
import app.database.dao.UserInfoDao
import app.client.android.data.database.dao.WalletDao

/**
 * Room generates the concrete class. Each abstract accessor returns one DAO.
 */
abstract class DalrovelDatabase : RoomDatabase() {
  abstract fun currencyDao(): CurrencyDao
  abstract fun walletDao(): WalletDao
  abstract fun rateDao(): UserInfoDao
  abstract fun portfolioDao(): PortfolioDao
}
