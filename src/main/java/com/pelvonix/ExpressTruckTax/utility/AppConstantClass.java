package com.pelvonix.ExpressTruckTax.utility;

/**
 * Flags shared between screens for the running session. Logout puts isBE, isTransmit and
 * con_value back to the values below.
 */
public class AppConstantClass {

    /** The signed-in account has at least one business. */
    public static boolean isBE = true;

    /** The open return has just been transmitted (set by AfterTransmitFragment). */
    public static boolean isTransmit = false;

    /** Set on sign-up; AddBusinessFragment reads and resets it. */
    public static boolean isSignUp = false;

    /** Set for a new user; BusinessDetailsFrag reads and resets it. */
    public static boolean isNewUSer = false;

    public static String con_value = null;

    /** Help video address sent with the sign-in answer. */
    public static String YouTubeUrl = null;
}
