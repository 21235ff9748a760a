// A stand-in for the TUTK SDK's DecodeException.
package com.tutk.IOTC;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
