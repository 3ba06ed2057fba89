/*
 * Defines the shared database name and version, and creates ChatListTable the first time the
 * database file is made. The table has an autoincrement _id and integer userId, messageId and
 * isRead columns. Constructing CommonDB only builds the helper; open() gets a writable database,
 * which triggers onCreate on a fresh file, and close() releases it.
 */
package com.selrono.app.dating.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrono.app.baselibrary.utils.Logutil;

public class CommonDB {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "myDatabase";
    private static final String CREATE_TABLE_CHATLIST =
            "CREATE TABLE if not exists " + ChatListDB.SQLITE_TABLE + " (" +
                    ChatListDB.ID + " integer PRIMARY KEY autoincrement," +
                    ChatListDB.USER_ID + " integer," +
                    ChatListDB.MESSAGE_ID + " integer," +
                    ChatListDB.IS_READ + " integer);";
    private SQLiteDatabase db;
    private Context context;
    private DatabaseHelper DBHelper;

    public CommonDB(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    public CommonDB open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        DBHelper.close();
    }

    static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs only when the file does not exist yet; "if not exists" lets the statement succeed
         * even if the table is already there.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Logutil.printD("createChatList:" + CREATE_TABLE_CHATLIST);
            db.execSQL(CREATE_TABLE_CHATLIST);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

}
