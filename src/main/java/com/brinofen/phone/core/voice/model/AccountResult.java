/*
 * Response holding an account id and token behind accessors, plus a public CallDetail; code and
 * message come from BaseResponse.
 */
package com.brinofen.phone.core.voice.model;

import com.brinofen.phone.core.voice.model.detail.CallDetail;

public class AccountResult extends BaseResponse {

    private String accountId;
    private String accountToken;
    /**
     * Public and without accessors, unlike the two fields above; null until assigned.
     */
    public CallDetail detail;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }
}
