// Stand-in for the Fast Android Networking library: the error handed to onError.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(int errorCode, String errorBody, Throwable cause) {
        super(cause != null ? cause.getMessage() : "HTTP " + errorCode + ": " + errorBody, cause);
    }
}
