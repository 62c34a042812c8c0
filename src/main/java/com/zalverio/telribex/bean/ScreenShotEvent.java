/*
 * Carries a screenshot's uuid and path, plus an optional width and height, with no setters after
 * construction.
 */
package com.zalverio.telribex.bean;

public class ScreenShotEvent {
    private String uuid, path;
    private int width, height;

    /**
     * Leaves width and height at 0, which toString prints as "0x0".
     */
    public ScreenShotEvent(String uuid, String path) {
        this.uuid = uuid;
        this.path = path;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "ScreenShotEvent{" +
                "uuid='" + uuid + '\'' +
                ", path='" + path + '\'' +
                ", size="+width+"x"+height+
                '}';
    }

    /**
     * The only way to give the event a size, since the class has no setters.
     */
    public ScreenShotEvent(String uuid, String path, int width,int height) {
        this.uuid = uuid;
        this.path = path;
        this.width = width;
        this.height = height;
    }

}
