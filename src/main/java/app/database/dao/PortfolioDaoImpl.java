package app.database.dao;

import android.database.Cursor;

import app.database.entity.PortfolioEntity;

import f.u.b_2;
import f.u.c_2;
import f.u.h_2;
import f.u.j_2;
import f.w.a.f_2;

import h.b.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SQL for the portfolio table. Null fields are bound as SQL NULL through stmt.a(index).
 */
public final class PortfolioDaoImpl implements PortfolioDao {
  public final h_2 __db;

  public final c_2<PortfolioEntity> __insertionAdapterOfPortfolioEntity;

  public final b_2<PortfolioEntity> __deletionAdapterOfPortfolioEntity;

  public PortfolioDaoImpl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortfolioEntity = new c_2<PortfolioEntity>(__db) {
      @Override
      public String c() {
        // OR REPLACE overwrites a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `portfolio`(`code`,`name`,`amount`) VALUES (?,?,?)";
      }

      @Override
      public void a(f_2 stmt, PortfolioEntity value) {
        if (value.code == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.code);
        }
        if (value.name == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.name);
        }
        if (value.amount == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.amount);
        }
      }
    };
    this.__deletionAdapterOfPortfolioEntity = new b_2<PortfolioEntity>(__db) {
      @Override
      public String c() {
        // Rows are matched by code alone; name and amount do not affect which row is deleted. A
        // null code deletes nothing, since "= NULL" is never true.
        return "DELETE FROM `portfolio` WHERE `code` = ?";
      }

      @Override
      public void a(f_2 stmt, PortfolioEntity value) {
        if (value.code == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.code);
        }
      }
    };
  }

  @Override
  public void insert(final PortfolioEntity entity) {
    // e() sits in finally, so it runs on both success and failure. m() is reached only if the
    // write returns normally.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfPortfolioEntity.a(entity);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void delete(final PortfolioEntity entity) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfPortfolioEntity.a(entity);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public p_2<List<PortfolioEntity>> getAll() {
    final String _sql = "SELECT * FROM portfolio";
    final j_2 _statement = j_2.a(_sql, 0);
    // The query runs each time the Callable is called. The cursor closes in finally, and an empty
    // table gives an empty list.
    return p_2.a(new Callable<List<PortfolioEntity>>() {
      @Override
      public List<PortfolioEntity> call() throws Exception {
        final Cursor _cursor = f.u.p.a.a(__db, _statement, false);
        try {
          final int _cursorIndexOfCode = e.a.a.a.a.a(_cursor, "code");
          final int _cursorIndexOfName = e.a.a.a.a.a(_cursor, "name");
          final int _cursorIndexOfAmount = e.a.a.a.a.a(_cursor, "amount");
          final List<PortfolioEntity> _result = new ArrayList<PortfolioEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PortfolioEntity _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAmount;
            // amount is read back with getString, so it reaches PortfolioEntity as text.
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
        _statement.b();
      }
    });
  }
}
