package com.hikvision.park.common.storage;

import com.hikvision.common.util.SDCardUtils;

import java.io.File;

/**
 * Paths for storing.
 */
public class StoragePaths {

    /**
     * Root directory for app.
     */
    public static final String ROOT_DIR = SDCardUtils.getSDCardPath() + "YuyaoPark" + File.separator;

    /**
     * App upgrade directory.
     */
    public static final String UPGRADE_DIR = ROOT_DIR + "Upgrade" + File.separator;

    /**
     * App resources directory.
     */
    public static final String RESOURCES_DIR = ROOT_DIR + "Resources" + File.separator;

    /**
     * Push resources directory.
     */
    public static final String PUSH_DIR = RESOURCES_DIR + "Push" + File.separator;

    /**
     * Avatar directory.
     */
    public static final String AVATAR_DIR = RESOURCES_DIR + "Avatar" + File.separator;

    /**
     * App logging directory.
     */
    public static final String LOG_DIR = ROOT_DIR + "Log" + File.separator;

    /**
     * App crash directory.
     */
    public static final String CRASH_DIR = LOG_DIR + "crash" + File.separator;

}
