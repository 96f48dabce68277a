package com.zenbefen.android.factory.bean;

/**
 * The subscription (source site) a short video comes from: its name, avatar and site id.
 */
public class SubscribeBean {
    private String site_id;
    private String name;
    /**
     * The avatar picture's address.
     */
    private String indexpic;

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }
}
