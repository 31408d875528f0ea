/*
 * Stand-in for the maker's P2 camera SDK builder (com.gartelor.iruvc.uvc.ConcreateUVCBuilder).
 */
package com.gartelor.iruvc.uvc;

public class ConcreateUVCBuilder {
    private UVCType type = UVCType.USB_UVC;

    public ConcreateUVCBuilder setUVCType(UVCType type) {
        this.type = type;
        return this;
    }

    public UVCCamera build() {
        return new UVCCamera(type);
    }
}
