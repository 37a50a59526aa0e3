/*
 * Holds one transaction for the history list. It has a no-argument constructor and a getter and
 * setter for each field, so a Firestore document can be mapped onto it by property name.
 */
package com.torvofen.earnTreasure.DataModals;

import java.util.Date;

/**
 * One record of a user's pastTransaction collection; the order id is the document id.
 */
public class PastTransactionDataModal {
    private String orderId, transactionType, message, status;
    /**
     * Primitive, so a record without points reads as 0, and so does the placeholder footer row.
     */
    private long points;
    private Date timeStamp;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }
}
