package com.torlarex.data.entity;

/** One text block of the voucher template: its pieces, which are bold ("y"), and centring ("y"). */
public class AdditionalExplanatory {

    private String[] textList;
    private String[] boldList;
    private String center;

    public String[] getTextList() {
        return textList;
    }

    public String[] getBoldList() {
        return boldList;
    }

    public String getCenter() {
        return center;
    }
}
