/*
 * Interface with no methods, so implementing it imposes no contract.
 */
package com.dalvitro.previewmodule.dual;

public interface IAudioEncoder {
}
