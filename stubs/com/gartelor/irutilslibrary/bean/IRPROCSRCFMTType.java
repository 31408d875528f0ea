/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType).
 */
package com.gartelor.irutilslibrary.bean;

public enum IRPROCSRCFMTType {
    IRPROC_SRC_FMT_Y14, IRPROC_SRC_FMT_RGB888, IRPROC_SRC_FMT_BGR888, IRPROC_SRC_FMT_ARGB8888
}
