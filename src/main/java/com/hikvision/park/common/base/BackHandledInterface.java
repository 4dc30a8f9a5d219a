package com.hikvision.park.common.base;

/**
 * Implemented by activities that let their current fragment handle the back key first.
 */
public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
