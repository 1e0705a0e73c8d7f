/*
 * Runs Room reads and writes against three tables: currency, currency_priority and favorite_rates.
 * The constructor prepares one adapter or shared statement for each kind of write. Each write
 * method wraps its adapter call in a Room transaction that commits only when the call returns
 * normally and otherwise rolls back. Each read method builds and binds its query up front but
 * returns a Single that runs the query when subscribed and maps the cursor rows to entities. The
 * currency reads join currency to currency_priority, so a currency appears only when a priority
 * row has the same code, and the highest priority comes first.
 */
package app.database.dao;

import android.database.Cursor;

import app.database.entity.CurrencyEntity;
import app.database.entity.CurrencyPriorityEntity;
import app.database.entity.FavoriteRateEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SQL for the currency, currency_priority and favorite_rates tables. Every binder sends a null
 * field through the one-argument stmt.bindNull(index) form, never the value form. Placeholder indexes
 * start at 1 and follow the column order written in each statement.
 */
public final class CurrencyDaoImpl extends CurrencyDao {
  /**
   * The single database handle that every adapter, shared statement, transaction and query in this
   * class uses.
   */
  public final RoomDatabase __db;

  /**
   * Used by insertPriorityReplace: on a uniqueness conflict, SQLite's OR REPLACE removes the
   * existing row and writes the new one, so a later call for the same key overwrites the stored
   * priority.
   */
  public final EntityInsertionAdapter<CurrencyPriorityEntity> __insertionAdapterOfCurrencyPriorityEntity;

  /**
   * Same SQL and binding as the adapter above, but with OR IGNORE. insertPriorityIgnore uses it: a
   * conflicting row that is already stored stays untouched and the new row is skipped, so this
   * list insert never overwrites a stored priority.
   */
  public final EntityInsertionAdapter<CurrencyPriorityEntity> __insertionAdapterOfCurrencyPriorityEntity_1;

  /**
   * Used by insertCurrency; OR REPLACE overwrites any stored row that conflicts with the new one
   * instead of failing.
   */
  public final EntityInsertionAdapter<CurrencyEntity> __insertionAdapterOfCurrencyEntity;

  public final EntityInsertionAdapter<FavoriteRateEntity> __insertionAdapterOfFavoriteRateEntity;

  /**
   * Used by deleteFavoriteRate. It matches on both currency columns, so only the exact
   * primary/secondary pair is removed and the reversed pair stays.
   */
  public final EntityDeletionOrUpdateAdapter<FavoriteRateEntity> __deletionAdapterOfFavoriteRateEntity;

