/*
 * Stand-in for the maker's P2 camera SDK type (com.gartelor.iruvc.utils.DeviceType).
 */
package com.gartelor.iruvc.utils;

public enum DeviceType {
    P2
}
