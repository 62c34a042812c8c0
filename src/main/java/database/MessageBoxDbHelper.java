/*
 * greenDAO open helper for the message box store. onCreate builds the MESSAGE_BOX_INFO table and
 * its unique index. onUpgrade drops the table and reruns onCreate, so any schema version increase
 * discards every stored message.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public final class MessageBoxDbHelper extends DatabaseOpenHelper {

    @Override
    public final void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        StringBuilder createTableAllColumnsSql = new StringBuilder("CREATE TABLE ");
        // Every column name is quoted, which lets the SQL keyword DELETE serve as a column name.
        db.execSQL(createTableAllColumnsSql.append("\"MESSAGE_BOX_INFO\" (\"ID\" INTEGER NOT NULL ,\"TITLE\" TEXT,\"BODY\" TEXT,\"LINK_URL\" TEXT,\"SHOW_TIMES\" INTEGER NOT NULL ,\"DISPLAY_TIME\" TEXT,\"DATE\" TEXT,\"END_DATE\" TEXT,\"STATUS\" INTEGER NOT NULL ,\"DELETE\" INTEGER NOT NULL ,\"HAS_SHOW_TIMES\" INTEGER NOT NULL ,\"USERNAME\" TEXT,\"HAS_READ\" INTEGER NOT NULL ,\"RESERVED\" TEXT);").toString());
        // The index rejects a second row with the same ID and USERNAME, so inserting (5, "a")
        // twice fails. SQLite treats NULLs in a unique index as distinct, so rows with a null
        // USERNAME may share an ID.
        db.execSQL(new StringBuilder("CREATE UNIQUE INDEX ").append("IDX_MESSAGE_BOX_INFO_ID_USERNAME ON \"MESSAGE_BOX_INFO\" (\"ID\" ASC,\"USERNAME\" ASC);").toString());
    }

    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        StringBuilder dropTableSql = new StringBuilder("DROP TABLE ").append("IF EXISTS ");
        db.execSQL(dropTableSql.append("\"MESSAGE_BOX_INFO\"").toString());
        this.onCreate(db);
    }

    public MessageBoxDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
