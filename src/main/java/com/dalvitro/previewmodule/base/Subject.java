/*
 * Observer source contract: register or remove watchers, and push the current state to them.
 */
package com.dalvitro.previewmodule.base;

public interface Subject {

    public void add(Watcher watcher);

    public void remove(Watcher watcher);

    public void notifyState();
}
