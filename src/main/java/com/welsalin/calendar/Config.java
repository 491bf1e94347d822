package com.welsalin.calendar;

/**
 * Holds one app-wide constant flag, ENABLED, set to true.
 */
public final class Config {
    public static final Boolean ENABLED = true;
}
