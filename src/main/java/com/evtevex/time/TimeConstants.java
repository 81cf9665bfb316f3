package com.evtevex.time;

/**
 * Named integer constants, implicitly public static final; ONE_ALT and FOUR_ALT repeat ONE and
 * FOUR.
 */
public interface TimeConstants {
    int ZERO = 0;
    int ONE = 1;
    int ONE_ALT = 1;
    int TWO = 2;
    int TWENTY = 20;
    int THREE = 3;
    int THIRTY = 30;
    int FOUR = 4;
    int FOUR_ALT = 4;
    int FIVE = 5;
    int SIX = 6;
    int SEVEN = 7;
}
