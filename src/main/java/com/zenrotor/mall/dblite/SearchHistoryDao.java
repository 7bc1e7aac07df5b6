/*
 * Keeps the keyword history in one SQLite table whose auto-increment id gives the order of
 * searches. Adding a keyword deletes any row with the same name and inserts a new one, so the
 * repeated keyword gets the highest id. Queries read the rows ordered by id, highest first, up to
 * PAGE_SIZE. Each operation closes the helper when it is done.
 */
package com.zenrotor.mall.dblite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrotor.mall.dblite.entity.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods search history in a local SQLite database. A keyword appears once: searching it again
 * moves it to the front. Queries give the newest PAGE_SIZE keywords, newest first.
 */
public class SearchHistoryDao {
    private static final int PAGE_SIZE = 10;
    private static final String TABLE = "search_history";

    /**
     * The helper holds the application context, so a DAO does not keep a screen alive.
     */
    private final DbHelper helper;

    /**
     * Screens make a DAO per use; each operation opens the database and closes it again.
     */
    public SearchHistoryDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public void addSearchHistory(SearchHistoryBean bean) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and the insert run in one transaction, so a failure between them leaves the
        // old row in place.
        db.beginTransaction();
        try {
            // Example: with "tea" at id 1 and "cup" at id 2, adding "tea" removes id 1 and inserts
            // "tea" as id 3, so the list reads tea, cup.
            db.delete(TABLE, "name = ?", new String[]{bean.getName()});
            ContentValues values = new ContentValues();
            values.put("name", bean.getName());
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            helper.close();
        }
    }

    public List<SearchHistoryBean> queryHistoryBeanListByPage() {
        List<SearchHistoryBean> list = new ArrayList<>();
        // Rows beyond the newest ten stay in the table; the limit only caps what is read.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"name"}, null, null,
                null, null, "id DESC", String.valueOf(PAGE_SIZE));
        try {
            while (cursor.moveToNext()) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.setName(cursor.getString(0));
                list.add(bean);
            }
        } finally {
            // The cursor is closed before the helper, and both closes run even if reading a row
            // throws.
            cursor.close();
            helper.close();
        }
        return list;
    }

    public void clearAll() {
        // Deletes every row; the AUTOINCREMENT counter keeps counting, so newer keywords still get
        // higher ids.
        helper.getWritableDatabase().delete(TABLE, null, null);
        helper.close();
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "search_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT never reuses an id, so a higher id always means a later search.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        }

        /**
         * The schema is at version 1, so no upgrade step runs.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
