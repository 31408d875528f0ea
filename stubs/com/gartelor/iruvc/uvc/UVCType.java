/*
 * Stand-in for the maker's P2 camera SDK type (com.gartelor.iruvc.uvc.UVCType).
 */
package com.gartelor.iruvc.uvc;

public enum UVCType {
    USB_UVC
}
