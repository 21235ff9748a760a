// A stand-in for the TUTK SDK's LogLevel.
package com.tutk.IOTC;

public enum LogLevel {
    LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR, LEVEL_SILENT
}
