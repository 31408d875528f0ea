/*
 * Stand-in for the maker's P2 camera SDK type (com.gartelor.iruvc.ircmd.IRCMDType).
 */
package com.gartelor.iruvc.ircmd;

public enum IRCMDType {
    USB_IR_256_384, SPI_IR_256_384, USB_WN_640_512, USB_WN_384_288, USB_WN_640_512_V2, USB_WN_384_288_V2
}
