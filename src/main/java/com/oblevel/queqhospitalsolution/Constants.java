/*
 * Holds the shared timeout of 120 seconds in milliseconds: 1000 × 120 = 120000.
 */
package com.oblevel.queqhospitalsolution;

public class Constants {
    public static final Long TIMEOUT_MS = Long.valueOf(1000L * 120);
}
