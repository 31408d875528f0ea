/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.ErrorCode: why a handle could not be opened).
 */
package com.gartelor.ac020library.bean;

public enum ErrorCode {
    ERROR_NO_DEVICE, ERROR_PARAM, ERROR_OPEN_FAILED
}
