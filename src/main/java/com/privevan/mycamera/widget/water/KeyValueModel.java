/*
 * Plain holder for a key, its value and a hint, all public.
 */
package com.privevan.mycamera.widget.water;

public class KeyValueModel {
    public String key;
    public String value;
    public String hint;
}
