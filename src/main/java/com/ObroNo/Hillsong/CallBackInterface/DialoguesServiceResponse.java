/*
 * Callback pair receiving either a result string or an error string.
 */
package com.ObroNo.Hillsong.CallBackInterface;

public interface DialoguesServiceResponse {
    public void OnResultOk(String response);

    public void OnErrorResult(String Result);
}
