/*
 * Room data-access implementation for the `wallet` table. insertReplace writes a batch of
 * WalletEntity rows in one transaction through a reusable insertion adapter. Four query methods
 * return RxJava Single values that run a SELECT and map each cursor row back into a WalletEntity.
 * Columns always map in the order alias, name, ticker, isCrypto, and isCrypto is stored as 1 or 0.
 * Queries are built and bound when a method is called, but they run only on subscription, so the
 * database work happens on whatever scheduler the subscriber uses.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.WalletEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WalletDao_Impl implements EntityMarker {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Binds one WalletEntity to the four placeholders of the insert. Positions 1 to 4 must match
     * the column list in createQuery, so adding a column means changing both.
     */
    public class WalletInsertionAdapter extends EntityInsertionAdapter {
        public WalletInsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
            WalletEntity wallet = (WalletEntity) obj;
            String str = wallet.getAlias();
            // A missing string takes the bindNull branch, so that column stores SQL NULL.
            if (str == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindString(1, str);
            }
            str = wallet.getName();
            if (str == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, str);
            }
            str = wallet.getTicker();
            if (str == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, str);
            }
            // The boolean is stored as 1 or 0. The readers below treat any non-zero value as true.
            supportSQLiteStatement.bindLong(4, (long) (wallet.isCrypto() ? 1 : 0));
        }

        public String createQuery() {
            // With OR REPLACE, a row that collides with a uniqueness constraint on the table is
            // deleted and the new row is inserted, instead of the insert failing.
            return "INSERT OR REPLACE INTO `wallet`(`alias`,`name`,`ticker`,`isCrypto`) VALUES (?,?,?,?)";
        }
    }

    /**
     * Reusable statement that empties the wallet table. SharedSQLiteStatement lets Room compile it
     * once and hand it out again.
     */
    public class DeleteAllStatement extends SharedSQLiteStatement {
        public DeleteAllStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        public String createQuery() {
            return "DELETE FROM wallet";
        }
    }

    public WalletDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new WalletInsertionAdapter(roomDatabase);
        this.deleteAllStatement = new DeleteAllStatement(roomDatabase);
    }

    /**
     * Writes every wallet in one transaction. If any row fails, setTransactionSuccessful is
     * skipped and endTransaction rolls all of them back. An empty list commits an empty
     * transaction.
     */
    public void insertReplace(List<WalletEntity> wallets) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(wallets);
            database.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws, so the transaction is always closed and the error
            // still reaches the caller.
            database.endTransaction();
        }
    }

    /**
     * Emits all wallets whose isCrypto column equals the flag. For example, true binds 1 and
     * matches rows stored with 1. No matches give an empty list, not an error.
     */
    public Single<List<WalletEntity>> findByCrypto(boolean isCrypto) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `wallet` WHERE isCrypto = ?", 1);
        statement.bindLong(1, (long) (isCrypto ? 1 : 0));
        return Single.fromCallable(new Callable<List<WalletEntity>>() {

            // The bound statement goes back to Room's pool only when this callable is finalized,
            // so re-subscribing to the same Single reruns the query with the same binding.
            public void finalize() {
                statement.release();
            }

            public List<WalletEntity> call() {
                Cursor cursor = DBUtil.query(database, statement, false);
                try {
                    int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int tickerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticker");
                    int isCryptoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCrypto");
                    ArrayList<WalletEntity> wallets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The three string columns could be passed in the wrong order without a
                        // compile error, so this order must track WalletEntity's constructor.
                        wallets.add(new WalletEntity(cursor.getString(aliasIndex), cursor.getString(nameIndex), cursor.getString(tickerIndex), cursor.getInt(isCryptoIndex) != 0));
                    }
                    return wallets;
                } finally {
                    // Closed in finally so the cursor is released even when getColumnIndexOrThrow
                    // throws for a missing column.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Emits the first wallet whose ticker matches through SQLite LIKE. LIKE ignores ASCII case and
     * treats % and _ in the argument as wildcards, so "btc" finds a row stored as "BTC". With no
     * ORDER BY, SQLite decides which of several matches comes first.
     */
    public Single<WalletEntity> findByTicker(String ticker) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `wallet` WHERE ticker LIKE ? LIMIT 1", 1);
        if (ticker == null) {
            // A null ticker makes the condition `ticker LIKE NULL`, which is never true, so the
            // Single fails with EmptyResultSetException.
            statement.bindNull(1);
        } else {
            statement.bindString(1, ticker);
        }
        return Single.fromCallable(new Callable<WalletEntity>() {

            public void finalize() {
                statement.release();
            }

            public WalletEntity call() {
                Cursor cursor = DBUtil.query(database, statement, false);
                try {
                    int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int tickerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticker");
                    int isCryptoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCrypto");
                    WalletEntity wallet;
                    if (cursor.moveToFirst()) {
                        wallet = new WalletEntity(cursor.getString(aliasIndex), cursor.getString(nameIndex), cursor.getString(tickerIndex), cursor.getInt(isCryptoIndex) != 0);
                    } else {
                        wallet = null;
                    }
                    if (wallet == null) {
                        // With no row, the Single signals an error rather than emitting null,
                        // which an RxJava Single cannot carry. The message includes the SQL text.
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    return wallet;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Same lookup as findByTicker, but on the alias column, with the same LIKE matching, null
     * handling and empty-result error.
     */
    public Single<WalletEntity> findByAlias(String alias) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `wallet` WHERE alias LIKE ? LIMIT 1", 1);
        if (alias == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, alias);
        }
        return Single.fromCallable(new Callable<WalletEntity>() {

            public void finalize() {
                statement.release();
            }

            public WalletEntity call() {
                Cursor cursor = DBUtil.query(database, statement, false);
                try {
                    int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int tickerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticker");
                    int isCryptoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCrypto");
                    WalletEntity wallet;
                    if (cursor.moveToFirst()) {
                        wallet = new WalletEntity(cursor.getString(aliasIndex), cursor.getString(nameIndex), cursor.getString(tickerIndex), cursor.getInt(isCryptoIndex) != 0);
                    } else {
                        wallet = null;
                    }
                    if (wallet == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    return wallet;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Emits every row of the table, or an empty list when there are none. The query has no
     * parameters, so acquire asks for zero bind slots.
     */
    public Single<List<WalletEntity>> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `wallet`", 0);
        return Single.fromCallable(new Callable<List<WalletEntity>>() {

            public void finalize() {
                statement.release();
            }

            public List<WalletEntity> call() {
                Cursor cursor = DBUtil.query(database, statement, false);
                try {
                    int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int tickerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticker");
                    int isCryptoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCrypto");
                    ArrayList<WalletEntity> wallets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        wallets.add(new WalletEntity(cursor.getString(aliasIndex), cursor.getString(nameIndex), cursor.getString(tickerIndex), cursor.getInt(isCryptoIndex) != 0));
                    }
                    return wallets;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
