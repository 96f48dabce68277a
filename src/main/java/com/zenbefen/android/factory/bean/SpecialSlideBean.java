package com.zenbefen.android.factory.bean;

import java.util.List;

/**
 * The reply of the special detail: its entries, the special (SpecialBean) first.
 */
public class SpecialSlideBean {
    /**
     * A mixed list typed as Object: the SpecialBean comes first, then other entry types. Callers
     * must check each entry's type before casting.
     */
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
