// Stand-in for Baidu's LBS SDK: a place near a fix.
package com.baidu.location;

public class Poi {
    private String name = "";

    public String getName() { return name; }
}
