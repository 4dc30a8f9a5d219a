package com.lanvatec.locksdk;

/**
 * Callers in this package pass the shared LockState or null as the result.
 */
public interface ResultCallback {
	void onResult(boolean success, LockConstants.ErrorCode errorCode, Object result);
}
