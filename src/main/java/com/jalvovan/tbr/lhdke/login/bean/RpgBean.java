package com.jalvovan.tbr.lhdke.login.bean;

/**
 * A role: its title, two signs and avatar.
 */
public class RpgBean {

    private final String title;
    private final String sing1;
    private final String sing2;
    private final int iv_res;

    public RpgBean(String title, String sing1, String sing2, int iv_res) {
        this.title = title;
        this.sing1 = sing1;
        this.sing2 = sing2;
        this.iv_res = iv_res;
    }

    public String getTitle() {
        return title;
    }

    public String getSing1() {
        return sing1;
    }

    public String getSing2() {
        return sing2;
    }

    public int getIv_res() {
        return iv_res;
    }
}
