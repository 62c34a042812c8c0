package com.zalverio.telribex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalverio.telribex.bean.MessageBoxInfo;

import j8.a_2;
import j8.c;

import org.greenrobot.greendao.database.d_2;

/**
 * DAO for table "MESSAGE_BOX_INFO".
*/
@SuppressWarnings({ "unchecked", "deprecation" }) 
public class MessageBoxInfoDao extends a_2 {

    public static final String TABLENAME = "MESSAGE_BOX_INFO";

    /**
     * Properties of entity MessageBoxInfo.
    */
    public static class Properties {
        /**
         * The first argument is the column position: the bind index is position plus one, and the
         * cursor index equals it. Keep all three in step when adding columns.
         */
        public final static c Id = new c(0, int.class, "id", "ID");
        public final static c Title = new c(1, String.class, "title", "TITLE");
        public final static c Body = new c(2, String.class, "body", "BODY");
        public final static c LinkUrl = new c(3, String.class, "linkUrl", "LINK_URL");
        public final static c ShowTimes = new c(4, int.class, "showTimes", "SHOW_TIMES");
        public final static c DisplayTime = new c(5, String.class, "displayTime", "DISPLAY_TIME");
        public final static c Date = new c(6, String.class, "date", "DATE");
        public final static c EndDate = new c(7, String.class, "endDate", "END_DATE");
        public final static c Status = new c(8, int.class, "status", "STATUS");
        public final static c Delete = new c(9, int.class, "delete", "DELETE");
        public final static c HasShowTimes = new c(10, int.class, "hasShowTimes", "HAS_SHOW_TIMES");
        public final static c Username = new c(11, String.class, "username", "USERNAME");
        public final static c HasRead = new c(12, int.class, "hasRead", "HAS_READ");
        public final static c Reserved = new c(13, String.class, "reserved", "RESERVED");
    }

    public MessageBoxInfoDao(l8.a_2 config) {
        super(config);
    }

    // Binds an entity in column order. Statement slots are 1-based, so column n of Properties
    // binds at n + 1.
    @Override
    public final void a(SQLiteStatement stmt, Object o) {
        MessageBoxInfo entity = (MessageBoxInfo) o;
        // Cleared first because the statement is reused. A null string skips its bind, so that
        // slot must fall back to NULL rather than keep the previous row's value.
        stmt.clearBindings();
        // The int id is widened to long and always bound, never left NULL.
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

    // Same bindings as the method above, through the d_2 wrapper and its own clearBindings; both
    // must keep the same column order.
    @Override
    public final void b(d_2 stmt, Object o) {
        MessageBoxInfo entity = (MessageBoxInfo) o;
        ((SQLiteStatement) stmt.a).clearBindings();
        stmt.c(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.d(2, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.d(3, body);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.d(4, linkUrl);
        }
        stmt.c(5, entity.getShowTimes());
 
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.d(6, displayTime);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.d(7, date);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.d(8, endDate);
        }
        stmt.c(9, entity.getStatus());
        stmt.c(10, entity.getDelete());
        stmt.c(11, entity.getHasShowTimes());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.d(12, username);
        }
        stmt.c(13, entity.getHasRead());
 
        String reserved = entity.getReserved();
        if (reserved != null) {
            stmt.d(14, reserved);
        }
    }

    // Rebuilds an entity from a row whose columns follow Properties order from 0. String columns
    // map SQL NULL to null; int columns are read without a null check.
    @Override
    public final MessageBoxInfo g(Cursor cursor) {
        MessageBoxInfo entity = new MessageBoxInfo( //
            cursor.getInt(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // title
            cursor.isNull(2) ? null : cursor.getString(2), // body
            cursor.isNull(3) ? null : cursor.getString(3), // linkUrl
            cursor.getInt(4), // showTimes
            cursor.isNull(5) ? null : cursor.getString(5), // displayTime
            cursor.isNull(6) ? null : cursor.getString(6), // date
            cursor.isNull(7) ? null : cursor.getString(7), // endDate
            cursor.getInt(8), // status
            cursor.getInt(9), // delete
            cursor.getInt(10), // hasShowTimes
            cursor.isNull(11) ? null : cursor.getString(11), // username
            cursor.getInt(12), // hasRead
            cursor.isNull(13) ? null : cursor.getString(13) // reserved
        );
        return entity;
    }
     
}
