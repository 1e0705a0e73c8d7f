/*
 * An abstract RoomDatabase exposing four DAO accessors. The names do not line up with the types;
 * for example, walletDao returns EntityMarker and portfolioDao returns SyncMarker.
 */
package com.dalrovel.android.logic.db

import androidx.room.RoomDatabase
import app.database.dao.CurrencyDao
import app.database.dao.EntityMarker
import app.database.dao.SyncMarker
import app.database.dao.UserInfoDao

abstract class DalrovelDatabase : RoomDatabase() {
  abstract fun currencyDao(): CurrencyDao
  abstract fun walletDao(): EntityMarker
  abstract fun rateDao(): UserInfoDao
  abstract fun portfolioDao(): SyncMarker
}
