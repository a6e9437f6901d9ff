/*
 * Holds the voucher settings that Gson fills from the template JSON that MachineRuntime fetches,
 * reached through MachineTemplateEntity.getPrintVoucherTemplate(). Every field is read back
 * through a plain getter and none is written in this class, so a key absent from the JSON leaves
 * its field null.
 */
package com.torlarex.data.entity;

import java.util.List;

/** The voucher template inside the machine template, as the backend serves it (JSON). */
public class PrintTicketConfigEntity {

    /**
     * Gson maps JSON keys to these field names as written, since the runtime uses a default Gson,
     * so renaming a field, including the upper-case DSR, stops its key from being read.
     */
    private String dateFormat;
    private String currency;
    private String station;
    /**
     * Flags such as showAddress and showBottomLogo stay Strings exactly as served; the getters do
     * not turn them into booleans, so callers must compare the text themselves.
     */
    private String showAddress;
    private String address;
    private String titleText;
    private String welcomeText;
    private String perorationText;
    private String additionalExplanatoryStatus;
    private String additionalExplanatoryText;
    private String additionalExplanatoryStatus02;
    private String additionalExplanatoryText02;
    private String points;
    private String DSR;
    private String pointsText;
    private String DSRText;
    private String itemText;
    private String qtyText;
    private String topLogo;
    private String showBottomLogo;
    private String bottomLogo;
    /**
     * Each element is an AdditionalExplanatory block; a missing or null key leaves the list null
     * rather than empty, so readers must check for null before iterating.
     */
    private List<AdditionalExplanatory> additionalExplanatoryList;
    private List<AdditionalExplanatory> additionalExplanatoryList2;

    public String getDateFormat() {
        return dateFormat;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStation() {
        return station;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public String getPerorationText() {
        return perorationText;
    }

    public String getAdditionalExplanatoryStatus() {
        return additionalExplanatoryStatus;
    }

    public String getAdditionalExplanatoryText() {
        return additionalExplanatoryText;
    }

    public String getAdditionalExplanatoryStatus02() {
        return additionalExplanatoryStatus02;
    }

    public String getAdditionalExplanatoryText02() {
        return additionalExplanatoryText02;
    }

    public String getPoints() {
        return points;
    }

    public String getDSR() {
        return DSR;
    }

    public String getPointsText() {
        return pointsText;
    }

    public String getDSRText() {
        return DSRText;
    }

    public String getItemText() {
        return itemText;
    }

    public String getQtyText() {
        return qtyText;
    }

    public String getTopLogo() {
        return topLogo;
    }

    public String getShowBottomLogo() {
        return showBottomLogo;
    }

    public String getBottomLogo() {
        return bottomLogo;
    }

    public List<AdditionalExplanatory> getAdditionalExplanatoryList() {
        return additionalExplanatoryList;
    }

    public List<AdditionalExplanatory> getAdditionalExplanatoryList2() {
        return additionalExplanatoryList2;
    }
}
