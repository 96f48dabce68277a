package com.zenbefen.android.factory.bean;

/**
 * A cached API reply, kept by its key (usually the request's URL).
 */
public class DBListBean extends DBBean {
}
