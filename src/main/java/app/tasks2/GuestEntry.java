/*
 * Carries an upload task's id, name and UploadSource, with a guest bean read from
 * GuestManager.ungroupedGuest at construction; position starts at -1.
 */
package app.tasks2;

import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.GuestManager;

import app.upload.UploadSource;

public final class GuestEntry {
    public int position;

    public GuestEntry(int id, String name, UploadSource callback) {
        this.position = -1;
        this.id = id;
        this.name = name;
        this.callback = callback;
        this.guest = GuestManager.ungroupedGuest;
    }

    public final GuestListBean guest;
    public final int id;
    public final UploadSource callback;
    public final String name;
}
