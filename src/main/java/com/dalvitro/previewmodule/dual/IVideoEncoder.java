package com.dalvitro.previewmodule.dual;

/**
 * Implementers must provide only frameAvailableSoon and its boolean result.
 */
public interface IVideoEncoder {
    /**
     *  encoder is ready to encode
     */
    public boolean frameAvailableSoon();

}
