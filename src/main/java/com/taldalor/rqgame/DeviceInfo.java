/*
 * Holds the OAID that GameSdk reads; it stays null until set.
 */
package com.taldalor.rqgame;

public class DeviceInfo {

    public String oaid;
}
