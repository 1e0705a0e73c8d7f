/*
 * Reads and writes the user_info table through Room, and both reads take only the first row.
 * saveUserInfo uses a prepared adapter and clearUserInfo a shared statement. checkPin,
 * updateApiKey and setFingerprintEnabled run superclass logic inside a transaction that commits
 * only when that logic returns normally. observeUserInfo gives a Flowable that queries again
 * whenever Room reports a change to the table, while getUserInfo does one synchronous read. The
 * fingerprint flag is stored as 1 or 0 and is read back as true for any nonzero value.
 */
package app.database.dao;

import android.database.Cursor;

import app.database.entity.UserInfoEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserInfoDaoImpl extends UserInfoDao {
  /**
   * Database handle used by every statement, transaction and query here, and the one RxRoom
   * watches for changes to user_info.
   */
  public final RoomDatabase __db;

  /**
   * Used by saveUserInfo.
   */
  public final EntityInsertionAdapter<UserInfoEntity> __insertionAdapterOfUserInfoEntity;

  /**
   * Used by clearUserInfo, whose SQL deletes every user_info row.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public UserInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoEntity = new EntityInsertionAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0. An id such as 3 is written as 3,
        // and OR REPLACE overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `user_info`(`id`,`email`,`apiKey`,`pin`,`pinSalt`,`fingerprintEnabled`,`pinAttempts`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        stmt.bindLong(1, value.id);
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.apiKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.apiKey);
        }
        if (value.pin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pin);
        }
        if (value.getPinSalt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPinSalt());
        }
        final long _tmp;
        // The boolean becomes 1 for true and 0 for false, because SQLite has no boolean storage
        // type.
        _tmp = value.isFingerprintEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // pinAttempts is stored exactly as the entity holds it.
        stmt.bindLong(7, value.getPinAttempts());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
  }

  @Override
  public void saveUserInfo(final UserInfoEntity userInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfoEntity.insert(userInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public kotlin.Pair<Boolean, Integer> checkPin(final String password) {
    __db.beginTransaction();
    try {
      // The superclass check runs between beginTransaction() and endTransaction(). Its result is
      // returned only after setTransactionSuccessful(), so if it throws, setTransactionSuccessful()
      // is skipped.
      kotlin.Pair<Boolean, Integer> _result = UserInfoDaoImpl.super.checkPin(password);
      __db.setTransactionSuccessful();
      // Java runs the finally block before the value reaches the caller, so the transaction is
      // already closed when checkPin returns.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<UserInfoEntity>> observeUserInfo() {
    // LIMIT 1 without ORDER BY keeps whichever row SQLite yields first, so each emitted list holds
    // zero or one entity.
    final String _sql = "SELECT * FROM user_info LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs this callable again whenever Room reports a change to user_info, so each save,
    // update or clear made through this database triggers a new emission.
    return RxRoom.createFlowable(__db, new String[]{"user_info"}, new Callable<List<UserInfoEntity>>() {
      @Override
      public List<UserInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfPinSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinSalt");
          final int _cursorIndexOfIsFingerprintEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprintEnabled");
          final int _cursorIndexOfPinAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "pinAttempts");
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
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2 would
            // also give true.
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
        _statement.release();
      }
    });
  }

  /**
   * Runs on the calling thread with no Rx wrapper and returns null when user_info has no rows.
   */
  @Override
  public UserInfoEntity getUserInfo() {
    final String _sql = "SELECT * FROM user_info LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfPinSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinSalt");
      final int _cursorIndexOfIsFingerprintEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprintEnabled");
      final int _cursorIndexOfPinAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "pinAttempts");
      final UserInfoEntity _result;
      // moveToFirst() is false only for an empty result, which is the one path to a null return.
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
      // Unlike the Rx queries, this query releases its statement right after the read, together
      // with the cursor.
      _statement.release();
    }
  }

  @Override
  public void updateApiKey(final String apiKey) {
    __db.beginTransaction();
    try {
      // The superclass update runs between beginTransaction() and endTransaction(), and
      // setTransactionSuccessful() is skipped if it throws.
      UserInfoDaoImpl.super.updateApiKey(apiKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The superclass change runs inside a transaction, so it commits only if that call returns
   * normally.
   */
  @Override
  public void setFingerprintEnabled(final boolean enable) {
    __db.beginTransaction();
    try {
      UserInfoDaoImpl.super.setFingerprintEnabled(enable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearUserInfo() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction(); if the delete throws, endTransaction()
    // still runs before the release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in user_info; the returned count of removed rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // frees the shared statement so it can be reused
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
