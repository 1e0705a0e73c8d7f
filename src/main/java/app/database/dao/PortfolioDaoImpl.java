/*
 * Stores, removes and lists rows of the portfolio table through Room. The constructor prepares an
 * OR REPLACE insert adapter and a delete adapter that matches on code. insert and delete each run
 * their adapter inside a transaction that commits only when the adapter call returns normally.
 * getAll returns a Single that reads the whole table again on every subscription.
 */
package app.database.dao;

import android.database.Cursor;

import app.database.entity.PortfolioEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SQL for the portfolio table. Null fields are bound as SQL NULL through stmt.bindNull(index).
 */
public final class PortfolioDaoImpl implements SyncMarker {
  /**
   * Database handle shared by both adapters, the transactions and the getAll query.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PortfolioEntity> __insertionAdapterOfPortfolioEntity;

  public final EntityDeletionOrUpdateAdapter<PortfolioEntity> __deletionAdapterOfPortfolioEntity;

  public PortfolioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortfolioEntity = new EntityInsertionAdapter<PortfolioEntity>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, an entity that conflicts with a stored row replaces that row instead
        // of failing, so saving it again overwrites its name and amount.
        return "INSERT OR REPLACE INTO `portfolio`(`code`,`name`,`amount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortfolioEntity value) {
        if (value.code == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.amount == null) {
          stmt.bindNull(3);
        } else {
          // amount is written as text, not as a number, and getAll reads it back unchanged with
          // getString.
          stmt.bindString(3, value.amount);
        }
      }
    };
    this.__deletionAdapterOfPortfolioEntity = new EntityDeletionOrUpdateAdapter<PortfolioEntity>(__db) {
      @Override
      public String createQuery() {
        // Only code is matched; the entity's name and amount play no part. A null code binds NULL,
        // which `=` never matches.
        return "DELETE FROM `portfolio` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortfolioEntity value) {
        if (value.code == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.code);
        }
      }
    };
  }

  @Override
  public void insert(final PortfolioEntity entity) {
    // endTransaction() sits in finally, so it runs on both success and failure.
    // setTransactionSuccessful() is reached only if the write returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPortfolioEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PortfolioEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting a code that is not stored changes
      // nothing and reports nothing.
      __deletionAdapterOfPortfolioEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<PortfolioEntity>> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM portfolio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription. The list is sized from the row count and is empty,
    // not null, for an empty table.
    return Single.fromCallable(new Callable<List<PortfolioEntity>>() {
      @Override
      public List<PortfolioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final List<PortfolioEntity> _result = new ArrayList<PortfolioEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PortfolioEntity _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            _item = new PortfolioEntity(_tmpCode,_tmpName,_tmpAmount);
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
