/*
 * Plain holder pairing an audio title with its path string; the setters fill it after the
 * no-argument constructor, and no value is checked.
 */
package com.ObroNo.Hillsong.ModelClass;

public class AudioModel {
    String AudioTitle;
    String AudioPath;

    public AudioModel() {
    }

    public String getAudioTitle() {
        return AudioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        AudioTitle = audioTitle;
    }

    public String getAudioPath() {
        return AudioPath;
    }

    public void setAudioPath(String audioPath) {
        AudioPath = audioPath;
    }
}
