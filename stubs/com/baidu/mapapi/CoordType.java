// Stand-in for Baidu's LBS SDK: coordinate systems.
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
