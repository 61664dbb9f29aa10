/*
 * Carries a single amount string between the attachment and its message's data object.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * An amount credited to the wallet.
 */
public class WalletAttachment extends CustomAttachment {
    /**
     * Kept as text, so it is shown as sent with no parsing or rounding. A missing key gives null.
     */
    private String amount;

    public WalletAttachment() {
        super(TYPE_WALLET);
    }

    @Override
    protected void parseData(JSONObject data) {
        amount = data.getString("amount");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("amount", amount);
        return data;
    }

    public String getAmount() {
        return amount;
    }
}
