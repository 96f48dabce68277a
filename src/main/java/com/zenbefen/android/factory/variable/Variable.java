package com.zenbefen.android.factory.variable;

/**
 * App-wide values: the screen size, set at start.
 */
public class Variable {
    public static int WIDTH;
    public static int HEIGHT;
}
