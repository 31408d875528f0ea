/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.IRCMDType).
 */
package com.gartelor.irutilslibrary.bean;

public enum IRCMDType {
    USB_IR_256_384
}
