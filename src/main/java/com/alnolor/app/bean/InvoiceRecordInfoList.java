/*
 * Serializable wrapper around a list of InvoiceRecordInfo; the list is null until set, and the
 * setter keeps the caller's list object rather than a copy.
 */
package com.alnolor.app.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceRecordInfoList implements Serializable {
    private List<InvoiceRecordInfo> invoiceRecordInfoList;
    public List<InvoiceRecordInfo> getInvoiceRecordInfoList() {
        return invoiceRecordInfoList;
    }
    public void setInvoiceRecordInfoList(List<InvoiceRecordInfo> invoiceRecordInfoList) {
        this.invoiceRecordInfoList = invoiceRecordInfoList;
    }

}
