/*
 * Counts the files of one FileType under a display name and tracks whether that category is
 * selected.
 */
package com.zalverio.telribex.bean;

import com.dravefen.utils.FileType;

public class FileTypeBean extends BaseBean {
    private FileType fileType;
    private String typeName; //xx数据
    /**
     * number starts at 0, and setNumber stores any int without checks.
     */
    private int number;      //这一类有多少个
    /**
     * This select flag is separate from the inherited isSelected flag; isSelect and setSelect use
     * only this one.
     */
    private boolean select;

    public FileTypeBean(String typeName, FileType fileType) {
        this.typeName = typeName;
        number = 0;
        select = false;
        this.fileType = fileType;
    }

    public FileType getFileType() {
        return fileType;
    }

    /**
     * Returns typeName; there is a setTypeName but no getTypeName.
     */
    public String getItemName() {
        return typeName;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "FileTypeBean{" +
               "fileType=" + fileType +
               ", number=" + number +
               ", select=" + select +
               ", typeName='" + typeName + '\'' +
               '}';
    }
}
