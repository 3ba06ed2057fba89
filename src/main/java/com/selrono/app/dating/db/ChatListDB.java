/*
 * Stores an integer read flag for each pair of user id and message id in ChatListTable, inside the
 * shared "myDatabase" file. Callers call open() first, which sets mDb; createChatList,
 * updateChatList and getList all go through mDb, and close() releases the helper. The table itself
 * is created by CommonDB's helper, because the helper here has an empty onCreate, so CommonDB must
 * have created the database file first.
 */
package com.selrono.app.dating.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.model.chat.VoiceChatReadModel;

public class ChatListDB {
    public static final String ID = "_id";
    public static final String MESSAGE_ID = "messageId";
    public static final String USER_ID = "userId";
    public static final String IS_READ = "isRead";
    static final String SQLITE_TABLE = "ChatListTable";
    private Context context;
    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;

    public ChatListDB(Context context) {
        this.context = context;
    }

    public ChatListDB open() throws SQLException {
        mDbHelper = new DatabaseHelper(context);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /**
     * Inserts one row and returns the row id from insert, or 0 when insert throws, because result
     * keeps its initial value. No check for an existing row happens here; updateChatList does that
     * before calling in.
     */
    public long createChatList(long userId, long messageId, int isRead) {
        long result = 0;
        ContentValues values = new ContentValues();
        values.put(MESSAGE_ID, messageId);
        values.put(USER_ID, userId);
        values.put(IS_READ, isRead);
        try {
            Logutil.printD("ChatListTableinsert 1");
            result = mDb.insert(SQLITE_TABLE, null, values);
            Logutil.printD("ChatListTableinsert success :" + result);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Works as an upsert: it looks for rows with this messageId and userId, inserts a new row when
     * none exists, and otherwise sets isRead on every matching row. Selection arguments are the
     * ids as strings in placeholder order, so messageId 42 and userId 7 give {"42", "7"}.
     */
    public void updateChatList(long userId, long messageId, int isRead) {
        Cursor cursor = mDb.query(SQLITE_TABLE, null, MESSAGE_ID + " =? and " + USER_ID + " =? ", new String[]{messageId + "", userId + ""}, null, null, ID);
        Logutil.printD("moveToFirst:" + cursor.moveToFirst());
        if (!cursor.moveToFirst()) {
            createChatList(userId, messageId, isRead);
        } else {
            ContentValues values = new ContentValues();
            values.put(USER_ID, userId);
            values.put(IS_READ, isRead);
            Logutil.printD("ChatListTabledatabase ChatListDB  update:" + " 1");
            Logutil.printD("ChatListTabledatabase ChatListDB  update success:" + mDb.update(SQLITE_TABLE, values, MESSAGE_ID + " =? and " + USER_ID + " =? ", new String[]{messageId + "", userId + ""}));
        }
        cursor.close();
    }

    /**
     * Returns a new VoiceChatReadModel whose read flag comes from the first matching row by
     * ascending _id. With no match the model comes back as constructed, with no read flag set.
     */
    public VoiceChatReadModel getList(long userId, long messageId) {
        VoiceChatReadModel voiceChatReadModel = new VoiceChatReadModel();
        Cursor cursor = mDb.query(SQLITE_TABLE, null, MESSAGE_ID + " =? and " + USER_ID + " =? ", new String[]{messageId + "", userId + ""}, null, null, ID);
        Logutil.printD("moveFirst:" + cursor.moveToFirst());
        if (cursor.moveToFirst()) {
            voiceChatReadModel.setRead(cursor.getInt(cursor.getColumnIndex(IS_READ)));
        }
        cursor.close();
        return voiceChatReadModel;
    }

    /**
     * Uses the same file name and version as CommonDB.DatabaseHelper, so both helpers open one
     * database.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, CommonDB.DATABASE_NAME, null, CommonDB.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * Runs when the file's stored version is below CommonDB.DATABASE_VERSION; it drops
         * ChatListTable and then calls this helper's own onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logutil.printD("ChatListTable   Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);
            onCreate(db);
        }
    }
}
