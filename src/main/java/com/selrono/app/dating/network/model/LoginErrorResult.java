package com.selrono.app.dating.network.model;

/**
 * The result of a failed login: register true sends the user to registration.
 */
public class LoginErrorResult {
    private boolean register;
    private long loginAuthRecordId;

    public boolean isRegister() {
        return register;
    }

    public long getLoginAuthRecordId() {
        return loginAuthRecordId;
    }
}
