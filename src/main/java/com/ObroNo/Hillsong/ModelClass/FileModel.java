package com.ObroNo.Hillsong.ModelClass;

/**
 * One entry of the player's folder browser: a folder or a file, by name and absolute path.
 */
public class FileModel {
    String name;
    String path;
    boolean isfolder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isfolder() {
        return isfolder;
    }

    public void setIsfolder(boolean isfolder) {
        this.isfolder = isfolder;
    }
}
