// Stand-in for the Lenovo ID SDK: told of sign-ins through other accounts on the Lenovo page (none happen here).
package com.lenovo.lsf.lenovoid;

public interface OnThirdLoginListener {
}
