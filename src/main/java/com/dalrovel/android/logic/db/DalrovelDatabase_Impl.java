package com.dalrovel.android.logic.db;

import android.content.Context;
import android.database.Cursor;

import app.database.dao.CurrencyDao;
import app.database.dao.CurrencyDao2;
import app.database.dao.EntityMarker;
import app.database.dao.PortfolioDaoImpl;
import app.database.dao.SyncMarker;
import app.database.dao.UserInfoDao;
import app.database.dao.UserInfoDaoImpl;
import app.database.dao.WalletDao_Impl;

import app.util.ViewHelper;

import f.u.f_2;
import f.u.i_2;
import f.u.p.b_2;
import f.w.a.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates, drops and validates six tables: user_info, currency_priority, currency, favorite_rates,
 * portfolio and wallet. Adding a table means updating the create, drop and validate steps and the
 * table list in d().
 */
public final class DalrovelDatabase_Impl extends DalrovelDatabase {
  /**
   * The DAO fields are volatile so the unlocked first read in the getters sees a fully built
   * instance or null, never a partly built one.
   */
  public volatile UserInfoDao favoriteRatesDao;

  public volatile CurrencyDao currencyDao;

  public volatile SyncMarker portfolioDao;

  public volatile EntityMarker walletDao;

  @Override
  public c_2 a(f.u.a config) {
    // The schema version passed here is 3.
    final i_2 _openCallback = new i_2(config, new i_2.a(3) {
      @Override
      public void a(f.w.a.b_2 _db) {
        final f.w.a.g.a _frameworkDb = (f.w.a.g.a) _db;
        // IF NOT EXISTS lets the create step run against a file that already has some of these
        // tables without failing.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `apiKey` TEXT, `pin` TEXT, `pinSalt` TEXT, `fingerprintEnabled` INTEGER NOT NULL, `pinAttempts` INTEGER NOT NULL)");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `currency_priority` (`code` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // Unlike user_info.id, this id has no NOT NULL. The validation step expects it nullable,
        // so the two must change together.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `name` TEXT NOT NULL)");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `favorite_rates` (`currency_primary` TEXT NOT NULL, `currency_secondary` TEXT NOT NULL, PRIMARY KEY(`currency_primary`, `currency_secondary`))");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `portfolio` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `wallet` (`alias` TEXT NOT NULL, `name` TEXT NOT NULL, `ticker` TEXT NOT NULL, `isCrypto` INTEGER NOT NULL, PRIMARY KEY(`alias`))");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash string passed to the callback. Changing the
        // schema without updating both makes them disagree.
        _frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd3355845b50bd56db613bf0b371ef45')");
      }

      @Override
      public void b(f.w.a.b_2 _db) {
        final f.w.a.g.a _frameworkDb = (f.w.a.g.a) _db;
        // Only the six data tables are dropped. room_master_table is left in place.
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `user_info`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `currency_priority`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `currency`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `favorite_rates`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `portfolio`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `wallet`");
      }

      // Trigger names are collected and the cursor is closed before any DROP runs, so the schema
      // is not changed while the sqlite_master query is still being read.
      @Override
      public void d(f.w.a.b_2 _db) {
        // Drop the FTS content sync triggers before migrating
        final List<String> _dropSqls = new ArrayList<>();
        final f.w.a.g.a _frameworkDb = (f.w.a.g.a) _db;
        final Cursor _cursor = _frameworkDb.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _dropSqls.add(_cursor.getString(0));
          }
        } finally {
          // The cursor is closed even if reading a row throws.
          _cursor.close();
        }
        for (String _sql : _dropSqls) {
          // Only triggers with this prefix are dropped. Any other trigger survives.
          if(_sql.startsWith("room_fts_content_sync_")) {
            _frameworkDb.e.execSQL(ViewHelper.joinStrings("DROP TRIGGER IF EXISTS ", _sql));

          }
        }
      }

      // Compares each table's actual columns, foreign keys and indices with the expected shape, in
      // the order listed. The first mismatch throws with both descriptions, so later tables go
      // unchecked.
      @Override
      public void e(f.w.a.b_2 _db) {
        final HashMap<String, b_2.a> _columnsUserInfo = new HashMap<String, b_2.a>(7);
        // The arguments are name, type, not-null flag and position in the primary key, with 0
        // meaning not part of it. They must agree with the CREATE statement.
        _columnsUserInfo.put("id", new b_2.a("id", "INTEGER", true, 1));
        _columnsUserInfo.put("email", new b_2.a("email", "TEXT", false, 0));
        _columnsUserInfo.put("apiKey", new b_2.a("apiKey", "TEXT", false, 0));
        _columnsUserInfo.put("pin", new b_2.a("pin", "TEXT", false, 0));
        _columnsUserInfo.put("pinSalt", new b_2.a("pinSalt", "TEXT", false, 0));
        _columnsUserInfo.put("fingerprintEnabled", new b_2.a("fingerprintEnabled", "INTEGER", true, 0));
        _columnsUserInfo.put("pinAttempts", new b_2.a("pinAttempts", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysUserInfo = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d> _indicesUserInfo = new HashSet<b_2.d>(0);
        final b_2 _infoUserInfo = new b_2("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final b_2 _existingUserInfo = b_2.a(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_info(com.dalrovel.android.logic.db.entity.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, b_2.a> _columnsCurrencyPriority = new HashMap<String, b_2.a>(2);
        _columnsCurrencyPriority.put("code", new b_2.a("code", "TEXT", true, 1));
        _columnsCurrencyPriority.put("priority", new b_2.a("priority", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysCurrencyPriority = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d> _indicesCurrencyPriority = new HashSet<b_2.d>(0);
        final b_2 _infoCurrencyPriority = new b_2("currency_priority", _columnsCurrencyPriority, _foreignKeysCurrencyPriority, _indicesCurrencyPriority);
        final b_2 _existingCurrencyPriority = b_2.a(_db, "currency_priority");
        if (! _infoCurrencyPriority.equals(_existingCurrencyPriority)) {
          throw new IllegalStateException("Migration didn't properly handle currency_priority(com.dalrovel.android.logic.db.entity.CurrencyPriorityEntity).\n"
                  + " Expected:\n" + _infoCurrencyPriority + "\n"
                  + " Found:\n" + _existingCurrencyPriority);
        }
        final HashMap<String, b_2.a> _columnsCurrency = new HashMap<String, b_2.a>(3);
        // False here matches the missing NOT NULL on currency.id in the create step.
        _columnsCurrency.put("id", new b_2.a("id", "INTEGER", false, 1));
        _columnsCurrency.put("code", new b_2.a("code", "TEXT", true, 0));
        _columnsCurrency.put("name", new b_2.a("name", "TEXT", true, 0));
        final HashSet<b_2.b_3> _foreignKeysCurrency = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d> _indicesCurrency = new HashSet<b_2.d>(0);
        final b_2 _infoCurrency = new b_2("currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
        final b_2 _existingCurrency = b_2.a(_db, "currency");
        if (! _infoCurrency.equals(_existingCurrency)) {
          throw new IllegalStateException("Migration didn't properly handle currency(com.dalrovel.android.logic.db.entity.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _existingCurrency);
        }
        final HashMap<String, b_2.a> _columnsFavoriteRates = new HashMap<String, b_2.a>(2);
        // The positions 1 and 2 follow the order of the composite key, currency_primary then
        // currency_secondary.
        _columnsFavoriteRates.put("currency_primary", new b_2.a("currency_primary", "TEXT", true, 1));
        _columnsFavoriteRates.put("currency_secondary", new b_2.a("currency_secondary", "TEXT", true, 2));
        final HashSet<b_2.b_3> _foreignKeysFavoriteRates = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d> _indicesFavoriteRates = new HashSet<b_2.d>(0);
        final b_2 _infoFavoriteRates = new b_2("favorite_rates", _columnsFavoriteRates, _foreignKeysFavoriteRates, _indicesFavoriteRates);
        final b_2 _existingFavoriteRates = b_2.a(_db, "favorite_rates");
        if (! _infoFavoriteRates.equals(_existingFavoriteRates)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_rates(com.dalrovel.android.logic.db.entity.FavoriteRateEntity).\n"
                  + " Expected:\n" + _infoFavoriteRates + "\n"
                  + " Found:\n" + _existingFavoriteRates);
        }
        final HashMap<String, b_2.a> _columnsPortfolio = new HashMap<String, b_2.a>(3);
        _columnsPortfolio.put("code", new b_2.a("code", "TEXT", true, 1));
        _columnsPortfolio.put("name", new b_2.a("name", "TEXT", true, 0));
        _columnsPortfolio.put("amount", new b_2.a("amount", "TEXT", true, 0));
        final HashSet<b_2.b_3> _foreignKeysPortfolio = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d> _indicesPortfolio = new HashSet<b_2.d>(0);
        final b_2 _infoPortfolio = new b_2("portfolio", _columnsPortfolio, _foreignKeysPortfolio, _indicesPortfolio);
        final b_2 _existingPortfolio = b_2.a(_db, "portfolio");
        if (! _infoPortfolio.equals(_existingPortfolio)) {
          throw new IllegalStateException("Migration didn't properly handle portfolio(com.dalrovel.android.logic.db.entity.PortfolioEntity).\n"
                  + " Expected:\n" + _infoPortfolio + "\n"
                  + " Found:\n" + _existingPortfolio);
        }
        final HashMap<String, b_2.a> _columnsWallet = new HashMap<String, b_2.a>(4);
        _columnsWallet.put("alias", new b_2.a("alias", "TEXT", true, 1));
        _columnsWallet.put("name", new b_2.a("name", "TEXT", true, 0));
        _columnsWallet.put("ticker", new b_2.a("ticker", "TEXT", true, 0));
        _columnsWallet.put("isCrypto", new b_2.a("isCrypto", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysWallet = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d> _indicesWallet = new HashSet<b_2.d>(0);
        final b_2 _infoWallet = new b_2("wallet", _columnsWallet, _foreignKeysWallet, _indicesWallet);
        final b_2 _existingWallet = b_2.a(_db, "wallet");
        if (! _infoWallet.equals(_existingWallet)) {
          throw new IllegalStateException("Migration didn't properly handle wallet(com.dalrovel.android.logic.db.entity.WalletEntity).\n"
                  + " Expected:\n" + _infoWallet + "\n"
                  + " Found:\n" + _existingWallet);
        }
      }

      @Override
      public void c(f.w.a.b_2 _db) {
      }
    }, "dd3355845b50bd56db613bf0b371ef45", "3582571348c3b555a506e7cabcfc7de9");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c_2.b_2 _sqliteConfig = new c_2.b_2(_context, _name, _openCallback);
    final c_2 _helper = ((f.w.a.g.c_2) config.a).a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f_2 d() {
    // No shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "user_info","currency_priority","currency","favorite_rates","portfolio","wallet");
  }

  /**
   * Lazy creation with a double check: the unlocked read is the fast path, and the second check
   * under the lock keeps two threads from each creating a DAO.
   */
  @Override
  public CurrencyDao currencyDao() {
    if (currencyDao != null) {
      return currencyDao;
    } else {
      synchronized(this) {
        if(currencyDao == null) {
          currencyDao = new CurrencyDao2(this);
        }
        return currencyDao;
      }
    }
  }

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
   * Same lazy pattern, with the instance cached in favoriteRatesDao.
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
