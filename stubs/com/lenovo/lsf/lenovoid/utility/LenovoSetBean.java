// Stand-in for the Lenovo ID SDK: options of the Lenovo sign-in page.
package com.lenovo.lsf.lenovoid.utility;

public class LenovoSetBean {
    public boolean show_privacy;
    public boolean has_qrcode = true;
}
