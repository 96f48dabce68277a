package com.zenbefen.android.util;

/**
 * The listeners of a request: the reply's text, or the error's message.
 */
public class HGLNet {

    public interface SuccessResponseListener {
        void successResponse(String response);
    }

    public interface ErrorResponseListener {
        void errorResponse(String error);
    }
}
