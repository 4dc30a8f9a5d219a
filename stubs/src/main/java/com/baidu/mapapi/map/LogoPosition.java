// Stand-in for the Baidu Map SDK: LogoPosition (the SDK's own spelling).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionCenterBottom
}
