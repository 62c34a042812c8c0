/*
 * Maps MessageBoxInfo entities to rows of MESSAGE_BOX_INFO for greenDAO's AbstractDao, which calls
 * these hooks whenever it writes or reads rows. On writes, bindValues fills statement slots 1 to
 * 14 with the fourteen fields in Properties order. On reads, both readEntity methods take them
 * back from cursor columns offset to offset plus 13 in that same order. The key type is Void, so
 * every key hook reports that there is no key. A null string field is stored as SQL NULL and comes
 * back as null.
 */
package com.zalverio.telribex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalverio.telribex.bean.MessageBoxInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_BOX_INFO".
*/
@SuppressWarnings({ "unchecked", "deprecation" }) 
public class MessageBoxInfoDao extends AbstractDao<MessageBoxInfo, Void> {

    // Name of the table that these bindings and cursor reads address; the column names in
    // Properties belong to it.
    public static final String TABLENAME = "MESSAGE_BOX_INFO";

    /**
     * Properties of entity MessageBoxInfo.
    */
    public static class Properties {
        /**
         * The first argument is the column position: the bind index is position plus one, and the
         * cursor index is the read offset plus it. Keep all three in step when adding columns.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        /**
         * String columns from here on are nullable in the round trip; the int columns (Id,
         * ShowTimes, Status, Delete, HasShowTimes, HasRead) are always written.
         */
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
        public final static Property LinkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        public final static Property ShowTimes = new Property(4, int.class, "showTimes", false, "SHOW_TIMES");
        public final static Property DisplayTime = new Property(5, String.class, "displayTime", false, "DISPLAY_TIME");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property EndDate = new Property(7, String.class, "endDate", false, "END_DATE");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Delete = new Property(9, int.class, "delete", false, "DELETE");
        public final static Property HasShowTimes = new Property(10, int.class, "hasShowTimes", false, "HAS_SHOW_TIMES");
        public final static Property Username = new Property(11, String.class, "username", false, "USERNAME");
        public final static Property HasRead = new Property(12, int.class, "hasRead", false, "HAS_READ");
        public final static Property Reserved = new Property(13, String.class, "reserved", false, "RESERVED");
    }

    // Hands the configuration that greenDAO builds for this table to the base class, which keeps
    // it.
    public MessageBoxInfoDao(DaoConfig config) {
        super(config);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBoxInfo o) {
        MessageBoxInfo entity = (MessageBoxInfo) o;
        // Resets every slot to NULL before binding. Null strings are skipped below rather than
        // bound, so without this a reused statement would keep the previous entity's value in
        // those slots.
        stmt.clearBindings();
        // The int id is widened to long. Like the other int fields, it is bound unconditionally,
        // so this method never leaves those columns NULL.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        // A null title skips the bind, and the cleared slot 2 stays NULL; readEntity then maps
        // that NULL back to null.
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
        // Slot 5 is Properties position 4 plus one; each bind index here follows that rule.
        stmt.bindLong(5, entity.getShowTimes());
 
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(6, displayTime);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }
        // Slots 9 to 11 take status, delete and hasShowTimes in that order, matching cursor
        // offsets 8 to 10 in readEntity.
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getDelete());
        stmt.bindLong(11, entity.getHasShowTimes());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        // hasRead goes in slot 13, between username in 12 and reserved in 14.
        stmt.bindLong(13, entity.getHasRead());
 
        String reserved = entity.getReserved();
        if (reserved != null) {
            // Slot 14 is the last one. A new column needs slot 15 here and in the other
            // bindValues, plus offset 14 in both readEntity methods.
            stmt.bindString(14, reserved);
        }
    }

    // Same bindings as the method above, through greenDAO's statement wrapper and its own
    // clearBindings; both must keep the same column order.
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBoxInfo o) {
        MessageBoxInfo entity = (MessageBoxInfo) o;
        stmt.clearBindings();
        // Starts the same fourteen binds as the SQLiteStatement version; an edit to one method has
        // to be repeated in the other.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
        stmt.bindLong(5, entity.getShowTimes());
 
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(6, displayTime);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getDelete());
        stmt.bindLong(11, entity.getHasShowTimes());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        stmt.bindLong(13, entity.getHasRead());
 
        String reserved = entity.getReserved();
        if (reserved != null) {
            stmt.bindString(14, reserved);
        }
    }

    // Rebuilds an entity from a row whose columns follow Properties order from offset. String
    // columns map SQL NULL to null; int columns are read without a null check.
    @Override
    public final MessageBoxInfo readEntity(Cursor cursor, int offset) {
        // Passes all fourteen values in column order. Title, body and linkUrl are neighbouring
        // String arguments, so swapping two of them would still compile and silently mix up
        // columns. With offset 0 the title comes from column 1; with offset 5, from column 6.
        MessageBoxInfo entity = new MessageBoxInfo( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // body
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
            cursor.getInt(offset + 4), // showTimes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endDate
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // delete
            cursor.getInt(offset + 10), // hasShowTimes
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // username
            cursor.getInt(offset + 12), // hasRead
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // reserved
        );
        // Returns a new entity on every call, with nothing cached here.
        return entity;
    }

    // Reads a row into an existing entity, in the same column order as readEntity above.
    @Override
    public final void readEntity(Cursor cursor, MessageBoxInfo entity, int offset) {
        // Overwrites every field, id included, so nothing of the entity's earlier state survives
        // the read.
        entity.setId(cursor.getInt(offset + 0));
        // Same null mapping as the constructor path: a NULL title column sets title to null rather
        // than leaving the old value.
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShowTimes(cursor.getInt(offset + 4));
        entity.setDisplayTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setDelete(cursor.getInt(offset + 9));
        entity.setHasShowTimes(cursor.getInt(offset + 10));
        entity.setUsername(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasRead(cursor.getInt(offset + 12));
        // Reserved is read last, at offset plus 13. It has to stay the final column unless every
        // other read and bind position is shifted too.
        entity.setReserved(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    // The table has no primary key (rows are unique by ID and USERNAME through an index), so the
    // DAO has no key to read, set or report.
    @Override
    public final Void readKey(Cursor cursor, int offset) {
        return null;
    }

    // The row id that SQLite assigns on insert is discarded, and the entity is left as it was.
    @Override
    protected final Void updateKeyAfterInsert(MessageBoxInfo entity, long rowId) {
        return null;
    }

    @Override
    public final Void getKey(MessageBoxInfo entity) {
        return null;
    }

    @Override
    public final boolean hasKey(MessageBoxInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
