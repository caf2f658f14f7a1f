package com.renledex.kidsongs.common.constant;

public class ConstantValue {
    /**
     * Turns the banner, native and full-screen ads on.
     */
    public static final boolean SHOW_ADS = true;
}
