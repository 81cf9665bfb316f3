/*
 * Source-retention marker annotation with no elements; the compiler discards it.
 */
package com.evtevex.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TimeUnitType {
}
