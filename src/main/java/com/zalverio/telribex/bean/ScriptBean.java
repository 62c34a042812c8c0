/*
 * Holds a script's file name, creation time text and its running, startup and selection flags,
 * each read and written through plain accessors.
 */
package com.zalverio.telribex.bean;

import java.util.Comparator;

public class ScriptBean extends BaseBean implements Comparator {
    private String fileName, createTime;
    private boolean isRunning = false, isStartup = false;
    /**
     * Declared again here, so it hides the isSelected field inherited from BaseBean, and the
     * overridden accessors below read and write this copy.
     */
    boolean isSelected = false;

    public String getCreateTime() {
        return createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public boolean isStartup() {
        return isStartup;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStartup(boolean startup) {
        isStartup = startup;
    }

    /**
     * Returns 0 for any two objects, so every pair compares as equal.
     */
    @Override
    public int compare(Object o, Object t1) {
        return 0;
    }
}
