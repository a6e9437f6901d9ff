package com.torlarex.data.entity;

/** The machine's template, served by the backend by machine id (JSON). */
public class MachineTemplateEntity {

    private double depositValue;
    private String maintenanceCode;
    private PrintTicketConfigEntity printVoucherTemplate;

    /** The refund due for one accepted container. */
    public double getDepositValue() {
        return depositValue;
    }

    public String getMaintenanceCode() {
        return maintenanceCode;
    }

    public PrintTicketConfigEntity getPrintVoucherTemplate() {
        return printVoucherTemplate;
    }
}
