/*
 * Holds a time string and an integer id; public fields, getters only.
 */
package com.ObroNo.Hillsong.ModelClass;

public class SettingModel {
    public String Time;
    public int Id;

    public String getTime() {
        return Time;
    }

    public int getId() {
        return Id;
    }
}
