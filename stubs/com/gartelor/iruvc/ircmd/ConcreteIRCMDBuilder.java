/*
 * Stand-in for the maker's P2 camera SDK builder (com.gartelor.iruvc.ircmd.ConcreteIRCMDBuilder).
 */
package com.gartelor.iruvc.ircmd;

public class ConcreteIRCMDBuilder {
    private IRCMDType type = IRCMDType.USB_IR_256_384;
    private long idCamera;

    public ConcreteIRCMDBuilder setIrcmdType(IRCMDType type) {
        this.type = type;
        return this;
    }

    public ConcreteIRCMDBuilder setIdCamera(long idCamera) {
        this.idCamera = idCamera;
        return this;
    }

    public IRCMD build() {
        return new IRCMD(type, idCamera);
    }
}
