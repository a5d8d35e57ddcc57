package com.jalvaren;

/**
 * The charging screen's battery percent was read; it is in DataModule.getResult().
 */
public class ProcessInfoEvent extends Event {

    public ProcessInfoEvent(int status) {
        super(status);
    }
}
