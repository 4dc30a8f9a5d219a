// Stand-in for the Baidu Map SDK: CoordType (coordinate system names).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
