/*
 * Supplies the Room-backed implementation of DalrovelDatabase: an open helper whose delegate
 * creates, drops and validates the schema, an invalidation tracker over the same tables, a bulk
 * clear, and lazily built DAO instances. RoomOpenHelper drives the delegate: on a fresh file it
 * calls createAllTables then onCreate, and when migrating it calls onPreMigrate, the migrations,
 * validateMigration and onPostMigrate. Every open ends in onOpen. Each DAO accessor creates its
 * implementation once, passing this database, and returns the same instance afterwards. The schema
 * strings, column checks and table lists must agree with one another, since validation compares
 * them against the file on disk.
 */
package com.dalrovel.android.logic.db;

import android.content.Context;
import android.database.Cursor;

import app.database.dao.CurrencyDao;
import app.database.dao.CurrencyDaoImpl;
import app.database.dao.EntityMarker;
import app.database.dao.PortfolioDaoImpl;
import app.database.dao.SyncMarker;
import app.database.dao.UserInfoDao;
import app.database.dao.UserInfoDaoImpl;
import app.database.dao.WalletDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates, drops and validates six tables: user_info, currency_priority, currency, favorite_rates,
 * portfolio and wallet. Adding a table means updating the create, drop and validate steps and the
 * table list in createInvalidationTracker().
 */
public final class DalrovelDatabase_Impl extends DalrovelDatabase {
  /**
   * Cached result of rateDao(); declared as UserInfoDao and filled with a UserInfoDaoImpl.
   * volatile lets the unlocked read in the accessor see a fully published instance.
   */
  public volatile UserInfoDao favoriteRatesDao;

  /**
   * Null until currencyDao() first runs; written only inside that method's synchronized block.
   */
  public volatile CurrencyDao currencyDao;

  public volatile SyncMarker portfolioDao;

  public volatile EntityMarker walletDao;

