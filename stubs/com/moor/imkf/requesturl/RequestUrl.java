// Stand-in for the 7moor customer-service SDK: which service the SDK talks to.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int DEFAULT_REQUEST = 0;
    public static final int ALIYUN_REQUEST = 1;
    private static int sRequestBasic = DEFAULT_REQUEST;

    public static void setRequestBasic(int requestBasic) {
        sRequestBasic = requestBasic;
    }

    public static int getRequestBasic() {
        return sRequestBasic;
    }
}
