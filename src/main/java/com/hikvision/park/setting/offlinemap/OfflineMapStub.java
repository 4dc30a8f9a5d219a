/*
 * An empty package-private class with no members or behavior.
 */
package com.hikvision.park.setting.offlinemap;

class OfflineMapStub {
}
