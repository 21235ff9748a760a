// Stand-in for the Lenovo ID SDK: whether a Lenovo account is signed in.
package com.lenovo.lsf.lenovoid;

public enum LOGIN_STATUS {
    ONLINE,
    OFFLINE
}
