/*
 * MovieServiceCallTask reports its body or error text here, with its identifier.
 */
package com.ObroNo.Hillsong.CallBackInterface;

public interface MovieServiceResponse {
    public void OnReceiveResult(String Result, int method_identifier);

    public void OnError(String error, int method_identifier);

}