  /**
   * Builds the SQLite open helper from Room's configuration, wiring the schema delegate in as the
   * open callback.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 3 is the schema version; RoomOpenHelper compares it with the file's version to decide
    // between a plain open, a migration, or a fresh create.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo entries in
        // validateMigration, or a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `apiKey` TEXT, `pin` TEXT, `pinSalt` TEXT, `fingerprintEnabled` INTEGER NOT NULL, `pinAttempts` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency_priority` (`code` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // Unlike user_info, this id has no NOT NULL, which is why its expected column below is
        // marked nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_rates` (`currency_primary` TEXT NOT NULL, `currency_secondary` TEXT NOT NULL, PRIMARY KEY(`currency_primary`, `currency_secondary`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `portfolio` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet` (`alias` TEXT NOT NULL, `name` TEXT NOT NULL, `ticker` TEXT NOT NULL, `isCrypto` INTEGER NOT NULL, PRIMARY KEY(`alias`))");
        // Records the schema identity hash so a later open can detect that the file was built for
        // a different schema; the value must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd3355845b50bd56db613bf0b371ef45')");
      }

      // Used by Room for destructive recreation; it removes only the six entity tables, leaving
      // room_master_table to be overwritten by the next createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `currency_priority`");
        _db.execSQL("DROP TABLE IF EXISTS `currency`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_rates`");
        _db.execSQL("DROP TABLE IF EXISTS `portfolio`");
        _db.execSQL("DROP TABLE IF EXISTS `wallet`");
      }

      // Runs only for a newly created file, after createAllTables, forwarding to every registered
      // callback in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned and the invalidation tracker initialised before callbacks run, so a
      // callback that queries through this database already has a tracked connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. Trigger names are collected into a list and the cursor is
      // closed before any DROP runs, so no statement executes while the query is still open.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drop the FTS content sync triggers before migrating
        final List<String> _dropSqls = new ArrayList<>();
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _dropSqls.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _sql : _dropSqls) {
          // Only triggers carrying Room's FTS sync prefix are dropped; other triggers in the file
          // are kept.
          if(_sql.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _sql);

          }
        }
      }

      // For each table, builds the expected TableInfo, reads the actual one from the file and
      // compares the two. The first mismatch throws IllegalStateException with both descriptions,
      // so a migration that leaves any column, key, index or foreign key different stops the open.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, declared type, not-null flag and primary-key position, with 0
        // meaning not part of the key; id is the only key column, at position 1.
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserInfo.put("apiKey", new TableInfo.Column("apiKey", "TEXT", false, 0));
        _columnsUserInfo.put("pin", new TableInfo.Column("pin", "TEXT", false, 0));
        _columnsUserInfo.put("pinSalt", new TableInfo.Column("pinSalt", "TEXT", false, 0));
        _columnsUserInfo.put("fingerprintEnabled", new TableInfo.Column("fingerprintEnabled", "INTEGER", true, 0));
        _columnsUserInfo.put("pinAttempts", new TableInfo.Column("pinAttempts", "INTEGER", true, 0));
        // Empty sets mean the table must have no foreign keys and no indices at all to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_info(com.dalrovel.android.logic.db.entity.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrencyPriority = new HashMap<String, TableInfo.Column>(2);
        _columnsCurrencyPriority.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsCurrencyPriority.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyPriority = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyPriority = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyPriority = new TableInfo("currency_priority", _columnsCurrencyPriority, _foreignKeysCurrencyPriority, _indicesCurrencyPriority);
        final TableInfo _existingCurrencyPriority = TableInfo.read(_db, "currency_priority");
        if (! _infoCurrencyPriority.equals(_existingCurrencyPriority)) {
          throw new IllegalStateException("Migration didn't properly handle currency_priority(com.dalrovel.android.logic.db.entity.CurrencyPriorityEntity).\n"
                  + " Expected:\n" + _infoCurrencyPriority + "\n"
                  + " Found:\n" + _existingCurrencyPriority);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrency = new HashMap<String, TableInfo.Column>(3);
        // false matches the nullable id in the CREATE statement; changing one without the other
        // makes every migrated database fail validation.
        _columnsCurrency.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCurrency.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsCurrency.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrency = new TableInfo("currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
        final TableInfo _existingCurrency = TableInfo.read(_db, "currency");
        if (! _infoCurrency.equals(_existingCurrency)) {
          throw new IllegalStateException("Migration didn't properly handle currency(com.dalrovel.android.logic.db.entity.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _existingCurrency);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteRates = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 follow the column order in PRIMARY KEY(currency_primary,
        // currency_secondary); swapping them in either place breaks the comparison.
        _columnsFavoriteRates.put("currency_primary", new TableInfo.Column("currency_primary", "TEXT", true, 1));
        _columnsFavoriteRates.put("currency_secondary", new TableInfo.Column("currency_secondary", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteRates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteRates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteRates = new TableInfo("favorite_rates", _columnsFavoriteRates, _foreignKeysFavoriteRates, _indicesFavoriteRates);
        final TableInfo _existingFavoriteRates = TableInfo.read(_db, "favorite_rates");
        if (! _infoFavoriteRates.equals(_existingFavoriteRates)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_rates(com.dalrovel.android.logic.db.entity.FavoriteRateEntity).\n"
                  + " Expected:\n" + _infoFavoriteRates + "\n"
                  + " Found:\n" + _existingFavoriteRates);
        }
        final HashMap<String, TableInfo.Column> _columnsPortfolio = new HashMap<String, TableInfo.Column>(3);
        _columnsPortfolio.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsPortfolio.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPortfolio.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortfolio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortfolio = new TableInfo("portfolio", _columnsPortfolio, _foreignKeysPortfolio, _indicesPortfolio);
        final TableInfo _existingPortfolio = TableInfo.read(_db, "portfolio");
        if (! _infoPortfolio.equals(_existingPortfolio)) {
          throw new IllegalStateException("Migration didn't properly handle portfolio(com.dalrovel.android.logic.db.entity.PortfolioEntity).\n"
                  + " Expected:\n" + _infoPortfolio + "\n"
                  + " Found:\n" + _existingPortfolio);
        }
        // Wallet is keyed by alias alone, at position 1; name, ticker and isCrypto are required
        // but not part of the key.
        final HashMap<String, TableInfo.Column> _columnsWallet = new HashMap<String, TableInfo.Column>(4);
        _columnsWallet.put("alias", new TableInfo.Column("alias", "TEXT", true, 1));
        _columnsWallet.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsWallet.put("ticker", new TableInfo.Column("ticker", "TEXT", true, 0));
        _columnsWallet.put("isCrypto", new TableInfo.Column("isCrypto", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallet = new TableInfo("wallet", _columnsWallet, _foreignKeysWallet, _indicesWallet);
        final TableInfo _existingWallet = TableInfo.read(_db, "wallet");
        if (! _infoWallet.equals(_existingWallet)) {
          throw new IllegalStateException("Migration didn't properly handle wallet(com.dalrovel.android.logic.db.entity.WalletEntity).\n"
                  + " Expected:\n" + _infoWallet + "\n"
                  + " Found:\n" + _existingWallet);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "dd3355845b50bd56db613bf0b371ef45", "3582571348c3b555a506e7cabcfc7de9");
    final Context _context = config.context;
    final String _name = config.name;
    // A context is required before the SQLite configuration builder can be created, so a missing
    // one fails here with a clear message rather than later.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the Room configuration decides the concrete helper; the callback built
    // above receives its create, upgrade and open events.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are tracked; the table list must name every table created
    // above so that changes to any of them notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","currency_priority","currency","favorite_rates","portfolio","wallet");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since six deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction: if any fails, setTransactionSuccessful is never
      // reached and endTransaction in the finally block rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `currency_priority`");
      _db.execSQL("DELETE FROM `currency`");
      _db.execSQL("DELETE FROM `favorite_rates`");
      _db.execSQL("DELETE FROM `portfolio`");
      _db.execSQL("DELETE FROM `wallet`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common case, and the second null
   * check inside the lock stops two threads that both saw null from each building an instance.
   */
  @Override
  public CurrencyDao currencyDao() {
    if (currencyDao != null) {
      return currencyDao;
    } else {
      synchronized(this) {
        if(currencyDao == null) {
          currencyDao = new CurrencyDaoImpl(this);
        }
        return currencyDao;
      }
    }
  }

  /**
   * Same pattern as currencyDao(), returning a PortfolioDaoImpl typed as SyncMarker.
   */
  @Override
  public SyncMarker portfolioDao() {
    if (portfolioDao != null) {
      return portfolioDao;
    } else {
      synchronized(this) {
        if(portfolioDao == null) {
          portfolioDao = new PortfolioDaoImpl(this);
        }
        return portfolioDao;
      }
    }
  }

  /**
   * Returns the UserInfoDao kept in favoriteRatesDao, built from UserInfoDaoImpl on first call.
   */
  @Override
  public UserInfoDao rateDao() {
    if (favoriteRatesDao != null) {
      return favoriteRatesDao;
    } else {
      synchronized(this) {
        if(favoriteRatesDao == null) {
          favoriteRatesDao = new UserInfoDaoImpl(this);
        }
        return favoriteRatesDao;
      }
    }
  }

  /**
   * Builds a WalletDao_Impl on first call and returns it as an EntityMarker from then on.
   */
  @Override
  public EntityMarker walletDao() {
    if (walletDao != null) {
      return walletDao;
    } else {
      synchronized(this) {
        if(walletDao == null) {
          walletDao = new WalletDao_Impl(this);
        }
        return walletDao;
      }
    }
  }
}
