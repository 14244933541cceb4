/*
 * Lengths of common time units in seconds, each built from the next-smaller unit.
 */
package com.solvano.common.lib.utils.constant;

public interface CacheConstants {
    int SEC = 1;
    int MIN = 60 * SEC;
    int HOUR = 60 * MIN;
    int DAY = 24 * HOUR;
}
