package app.database.dao;

import android.database.Cursor;

import app.database.entity.UserInfoEntity;

import f.u.c_2;
import f.u.h_2;
import f.u.j_2;
import f.u.l_2;
import f.u.m_2;
import f.w.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserInfoDaoImpl extends UserInfoDao {
  public final h_2 __db;

  public final c_2<UserInfoEntity> __insertionAdapterOfUserInfoEntity;

  public final m_2 __preparedStmtOfClear;

  public UserInfoDaoImpl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoEntity = new c_2<UserInfoEntity>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) binds an id of 0 as SQL NULL. Any other id is written as given, and with OR
        // REPLACE it overwrites the row that has that key.
        return "INSERT OR REPLACE INTO `user_info`(`id`,`email`,`apiKey`,`pin`,`pinSalt`,`fingerprintEnabled`,`pinAttempts`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, UserInfoEntity value) {
        // id is a primitive, so it needs no null check; the 0 case is handled by nullif in the
        // SQL.
        stmt.a(1, value.id);
        if (value.email == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.email);
        }
        if (value.apiKey == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.apiKey);
        }
        if (value.pin == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.pin);
        }
        if (value.getPinSalt() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getPinSalt());
        }
        final long _tmp;
        // The boolean is stored as 1 or 0.
        _tmp = value.isFingerprintEnabled() ? 1 : 0;
        stmt.a(6, _tmp);
        stmt.a(7, value.getPinAttempts());
      }
    };
    this.__preparedStmtOfClear = new m_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
  }

  @Override
  public void saveUserInfo(final UserInfoEntity userInfoEntity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfUserInfoEntity.a(userInfoEntity);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public j.e_2<Boolean, Integer> checkPin(final String password) {
    __db.c();
    try {
      // The superclass check runs between c() and e(). Its result is returned only after m(), so
      // if it throws, m() is skipped.
      j.e_2<Boolean, Integer> _result = UserInfoDaoImpl.super.checkPin(password);
      __db.m();
      return _result;
    } finally {
      __db.e();
    }
  }

  @Override
  public h.b.e_2<List<UserInfoEntity>> observeUserInfo() {
    // LIMIT 1 means the list holds at most one entry; it is empty when user_info has no rows.
    final String _sql = "SELECT * FROM user_info LIMIT 1";
    final j_2 _statement = j_2.a(_sql, 0);
    return l_2.a(__db, false, new String[]{"user_info"}, new Callable<List<UserInfoEntity>>() {
      @Override
      public List<UserInfoEntity> call() throws Exception {
        final Cursor _cursor = f.u.p.a.a(__db, _statement, false);
        try {
          final int _cursorIndexOfId = e.a.a.a.a.a(_cursor, "id");
          final int _cursorIndexOfEmail = e.a.a.a.a.a(_cursor, "email");
          final int _cursorIndexOfApiKey = e.a.a.a.a.a(_cursor, "apiKey");
          final int _cursorIndexOfPin = e.a.a.a.a.a(_cursor, "pin");
          final int _cursorIndexOfPinSalt = e.a.a.a.a.a(_cursor, "pinSalt");
          final int _cursorIndexOfIsFingerprintEnabled = e.a.a.a.a.a(_cursor, "fingerprintEnabled");
          final int _cursorIndexOfPinAttempts = e.a.a.a.a.a(_cursor, "pinAttempts");
          final List<UserInfoEntity> _result = new ArrayList<UserInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserInfoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpApiKey;
            _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
            final String _tmpPin;
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
            final String _tmpPinSalt;
            _tmpPinSalt = _cursor.getString(_cursorIndexOfPinSalt);
            final boolean _tmpIsFingerprintEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFingerprintEnabled);
            // Any nonzero stored value reads as true, not just 1.
            _tmpIsFingerprintEnabled = _tmp != 0;
            final int _tmpPinAttempts;
            _tmpPinAttempts = _cursor.getInt(_cursorIndexOfPinAttempts);
            _item = new UserInfoEntity(_tmpId,_tmpEmail,_tmpApiKey,_tmpPin,_tmpPinSalt,_tmpIsFingerprintEnabled,_tmpPinAttempts);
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
  public UserInfoEntity getUserInfo() {
    // This runs on the calling thread at the moment of the call. It returns null when user_info is
    // empty.
    final String _sql = "SELECT * FROM user_info LIMIT 1";
    final j_2 _statement = j_2.a(_sql, 0);
    __db.b();
    final Cursor _cursor = f.u.p.a.a(__db, _statement, false);
    try {
      final int _cursorIndexOfId = e.a.a.a.a.a(_cursor, "id");
      final int _cursorIndexOfEmail = e.a.a.a.a.a(_cursor, "email");
      final int _cursorIndexOfApiKey = e.a.a.a.a.a(_cursor, "apiKey");
      final int _cursorIndexOfPin = e.a.a.a.a.a(_cursor, "pin");
      final int _cursorIndexOfPinSalt = e.a.a.a.a.a(_cursor, "pinSalt");
      final int _cursorIndexOfIsFingerprintEnabled = e.a.a.a.a.a(_cursor, "fingerprintEnabled");
      final int _cursorIndexOfPinAttempts = e.a.a.a.a.a(_cursor, "pinAttempts");
      final UserInfoEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpApiKey;
        _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpPinSalt;
        _tmpPinSalt = _cursor.getString(_cursorIndexOfPinSalt);
        final boolean _tmpIsFingerprintEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFingerprintEnabled);
        _tmpIsFingerprintEnabled = _tmp != 0;
        final int _tmpPinAttempts;
        _tmpPinAttempts = _cursor.getInt(_cursorIndexOfPinAttempts);
        _result = new UserInfoEntity(_tmpId,_tmpEmail,_tmpApiKey,_tmpPin,_tmpPinSalt,_tmpIsFingerprintEnabled,_tmpPinAttempts);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the deferred queries above, the statement is released right here alongside the
      // cursor.
      _statement.b();
    }
  }

  @Override
  public void updateApiKey(final String apiKey) {
    __db.c();
    try {
      // The superclass update runs between c() and e(), and m() is skipped if it throws.
      UserInfoDaoImpl.super.updateApiKey(apiKey);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void setFingerprintEnabled(final boolean enable) {
    __db.c();
    try {
      UserInfoDaoImpl.super.setFingerprintEnabled(enable);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void clearUserInfo() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfClear.a();
    __db.c();
    final f.w.a.g.e_2 _frameworkStmt = (f.w.a.g.e_2) _stmt;
    try {
      _frameworkStmt.a();
      __db.m();
    } catch (Throwable t) {
      __db.e();
      __preparedStmtOfClear.a(_stmt);
      throw t;
    }
    // On the success path e() runs after m() and outside the try, so each path calls e() exactly
    // once.
    __db.e();
    final m_2 _preparedStmt = __preparedStmtOfClear;
    // frees the shared statement so it can be reused
    if (_frameworkStmt == _preparedStmt.c) {
      _preparedStmt.a.set(false);
    }
  }
}
