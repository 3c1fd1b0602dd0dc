/*
 * Shared constants: relative H5 payment endpoint paths, plus absolute URLs for the usage and
 * privacy pages.
 */
package com.jalvovan.tbr;

public interface LhdContact {

    String aliSuningH5Url = "/api/pay/suningAliH5";
    String aliH5Url = "/api/pay/alIndexH5";
    String wxSuningH5Url = "/api/pay/suningWxH5";
    String wxH5Url = "/api/wxqian/wxIndexH5";


    String user = "https://api.example/html/usage_cy.html";

    String privacy = "https://api.example/html/privacy_cy.html";
}
