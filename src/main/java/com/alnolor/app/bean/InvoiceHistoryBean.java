/*
 * Serializable holder for one invoice record, with every field a string. InvoiceHistoryAdapter
 * reads title, amount, createTime and status from it. status is compared there against the text
 * "1", so the value must arrive as that exact string.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * One issued or pending invoice (/receipt/list item). status 1 means issued.
 */
public class InvoiceHistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Raw time value that InvoiceHistoryAdapter passes to DateUtils.getTimeYMDHMS for display.
     */
    private String createTime;
    private String pdfUrl;
    private String title;
    /**
     * Plain amount text; InvoiceHistoryAdapter adds the currency sign itself.
     */
    private String amount;
    private String status;
    private String content;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
