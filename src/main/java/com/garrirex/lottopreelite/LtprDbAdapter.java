/*
 * Stores generated six-number sets with their creation timestamp, kind and key strings, plus a
 * weight column mapwt that updateLottoMapwt raises. Callers construct an adapter, call open to get
 * a writable database, run inserts, queries, updates or deletes, then call close. Every data
 * method goes through mDb and so needs open to have run first. Most read methods return a cursor
 * already moved to its first row, with dates reformatted for display by the SQL itself. The nested
 * helper creates the table on first use and recreates it empty when DB_VERSION is raised above the
 * stored version.
 */
package com.garrirex.lottopreelite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Wraps the single table ltprnum. The context is static, while each instance opens and closes its
 * own helper and database handle.
 */
public class LtprDbAdapter {

    /**
     * Callers read cursor columns by these names. The raw-SQL queries below spell the same names
     * literally, so a rename must touch both.
     */
    public static final String KEY_ROWID      = "_id";
    public static final String KEY_N1         = "n1";
    public static final String KEY_N2         = "n2";
    public static final String KEY_N3         = "n3";
    public static final String KEY_N4         = "n4";
    public static final String KEY_N5         = "n5";
    public static final String KEY_N6         = "n6";
    public static final String KEY_CREDATE    = "credate";
    public static final String KEY_CRETIME    = "cretime";
    public static final String KEY_CREKIND    = "crekind";
    public static final String KEY_CREKEY     = "crekey";
    public static final String KEY_CREKEYWT   = "crekeywt";
    public static final String KEY_MAPWT      = "mapwt";
    public static final String KEY_SEARCH_STR   = "search_str";
    public static final String KEY_SEARCH_KIND  = "search_kind";

    /**
     * SQLiteOpenHelper records this number in the database file. Raising it triggers onUpgrade,
     * which drops every saved row.
     */
    private static final int DB_VERSION = 10;
    private static final String TAG     = "LtprDbAdapter";
    private static final String DB_NAME = "ltprlidat";
    private static final String DB_TAB_LTPRNUM = "ltprnum";
    /**
     * The six number columns are plain integers with no range or uniqueness constraint. credate
     * and cretime are text, so they sort as strings; createData writes them fixed-width, which
     * makes string order match time order.
     */
    private static final String DATABASE_CREATE = "create table "+ DB_TAB_LTPRNUM + " (_id integer primary key autoincrement, "
            + "credate text, cretime text, n1 integer, n2 integer, n3 integer, n4 integer, n5 integer, n6 integer, "
            + "crekind integer, crekey text, crekeywt text, mapwt integer );";

    private static Boolean isDatabaseUpgraded = false;

    private static Context mCtx = null;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private static String DB_PATH = "/data/data/com.garrirex.lottopreelite/databases/";
    private static ArrayList<ArrayList<Object>> arrOldUpdateData;

