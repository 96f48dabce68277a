package com.zenbefen.android.factory.login;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.factory.util.Go2Util;

/**
 * Stand-in for the sign-in service, which is not part of this code: it takes the request, asks
 * for the sign-in screen, and never signs in, so the listener is never called.
 */
public class LoginUtil {
    private final Context context;

    private LoginUtil(Context context) {
        this.context = context;
    }

    public static LoginUtil getInstance(Context context) {
        return new LoginUtil(context);
    }

    public void goLogin(String sign, String className, ILoginListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("from_class", className);
        Go2Util.goTo(context, Go2Util.join(sign, "Login", null), null, null, bundle);
    }
}
