package com.zenbefen.android.factory.login;

import android.content.Context;

/**
 * Stand-in for the sign-in service's callback (the service is not part of this code).
 */
public interface ILoginListener {
    void onLoginSuccess(Context context);
}
