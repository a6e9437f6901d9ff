package com.torlarex.smartrecycling.printer.model;

/** A text block on the ticket: its pieces, which pieces are bold ("y"), and whether it is centred. */
public class TicketTextBlock {

    private final String[] textList;
    private final String[] boldList;
    private final boolean centred;

    public TicketTextBlock(String[] textList, String[] boldList, boolean centred) {
        this.textList = textList;
        this.boldList = boldList;
        this.centred = centred;
    }

    public String[] getTextList() {
        return textList;
    }

    public String[] getBoldList() {
        return boldList;
    }

    public boolean isCentred() {
        return centred;
    }
}