    /**
     * Only stores the context; no database work happens until open.
     */
    public LtprDbAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Each call builds a new helper and database handle for this instance.
     */
    public LtprDbAdapter open() throws SQLException {
        // A second open replaces the previous helper and handle without closing them.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper closes mDb as well, so open must be called again before this adapter is
     * reused.
     */
    public void close() {
        mDbHelper.close();
    }

    /**
     * Inserts one row and returns its new _id, or -1 if SQLite rejects the insert. The numbers are
     * stored in the order given, with no sorting or range check, and mapwt starts at 0.
     */
    public long createData(int intN1, int intN2, int intN3, int intN4,
            int intN5, int intN6, int intKind, String strCreKey, String strCreKeyWt) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_N1, intN1);
        initialValues.put(KEY_N2, intN2);
        initialValues.put(KEY_N3, intN3);
        initialValues.put(KEY_N4, intN4);
        initialValues.put(KEY_N5, intN5);
        initialValues.put(KEY_N6, intN6);
        initialValues.put(KEY_CREKIND, intKind);
        initialValues.put(KEY_CREKEY, strCreKey);
        initialValues.put(KEY_CREKEYWT, strCreKeyWt);
        initialValues.put(KEY_MAPWT, 0);
        // Timestamps use the device's default time zone and are zero-padded, e.g. 09:05:07 becomes
        // "090507". This keeps string ordering chronological in the fetch queries.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("HHmmss");
        Date curDate   = Calendar.getInstance().getTime();
        String newDate = formatter.format(curDate);
        String newTime = formatter2.format(curDate);
        initialValues.put(KEY_CREDATE, newDate);
        initialValues.put(KEY_CRETIME, newTime);
        return mDb.insert(DB_TAB_LTPRNUM, null, initialValues);
    }

    /**
     * Returns true only when a row with that id existed and was removed; deleteLotto performs the
     * same delete.
     */
    public boolean deleteNote(long rowId) {
        return mDb.delete(DB_TAB_LTPRNUM, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * Returns every row newest first. On an empty table the cursor has no rows and moveToFirst
     * returns false, so callers should check the count before reading.
     */
    public Cursor fetchAllLotto() {
        // credate, cretime desc
        String strQuery;
        Cursor cursor;
        // Reformats the stored text for display: a credate stored as yyyyMMdd comes back as
        // yyyy.MM.dd, and a cretime stored as HHmmss comes back as HH:mm:ss, under the same column
        // names.
        strQuery  = "SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, ";
        strQuery += "SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, ";
        // Whether credate here resolves to the formatted alias or the stored column, the order is
        // the same, because both are fixed-width digit strings.
        strQuery += "n1, n2, n3, n4, n5, n6, crekind, crekey, crekeywt FROM ltprnum ORDER BY credate DESC, cretime DESC";

        cursor   = mDb.rawQuery(strQuery, null);
        if (cursor != null) cursor.moveToFirst();
        return cursor;
    }

    /**
     * Uses the same columns and formatting as fetchAllLotto, but rows with the highest mapwt come
     * first, with ties broken newest first. mapwt itself is not among the returned columns, and
     * fetchLottoMapping runs the identical query.
     */
    public Cursor fetchAllLottoByMapWt() {
        String strQuery;
        Cursor cursor;
        strQuery  = "SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, ";
        strQuery += "SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, ";
        strQuery += "n1, n2, n3, n4, n5, n6, crekind, crekey, crekeywt FROM ltprnum ORDER BY mapwt DESC, credate DESC, cretime DESC";

        cursor   = mDb.rawQuery(strQuery, null);
        if (cursor != null) cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the row with this _id in its stored form, without display formatting. The cursor is
     * empty if no such row exists, and the distinct flag changes nothing because _id is unique.
     */
    public Cursor fetchLottoById(long rowId) throws SQLException {
        Cursor mCursor =
            mDb.query(true, DB_TAB_LTPRNUM, new String[] {
                    KEY_ROWID, KEY_CREDATE, KEY_CRETIME, KEY_N1,
                    KEY_N2, KEY_N3, KEY_N4, KEY_N5, KEY_N6, KEY_CREKIND, KEY_CREKEY, KEY_CREKEYWT },
                            KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor fetchLottoMapping() {
        // mapwt, credate, cretime desc
        String strQuery;
        Cursor cursor;
        strQuery  = "SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, ";
        strQuery += "SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, ";
        strQuery += "n1, n2, n3, n4, n5, n6, crekind, crekey, crekeywt FROM ltprnum ORDER BY mapwt DESC, credate DESC, cretime DESC";

        cursor   = mDb.rawQuery(strQuery, null);
        if (cursor != null) cursor.moveToFirst();
        return cursor;
    }

    /**
     * Runs six UPDATE statements, one per given number. Each adds 1 to mapwt of every row holding
     * that number in any of n1..n6, so a row gains one point per matching number. For example, a
     * stored 1,2,3,4,5,6 checked against input 1,7,8,9,10,6 gains 2. Passing the same number twice
     * counts it twice.
     */
    public boolean updateLottoMapwt(int cren1, int cren2, int cren3, int cren4, int cren5, int cren6) {
        String strSql = "";

        try {
            // The number is concatenated into the SQL as an integer, so the statement is rebuilt
            // from scratch for each of the six values.
            strSql = "update ltprnum set mapwt = mapwt + 1 where n1 = " + String.valueOf(cren1);
            strSql = strSql + " OR n2 = " + String.valueOf(cren1);
            strSql = strSql + " OR n3 = " + String.valueOf(cren1);
            strSql = strSql + " OR n4 = " + String.valueOf(cren1);
            strSql = strSql + " OR n5 = " + String.valueOf(cren1);
            strSql = strSql + " OR n6 = " + String.valueOf(cren1);
            mDb.execSQL(strSql);

            strSql = "update ltprnum set mapwt = mapwt + 1 where n1 = " + String.valueOf(cren2);
            strSql = strSql + " OR n2 = " + String.valueOf(cren2);
            strSql = strSql + " OR n3 = " + String.valueOf(cren2);
            strSql = strSql + " OR n4 = " + String.valueOf(cren2);
            strSql = strSql + " OR n5 = " + String.valueOf(cren2);
            strSql = strSql + " OR n6 = " + String.valueOf(cren2);
            mDb.execSQL(strSql);

            strSql = "update ltprnum set mapwt = mapwt + 1 where n1 = " + String.valueOf(cren3);
            strSql = strSql + " OR n2 = " + String.valueOf(cren3);
            strSql = strSql + " OR n3 = " + String.valueOf(cren3);
            strSql = strSql + " OR n4 = " + String.valueOf(cren3);
            strSql = strSql + " OR n5 = " + String.valueOf(cren3);
            strSql = strSql + " OR n6 = " + String.valueOf(cren3);
            mDb.execSQL(strSql);

            strSql = "update ltprnum set mapwt = mapwt + 1 where n1 = " + String.valueOf(cren4);
            strSql = strSql + " OR n2 = " + String.valueOf(cren4);
            strSql = strSql + " OR n3 = " + String.valueOf(cren4);
            strSql = strSql + " OR n4 = " + String.valueOf(cren4);
            strSql = strSql + " OR n5 = " + String.valueOf(cren4);
            strSql = strSql + " OR n6 = " + String.valueOf(cren4);
            mDb.execSQL(strSql);

            strSql = "update ltprnum set mapwt = mapwt + 1 where n1 = " + String.valueOf(cren5);
            strSql = strSql + " OR n2 = " + String.valueOf(cren5);
            strSql = strSql + " OR n3 = " + String.valueOf(cren5);
            strSql = strSql + " OR n4 = " + String.valueOf(cren5);
            strSql = strSql + " OR n5 = " + String.valueOf(cren5);
            strSql = strSql + " OR n6 = " + String.valueOf(cren5);
            mDb.execSQL(strSql);

            strSql = "update ltprnum set mapwt = mapwt + 1 where n1 = " + String.valueOf(cren6);
            strSql = strSql + " OR n2 = " + String.valueOf(cren6);
            strSql = strSql + " OR n3 = " + String.valueOf(cren6);
            strSql = strSql + " OR n4 = " + String.valueOf(cren6);
            strSql = strSql + " OR n5 = " + String.valueOf(cren6);
            strSql = strSql + " OR n6 = " + String.valueOf(cren6);
            mDb.execSQL(strSql);
            return true;
        } catch(SQLException ex) {
        }
        // Reached only when a statement throws SQLException. The statements run outside a
        // transaction, so increments from earlier statements stay applied.
        return false;
    }

    public Cursor fetchCatalogList(long rowId) throws SQLException {
        Cursor mCursor;
        String strQuery = "SELECT KEY_ROWID, KEY_CREDATE, KEY_CRETIME, KEY_N1, KEY_N2, KEY_N3, KEY_N4, KEY_N5, KEY_N6, KEY_CREKIND, KEY_CREKEY, KEY_CREKEYWT  WHERE XXXXX";

        mCursor = mDb.rawQuery(strQuery,
                new String[] { String.valueOf(rowId) });

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor fetchReaditList() throws SQLException {
        Cursor mCursor;
        String strQuery = "SELECT KEY_ROWID, KEY_CREDATE, KEY_CRETIME, KEY_N1, KEY_N2, KEY_N3, KEY_N4, KEY_N5, KEY_N6, KEY_CREKIND, KEY_CREKEY, KEY_CREKEYWT  WHERE XXXXX";

        mCursor = mDb.rawQuery(strQuery,
            new String[] { });

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor fetchFavorList() throws SQLException {
        Cursor mCursor;
        String strQuery = "SELECT KEY_ROWID, KEY_CREDATE, KEY_CRETIME, KEY_N1, KEY_N2, KEY_N3, KEY_N4, KEY_N5, KEY_N6, KEY_CREKIND, KEY_CREKEY, KEY_CREKEYWT  WHERE XXXXX";

        mCursor = mDb.rawQuery(strQuery,
            new String[] { });

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Returns stored, unformatted values in no specified order. Unlike the other fetch methods, it
     * leaves the cursor before its first row.
     */
    public Cursor fetchAllNotes() {
        return mDb.query(DB_TAB_LTPRNUM, new String[] {
            KEY_ROWID, KEY_CREDATE, KEY_CRETIME, KEY_N1, KEY_N2,
                KEY_N3, KEY_N4, KEY_N5, KEY_N6, KEY_CREKIND, KEY_CREKEY, KEY_CREKEYWT },
            null, null, null, null, null);
    }

    /**
     * Applies the same display formatting as fetchAllLotto to the single row with this _id, with
     * the id bound as a query argument rather than concatenated.
     */
    public Cursor fetchNote(long rowId, int kind) throws SQLException {
        Cursor mCursor;
        String strQuery  = "SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, ";
        strQuery += "SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, ";
        strQuery += "n1, n2, n3, n4, n5, n6, crekind, crekey, crekeywt FROM ltprnum WHERE _id=?";

        mCursor = mDb.rawQuery(strQuery,
            new String[] { String.valueOf(rowId) });
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public boolean updateNote(long rowId, String newCreDate, String newCreTime) {
        ContentValues args = new ContentValues();
        return mDb.update(DB_TAB_LTPRNUM, args, KEY_ROWID + "=" + rowId, null) > 0;
    }

    public boolean deleteLotto(long rowId) {
        return mDb.delete(DB_TAB_LTPRNUM, KEY_ROWID + "=" + rowId,
                null) > 0;
    }

    /**
     * Deletes every row and returns false when the table was already empty. The AUTOINCREMENT
     * counter is not reset, so new rows keep receiving higher ids.
     */
    public boolean deleteLottoData() {
        return mDb.delete(DB_TAB_LTPRNUM, null, null) > 0;
    }

    /**
     * A new helper is built on each open call. getWritableDatabase runs onCreate when the database
     * has no table yet, and onUpgrade when DB_VERSION is higher than the stored version.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                int newVersion) {
            // Upgrade discards all saved number sets instead of migrating them, then rebuilds the
            // empty table.
            db.execSQL("DROP TABLE IF EXISTS " + DB_TAB_LTPRNUM);
            onCreate(db);
        }
    }
}
