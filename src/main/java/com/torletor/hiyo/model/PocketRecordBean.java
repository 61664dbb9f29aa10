/*
 * Holds one record of eleven String fields, among them amount, createTime and several withdraw
 * fields, and renders them all in toString as a labelled list. Because every field is a String,
 * amount and createTime carry no numeric or date type, and callers must parse them. Setters store
 * values unchanged, and unset fields stay null.
 */
package com.torletor.hiyo.model;

import text.TextBuilder;

import java.io.Serializable;

import text.TextBuilder;

public class PocketRecordBean implements Serializable {
    private String accountId;
    private String amount;
    private String createTime;
    private String id;
    private String operation;
    private String operationType;
    private String withdrawAccount;
    private String withdrawAccountName;
    private String withdrawFailureReason;
    private String withdrawSource;
    private String withdrawStatus;

    public String getAccountId() {
        return this.accountId;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public String getWithdrawAccount() {
        return this.withdrawAccount;
    }

    public String getWithdrawAccountName() {
        return this.withdrawAccountName;
    }

    public String getWithdrawFailureReason() {
        return this.withdrawFailureReason;
    }

    public String getWithdrawSource() {
        return this.withdrawSource;
    }

    public String getWithdrawStatus() {
        return this.withdrawStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }

    public void setWithdrawAccountName(String withdrawAccountName) {
        this.withdrawAccountName = withdrawAccountName;
    }

    public void setWithdrawFailureReason(String withdrawFailureReason) {
        this.withdrawFailureReason = withdrawFailureReason;
    }

    public void setWithdrawSource(String withdrawSource) {
        this.withdrawSource = withdrawSource;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    /**
     * Builds the text by chaining appends: each statement adds one field's value, its closing
     * quote, and the next field's label with its opening quote. A new field therefore needs its
     * label inserted at the end of the preceding statement, or labels and values fall out of step.
     */
    @Override
    public String toString() {
        StringBuilder sb = TextBuilder.newBuilder("PocketRecordBean{accountId='");
        // StringBuilder.append with a null String writes the four characters null, so an unset
        // amount appears as amount='null' rather than being skipped.
        sb.append(this.accountId).append('\'').append(", amount='");
        sb.append(this.amount).append('\'').append(", createTime='");
        sb.append(this.createTime).append('\'').append(", id='");
        sb.append(this.id).append('\'').append(", operation='");
        sb.append(this.operation).append('\'').append(", operationType='");
        sb.append(this.operationType).append('\'').append(", withdrawAccount='");
        sb.append(this.withdrawAccount).append('\'').append(", withdrawAccountName='");
        sb.append(this.withdrawAccountName).append('\'').append(", withdrawFailureReason='");
        sb.append(this.withdrawFailureReason).append('\'').append(", withdrawSource='");
        sb.append(this.withdrawSource).append('\'').append(", withdrawStatus='");
        // withdrawStatus is not appended here; it is passed together with the closing quote and
        // brace to TextBuilder.finish, whose result is returned as the text.
        return TextBuilder.finish(sb, this.withdrawStatus, '\'', '}');
    }
}
