// Stand-in for the Lenovo ID SDK: the account a token belongs to.
package com.lenovo.lsf.lenovoid;

public class AccountInfo {
    private final String phoneNumber;
    private final boolean binded;

    public AccountInfo(String phoneNumber, boolean binded) {
        this.phoneNumber = phoneNumber;
        this.binded = binded;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isBinded() {
        return binded;
    }
}
