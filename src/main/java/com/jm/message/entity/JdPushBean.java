package com.jm.message.entity;

/**
 * The parts of a push message the app acts on.
 */
public class JdPushBean {

    /**
     * Sound file name, e.g. "EN1.wav"; empty for a silent push.
     */
    public String sound;
}
