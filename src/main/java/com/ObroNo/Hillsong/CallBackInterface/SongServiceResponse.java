/*
 * Callback pair receiving either a finished output string or an error message.
 */
package com.ObroNo.Hillsong.CallBackInterface;

public interface SongServiceResponse {
    public void OnProcessFinish(String output);
    public void OnError(String error);
}
