/*
 * Immutable role record. The title is what SelectRpgActivity stores as the choice and shows on the
 * tile, and iv_res is the drawable resource id for the tile's image.
 */
package com.jalvovan.tbr.lhdke.login.bean;

/**
 * A role: its title, two signs and avatar.
 */
public class RpgBean {

    private final String title;
    private final String sign1;
    private final String sign2;
    private final int iv_res;

    public RpgBean(String title, String sign1, String sign2, int iv_res) {
        this.title = title;
        this.sign1 = sign1;
        this.sign2 = sign2;
        this.iv_res = iv_res;
    }

    public String getTitle() {
        return title;
    }

    public String getSign1() {
        return sign1;
    }

    public String getSign2() {
        return sign2;
    }

    public int getIv_res() {
        return iv_res;
    }
}
