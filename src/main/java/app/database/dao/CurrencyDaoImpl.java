package app.database.dao;

import android.database.Cursor;

import app.database.entity.CurrencyEntity;
import app.database.entity.CurrencyPriorityEntity;
import app.database.entity.FavoriteRateEntity;

import f.u.b_2;
import f.u.c_2;
import f.u.h_2;
import f.u.j_2;
import f.u.m_2;
import f.w.a.f_2;

import h.b.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SQL for the currency, currency_priority and favorite_rates tables. Every binder sends a null
 * field through the one-argument stmt.a(index) form, never the value form. Placeholder indexes
 * start at 1 and follow the column order written in each statement.
 */
public final class CurrencyDaoImpl extends CurrencyDao {
  public final h_2 __db;

  public final c_2<CurrencyPriorityEntity> __insertionAdapterOfCurrencyPriorityEntity;

  public final c_2<CurrencyPriorityEntity> __insertionAdapterOfCurrencyPriorityEntity_1;

  public final c_2<CurrencyEntity> __insertionAdapterOfCurrencyEntity;

  public final c_2<FavoriteRateEntity> __insertionAdapterOfFavoriteRateEntity;

  public final b_2<FavoriteRateEntity> __deletionAdapterOfFavoriteRateEntity;

  public final m_2 __preparedStmtOfClear;

  public CurrencyDaoImpl(h_2 __db) {
    this.__db = __db;
    // OR REPLACE makes a constraint conflict overwrite the existing row instead of failing the
    // insert.
    this.__insertionAdapterOfCurrencyPriorityEntity = new c_2<CurrencyPriorityEntity>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `currency_priority`(`code`,`priority`) VALUES (?,?)";
      }

      @Override
      public void a(f_2 stmt, CurrencyPriorityEntity value) {
        if (value.code == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.code);
        }
        stmt.a(2, value.getPriority());
      }
    };
    this.__insertionAdapterOfCurrencyPriorityEntity_1 = new c_2<CurrencyPriorityEntity>(__db) {
      @Override
      public String c() {
        return "INSERT OR IGNORE INTO `currency_priority`(`code`,`priority`) VALUES (?,?)";
      }

      @Override
      public void a(f_2 stmt, CurrencyPriorityEntity value) {
        if (value.code == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.code);
        }
        stmt.a(2, value.getPriority());
      }
    };
    this.__insertionAdapterOfCurrencyEntity = new c_2<CurrencyEntity>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `currency`(`id`,`code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void a(f_2 stmt, CurrencyEntity value) {
        if (value.id == null) {
          stmt.a(1);
        } else {
          // id is a boxed Integer, so it is checked for null first; calling intValue() on null
          // would throw NullPointerException.
          stmt.a(1, value.id.intValue());
        }
        if (value.code == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.code);
        }
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
      }
    };
    this.__insertionAdapterOfFavoriteRateEntity = new c_2<FavoriteRateEntity>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `favorite_rates`(`currency_primary`,`currency_secondary`) VALUES (?,?)";
      }

      @Override
      public void a(f_2 stmt, FavoriteRateEntity value) {
        if (value.currencyPrimary == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.currencyPrimary);
        }
        if (value.currencySecondary == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.currencySecondary);
        }
      }
    };
    // Both columns must match. In SQL, "= NULL" is never true, so an entity with either field null
    // deletes no row.
    this.__deletionAdapterOfFavoriteRateEntity = new b_2<FavoriteRateEntity>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `favorite_rates` WHERE `currency_primary` = ? AND `currency_secondary` = ?";
      }

      @Override
      public void a(f_2 stmt, FavoriteRateEntity value) {
        if (value.currencyPrimary == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.currencyPrimary);
        }
        if (value.currencySecondary == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.currencySecondary);
        }
      }
    };
    // This empties only the currency table; rows in currency_priority and favorite_rates stay.
    this.__preparedStmtOfClear = new m_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM currency";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoriteRate(final FavoriteRateEntity rate) {
    __db.b();
    __db.c();
    try {
      // e() sits in finally, so it runs whether or not the insert throws. m() is reached only
      // after the insert returns normally.
      __insertionAdapterOfFavoriteRateEntity.a(rate);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public p_2<List<FavoriteRateEntity>> getFavoriteRates() {
    final String _sql = "SELECT * FROM favorite_rates";
    final j_2 _statement = j_2.a(_sql, 0);
    // The query is built and bound here but runs only when the Callable is called. _statement is
    // not released inside call(); b() on it happens only from finalize.
    return p_2.a(new Callable<List<FavoriteRateEntity>>() {
      @Override
      public List<FavoriteRateEntity> call() throws Exception {
        final Cursor _cursor = f.u.p.a.a(__db, _statement, false);
        try {
          final int _cursorIndexOfCurrencyPrimary = e.a.a.a.a.a(_cursor, "currency_primary");
          final int _cursorIndexOfCurrencySecondary = e.a.a.a.a.a(_cursor, "currency_secondary");
          // With an empty table the result is an empty list, never null.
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
          // The cursor closes in finally, even if a column read throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public void replaceCurrencies(final List<CurrencyEntity> currency) {
    __db.c();
    try {
      // Whatever the superclass does runs between c() and e(). m() is skipped if it throws.
      super.replaceCurrencies(currency);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public p_2<List<CurrencyEntity>> getCurrencies() {
    // The INNER JOIN leaves out any currency whose code has no currency_priority row. Results come
    // highest priority first, and equal priorities have no fixed order.
    final String _sql = "SELECT id, currency.code, name FROM currency INNER JOIN currency_priority ON currency.code == currency_priority.code\n           ORDER BY currency_priority.priority DESC";
    final j_2 _statement = j_2.a(_sql, 0);
    return p_2.a(new Callable<List<CurrencyEntity>>() {
      @Override
      public List<CurrencyEntity> call() throws Exception {
        final Cursor _cursor = f.u.p.a.a(__db, _statement, false);
        try {
          final int _cursorIndexOfId = e.a.a.a.a.a(_cursor, "id");
          final int _cursorIndexOfCode = e.a.a.a.a.a(_cursor, "code");
          final int _cursorIndexOfName = e.a.a.a.a.a(_cursor, "name");
          final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrencyEntity _item;
            final Integer _tmpId;
            // A NULL id is read as null rather than the number getInt would return.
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
        _statement.b();
      }
    });
  }

  @Override
  public p_2<List<CurrencyEntity>> searchCurrencies(final String search) {
    // The same search string is bound to both placeholders and handed to LIKE unchanged. The
    // caller must add % for partial matches; "eur" alone matches only a code or name equal to it,
    // ignoring ASCII case. A null search makes LIKE NULL, which matches no row, so the list is
    // empty.
    final String _sql = "SELECT id, currency.code, name FROM currency INNER JOIN currency_priority ON currency.code == currency_priority.code\n            WHERE currency.code LIKE ? OR name LIKE ? ORDER BY currency_priority.priority DESC";
    final j_2 _statement = j_2.a(_sql, 2);
    int _argIndex = 1;
    if (search == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, search);
    }
    return p_2.a(new Callable<List<CurrencyEntity>>() {
      @Override
      public List<CurrencyEntity> call() throws Exception {
        final Cursor _cursor = f.u.p.a.a(__db, _statement, false);
        try {
          final int _cursorIndexOfId = e.a.a.a.a.a(_cursor, "id");
          final int _cursorIndexOfCode = e.a.a.a.a.a(_cursor, "code");
          final int _cursorIndexOfName = e.a.a.a.a.a(_cursor, "name");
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
        _statement.b();
      }
    });
  }
}
