// Stand-in for the Lenovo ID SDK: the user id of an account name.
package com.lenovo.lsf.lenovoid;

public class LenovoUserId {
    private final String userId;

    public LenovoUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
