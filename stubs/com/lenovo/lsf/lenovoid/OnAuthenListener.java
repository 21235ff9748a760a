// Stand-in for the Lenovo ID SDK: the answer to a token request.
package com.lenovo.lsf.lenovoid;

public interface OnAuthenListener {
    void onFinished(boolean success, String result);
}
