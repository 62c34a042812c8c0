/*
 * Describes one file for display, where each setter stores a raw value and, in the same call,
 * derives the forms the getters return. setFileName sorts the name's extension into a FileType.
 * setCreateTime keeps the raw timestamp text, a formatted date and a parsed long. setFileSize
 * keeps the byte count and a formatted text. The derived fields change only through these setters,
 * so a raw field set any other way would fall out of step with them. The selection flag printed by
 * toString is inherited from BaseBean.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

import com.dravefen.utils.DateUtils;
import com.dravefen.utils.FileType;
import com.zalverio.telribex.bean.BaseBean;

import app.helper.FileSizeFormatter;

public class RegularFileBean extends BaseBean {
    /**
     * Null until setFileName runs, and that call always assigns at least FILE_OTHER.
     */
    private FileType fileType;
    private String fileName, createTime;
    /**
     * createTimeLong stays 0, or keeps its previous value, when the timestamp text is not a valid
     * long.
     */
    private long fileSize, createTimeLong;
    private String fileSizeStr,createTimeStr;
    /**
     * Held only for callers, since nothing in this class reads it.
     */
    private int order;

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileSizeStr() {
        return fileSizeStr;
    }

    public FileType getFileType() {
        return fileType;
    }

    public int getOrder() {
        return order;
    }

    public void setCreateTime(String lastModified) {
        this.createTime = lastModified;
        // formats the timestamp (epoch seconds) as a date string
        this.createTimeStr = DateUtils.formatSeconds(lastModified, "yyyy-MM-dd");
        // A null or non-numeric value throws NumberFormatException, which is swallowed here, so
        // createTimeLong keeps its prior value while createTime and createTimeStr still take the
        // new input.
        try {
            this.createTimeLong = Long.parseLong(lastModified);
        } catch (NumberFormatException e) {
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        // Reset first so a renamed bean never keeps the previous name's type; a null, empty or
        // dot-less name ends as FILE_OTHER.
        fileType = FileType.FILE_OTHER;
        if (!TextUtils.isEmpty(fileName)) {
            if ( fileName.lastIndexOf(".")>= 0) {
                // Takes the text after the last dot and lowercases it, so "Photo.Final.JPG" gives
                // "jpg" and FILE_PIC, while a trailing dot gives an empty extension and
                // FILE_OTHER.
                String type = fileName.substring(fileName.lastIndexOf(".") + 1,
                        fileName.length()).toLowerCase();

                // APK packages are checked first, then the image, document, video and audio lists
                // are tried in that order, and the first match wins.
                if ("apk".equals(type) || "xapk".equals(type)) {
                    fileType = FileType.FILE_APK;
                } else {
                    // find stops later lists from replacing an earlier match; "asf" sits in both
                    // the video and audio lists and ends as FILE_VIDEO because video is checked
                    // first.
                    boolean find = false;
                    String[] IMAGE = {
                            "bmp",
                            "jpg",
                            "jpeg",
                            "png",
                            "tiff",
                            "gif",
                            "pcx",
                            "tga",
                            "exif",
                            "fpx",
                            "svg",
                            "psd",
                            "cdr",
                            "pcd",
                            "dxf",
                            "ufo",
                            "eps",
                            "ai",
                            "raw",
                            "wmf"
                    };
                    for (int i = 0; i < IMAGE.length; i++) {
                        if (IMAGE[i].equals(type)) {
                            fileType = FileType.FILE_PIC;
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        String[] DOC = {
                                "txt",
                                "doc",
                                "docx",
                                "xls",
                                "htm",
                                "html",
                                "jsp",
                                "rtf",
                                "wpd",
                                "pdf",
                                "ppt"
                        };
                        for (int i = 0; i < DOC.length; i++) {
                            if (DOC[i].equals(type)) {
                                find = true;
                                fileType = FileType.FILE_DOC;
                                break;
                            }
                        }
                    }
                    if (!find) {
                        String[] VIDEO = {
                                "mp4",
                                "avi",
                                "mov",
                                "wmv",
                                "asf",
                                "navi",
                                "3gp",
                                "mkv",
                                "f4v",
                                "rmvb",
                                "webm"
                        };
                        for (int i = 0; i < VIDEO.length; i++) {
                            if (VIDEO[i].equals(type)) {
                                find = true;
                                fileType = FileType.FILE_VIDEO;
                                break;
                            }
                        }
                    }
                    if (!find) {
                        String[] AUDIO = {
                                "mp3",
                                "wma",
                                "wav",
                                "mod",
                                "ra",
                                "cd",
                                "md",
                                "asf",
                                "aac",
                                "vqf",
                                "ape",
                                "mid",
                                "ogg",
                                "m4a",
                                "vqf"
                        };
                        for (int i = 0; i < AUDIO.length; i++) {
                            if (AUDIO[i].equals(type)) {
                                find = true;
                                fileType = FileType.FILE_AUDIO;
                                break;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Keeps fileSizeStr in step with fileSize; the text is whatever FileSizeFormatter.formatSize
     * returns for this byte count.
     */
    public void setFileSize(long mSize) {
        this.fileSize = mSize;
        fileSizeStr = FileSizeFormatter.formatSize(mSize);
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Leaves out order, createTimeStr and createTimeLong.
     */
    @Override
    public String toString() {
        return "RegularFileBean{" +
                "fileType=" + fileType +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", fileSizeStr='" + fileSizeStr + '\'' +
                ", createTime='" + createTime + '\'' +
                ", select=" + isSelected +
                '}';
    }
}
