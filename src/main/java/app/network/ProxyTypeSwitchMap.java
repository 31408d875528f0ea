/*
 * Fills the table once, at class load: the DIRECT slot holds 1 and every other Proxy.Type slot
 * stays 0.
 */
package app.network;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
    // Maps Proxy.Type ordinals to switch case indices
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] caseIndices = new int[Proxy.Type.values().length];
        caseIndices[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type = caseIndices;
    }
}