  /**
   * Used by deleteCurrencies. A SharedSQLiteStatement compiles its SQL once and hands the
   * statement out through acquire() and release().
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public CurrencyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrencyPriorityEntity = new EntityInsertionAdapter<CurrencyPriorityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `currency_priority`(`code`,`priority`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyPriorityEntity value) {
        if (value.code == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.code);
        }
        // Priority is bound as an integer and has no null branch, unlike code.
        stmt.bindLong(2, value.getPriority());
      }
    };
    this.__insertionAdapterOfCurrencyPriorityEntity_1 = new EntityInsertionAdapter<CurrencyPriorityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `currency_priority`(`code`,`priority`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyPriorityEntity value) {
        if (value.code == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.code);
        }
        stmt.bindLong(2, value.getPriority());
      }
    };
    this.__insertionAdapterOfCurrencyEntity = new EntityInsertionAdapter<CurrencyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `currency`(`id`,`code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          // The boxed id is unboxed to int and then widened to the long that bindLong takes.
          stmt.bindLong(1, value.id.intValue());
        }
        if (value.code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
      }
    };
    this.__insertionAdapterOfFavoriteRateEntity = new EntityInsertionAdapter<FavoriteRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_rates`(`currency_primary`,`currency_secondary`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRateEntity value) {
        if (value.getPrimaryCurrency() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryCurrency());
        }
        if (value.getSecondaryCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSecondaryCurrency());
        }
      }
    };
    this.__deletionAdapterOfFavoriteRateEntity = new EntityDeletionOrUpdateAdapter<FavoriteRateEntity>(__db) {
      @Override
      public String createQuery() {
        // A null side is bound as NULL, and `= NULL` is never true in SQL, so a pair with a null
        // currency matches no row.
        return "DELETE FROM `favorite_rates` WHERE `currency_primary` = ? AND `currency_secondary` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRateEntity value) {
        if (value.getPrimaryCurrency() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryCurrency());
        }
        if (value.getSecondaryCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSecondaryCurrency());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the currency table is cleared; currency_priority and favorite_rates keep their
        // rows.
        final String _query = "DELETE FROM currency";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoriteRate(final FavoriteRateEntity rate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // endTransaction() sits in finally, so it runs whether or not the insert throws.
      // setTransactionSuccessful() is reached only after the insert returns normally.
      __insertionAdapterOfFavoriteRateEntity.insert(rate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<FavoriteRateEntity>> getFavoriteRates() {
    final String _sql = "SELECT * FROM favorite_rates";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is built and bound here but runs only when the Callable is called. _statement is
    // not released inside call(); release() on it happens only from finalize.
    return Single.fromCallable(new Callable<List<FavoriteRateEntity>>() {
      @Override
      public List<FavoriteRateEntity> call() throws Exception {
        // Single.fromCallable runs call() again on each subscription, so every subscriber gets a
        // fresh read that uses the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // rather than reading a wrong index.
          final int _cursorIndexOfCurrencyPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_primary");
          final int _cursorIndexOfCurrencySecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_secondary");
          // The list is sized to the row count up front; an empty table gives an empty list, not
          // null.
          final List<FavoriteRateEntity> _result = new ArrayList<FavoriteRateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteRateEntity _item;
            final String _tmpCurrencyPrimary;
            _tmpCurrencyPrimary = _cursor.getString(_cursorIndexOfCurrencyPrimary);
            final String _tmpCurrencySecondary;
            _tmpCurrencySecondary = _cursor.getString(_cursorIndexOfCurrencySecondary);
            _item = new FavoriteRateEntity(_tmpCurrencyPrimary,_tmpCurrencySecondary);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The superclass body runs inside one transaction, so all of its steps commit together or are
   * all rolled back.
   */
  @Override
  public void replaceCurrencies(final List<CurrencyEntity> currency) {
    __db.beginTransaction();
    try {
      // Whatever the superclass does runs between beginTransaction() and endTransaction().
      // setTransactionSuccessful() is skipped if it throws.
      super.replaceCurrencies(currency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoriteRate(final FavoriteRateEntity rate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() deletes whatever rows match the pair and returns the affected-row count, which is
      // discarded here, so deleting a pair that is not stored passes silently.
      __deletionAdapterOfFavoriteRateEntity.handle(rate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPriorityReplace(final CurrencyPriorityEntity currency) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrencyPriorityEntity.insert(currency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPriorityIgnore(final List<CurrencyPriorityEntity> currencies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so a failure on any row rolls back the rows
      // this call already inserted. Rows skipped by OR IGNORE do not count as failures, and an
      // empty list commits with no change.
      __insertionAdapterOfCurrencyPriorityEntity_1.insert(currencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCurrency(final List<CurrencyEntity> currencies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same all-or-nothing rule applies to this list. Under OR REPLACE, when two entries in
      // one list conflict, the later one is what stays stored.
      __insertionAdapterOfCurrencyEntity.insert(currencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCurrencies() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and is released only in
    // finally, after endTransaction(), so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<List<CurrencyEntity>> getCurrencies() {
    // Example: with priorities EUR 5 and USD 1, EUR comes first, then USD. A currency whose code
    // has no currency_priority row is dropped by the INNER JOIN, and rows with equal priorities
    // come back in no guaranteed order.
    final String _sql = "SELECT id, currency.code, name FROM currency INNER JOIN currency_priority ON currency.code == currency_priority.code\n           ORDER BY currency_priority.priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<CurrencyEntity>>() {
      @Override
      public List<CurrencyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrencyEntity _item;
            final Integer _tmpId;
            // id may be SQL NULL, so it is tested first and mapped to a null Integer rather than
            // read with getInt.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new CurrencyEntity(_tmpId,_tmpCode,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CurrencyEntity>> searchCurrencies(final String search) {
    // search goes straight into LIKE, so the caller must supply any wildcards. For example, %eu%
    // matches the code EUR or a name such as Euro, while eu alone matches only a value equal to
    // it; SQLite's default LIKE ignores ASCII case.
    final String _sql = "SELECT id, currency.code, name FROM currency INNER JOIN currency_priority ON currency.code == currency_priority.code\n            WHERE currency.code LIKE ? OR name LIKE ? ORDER BY currency_priority.priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same search value fills both placeholders, first the code test and then the name test. A
    // null search binds NULL to both, and LIKE NULL is never true, so the result is empty.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    return Single.fromCallable(new Callable<List<CurrencyEntity>>() {
      @Override
      public List<CurrencyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrencyEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new CurrencyEntity(_tmpId,_tmpCode,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
