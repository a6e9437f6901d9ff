/*
 * Carries everything one voucher needs from the runtime to a VoucherRenderer, as plain fields with
 * setters. MachineRuntime fills the order id, QR code, sn and deposit items and leaves the rest at
 * null or false, so a renderer must accept any of them unset.
 */
package com.torlarex.smartrecycling.printer.model;

import android.graphics.Bitmap;

import java.util.List;

/** What one voucher shows: the deposit, the ids, and the texts and logos from the template. */
public class VoucherPrintJob {

    /**
     * Built by MachineRuntime as the machine id, a dash and a 14-digit local timestamp
     * (yyyyMMddHHmmss).
     */
    private String orderId;
    /**
     * Exactly 12 decimal digits with leading zeros, from a SecureRandom value reduced modulo
     * 10^12.
     */
    private String qrCode;
    /**
     * MachineRuntime sets this to the machine id, the same prefix the order id starts with.
     */
    private String sn;
    private String address;
    private String printTime;
    private String currencySymbol;
    private String itemText;
    /**
     * MachineRuntime supplies a single item covering the whole deposit; the list is null until
     * set.
     */
    private List<DepositItem> depositItems;
    /**
     * TicketTextBlock carries the same text and bold pieces as the template's
     * AdditionalExplanatory, but holds centring as a boolean instead of a string.
     */
    private List<TicketTextBlock> additionalExplanatoryList;
    private List<TicketTextBlock> additionalExplanatoryList2;
    private Bitmap bitmap;
    private Bitmap bottomBitmap;
    private String site;
    private String desc;
    private String desc2;
    private String remark;
    private String additionalExplanatoryText;
    /**
     * Booleans here, while the template holds points and DSR as strings, so whoever fills the job
     * must convert them.
     */
    private boolean displayPoint;
    private boolean displayDSR;
    private String pointsText;
    private String DSRText;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public List<DepositItem> getDepositItems() {
        return depositItems;
    }

    public void setDepositItems(List<DepositItem> depositItems) {
        this.depositItems = depositItems;
    }

    public List<TicketTextBlock> getAdditionalExplanatoryList() {
        return additionalExplanatoryList;
    }

    public void setAdditionalExplanatoryList(List<TicketTextBlock> additionalExplanatoryList) {
        this.additionalExplanatoryList = additionalExplanatoryList;
    }

    public List<TicketTextBlock> getAdditionalExplanatoryList2() {
        return additionalExplanatoryList2;
    }

    public void setAdditionalExplanatoryList2(List<TicketTextBlock> additionalExplanatoryList2) {
        this.additionalExplanatoryList2 = additionalExplanatoryList2;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBottomBitmap() {
        return bottomBitmap;
    }

    public void setBottomBitmap(Bitmap bottomBitmap) {
        this.bottomBitmap = bottomBitmap;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAdditionalExplanatoryText(String additionalExplanatoryText) {
        this.additionalExplanatoryText = additionalExplanatoryText;
    }

    public void setDisplayPoint(boolean displayPoint) {
        this.displayPoint = displayPoint;
    }

    public void setDisplayDSR(boolean displayDSR) {
        this.displayDSR = displayDSR;
    }

    public void setPointsText(String pointsText) {
        this.pointsText = pointsText;
    }

    public void setDSRText(String DSRText) {
        this.DSRText = DSRText;
    }

    /** One line of the ticket's table: how many containers and the refund due for them. */
    public static class DepositItem {
        /**
         * Fixed at construction; DepositItem has no setters.
         */
        private final int itemQuantity;
        /**
         * The refund for the whole line, not per container: 4 containers at a deposit value of
         * 0.25 give 1.0.
         */
        private final double itemAmount;

        public DepositItem(int itemQuantity, double itemAmount) {
            this.itemQuantity = itemQuantity;
            this.itemAmount = itemAmount;
        }

        public int getItemQuantity() {
            return itemQuantity;
        }

        public double getItemAmount() {
            return itemAmount;
        }
    }
}
