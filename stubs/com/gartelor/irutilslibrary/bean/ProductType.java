/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.ProductType).
 */
package com.gartelor.irutilslibrary.bean;

public enum ProductType {
    P2
}
