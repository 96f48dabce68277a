package com.zenbefen.android.library.bean;

/**
 * An event between screens: the module sign it is meant for, its action and its payload.
 */
public class EventBean {
    /**
     * One instance reaches every receiver, so a change made by one is seen by the rest.
     */
    public String sign;
    public String action;
    public Object object;

    public EventBean(String sign, String action, Object object) {
        this.sign = sign;
        this.action = action;
        this.object = object;
    }
}
