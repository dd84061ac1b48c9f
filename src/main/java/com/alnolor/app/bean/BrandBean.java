/*
 * Serializable holder for one car brand name.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * One car brand (/carbrand/list item, key "brandName").
 */
public class BrandBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    /**
     * Callers read the name through this getter, spelled with a lowercase b.
     */
    public String getbrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
