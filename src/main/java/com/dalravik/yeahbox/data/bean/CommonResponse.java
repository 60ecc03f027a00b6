/*
 * Has only getters, so its values are never set by any code here. toString prints both fields,
 * with a null message shown as "null".
 */
package com.dalravik.yeahbox.data.bean;

/**
 * The server's plain answer: an error code (0 is success) and a message.
 */
public class CommonResponse {
    /**
     * Defaults to 0, the success value, when it is never set.
     */
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CommonResponse{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
