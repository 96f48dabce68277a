package com.zenbefen.android.factory.constants;

/**
 * Base of the module setting key classes; each subclass holds the attribute paths of one module.
 */
public class ModuleData {
}
