package com.dravefen.utils;

/**
 * Kind of a file on the phone. The file screens list the first three under their own tabs and
 * every kind after FILE_DOC under "other", by ordinal, so keep this order.
 */
public enum FileType {
    FILE_APK,
    FILE_PIC,
    FILE_DOC,
    FILE_AUDIO,
    FILE_VIDEO,
    FILE_OTHER
}
