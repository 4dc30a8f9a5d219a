/*
 * Drives one Bluetooth LE lock through a bound BtSmartService. selectDevice turns a lock id into a
 * device address, connect binds the service, and the service listener and BleMessageHandler then
 * move state from connecting to connected. Only one operation runs at a time: beginOperation
 * stores pendingCallback and arms a timeout, and finishOperation clears it and delivers the
 * outcome. sendData splits a command into 20-byte writes and expects pendingCount responses, which
 * onDataReceived rebuilds from notification chunks and hands to ResponseTask on the handler.
 */
package com.lanvatec.locksdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import com.lanvatec.locksdk.protocol.Packet;
import com.lanvatec.locksdk.csr.BtSmartService;

import java.util.UUID;

public class BleManager {

	final static UUID serviceUuid = UUID.fromString("");
	final static UUID notifyUuid = UUID.fromString("");
	private final static UUID writeUuid = UUID.fromString("");
	private final static UUID statusUuid = UUID.fromString("");
	private final static UUID controlUuid = UUID.fromString("");

	final static UUID altServiceUuid = UUID.fromString("");
	final static UUID altNotifyUuid = UUID.fromString("");
	private final static UUID altWriteUuid = UUID.fromString("");

	BluetoothDevice device = null; // 选中的要连接的蓝牙设备
	BtSmartService service = null; // CSR的蓝牙服务类

	/**
	 * Other classes in this package read it: TimeoutTask uses isConnected, and BleServiceListener
	 * ignores a lost link unless the state is 3.
	 */
	int state = 1; // 1-Disconnected, 2-Connecting, 3-Connected
	private Context context;

	private BluetoothAdapter adapter;
	private int sequence = 1;
	/**
	 * Set by selectDevice from the lock id. Version 1 uses the primary service, notify and write
	 * UUIDs plus control-header writes; any other value uses the alternate UUIDs and sends no
	 * headers.
	 */
	int protocolVersion = 1;

	Handler handler = new Handler();
	/**
	 * Covers the whole operation: beginOperation arms it once, and arriving responses do not reset
	 * it.
	 */
	protected long timeoutMillis = 12000; // 操作超时时间，默认12秒
	/**
	 * ResponseTask lowers it once per rebuilt packet, and hasPending reports whether more are
	 * still expected.
	 */
	int pendingCount; // 待响应的包个数
	ResponseCallback pendingCallback;
	/**
	 * Non-null only while a response that spans several notifications is being rebuilt;
	 * finishOperation drops any partial buffer.
	 */
	private byte[] receiveBuffer;
	private int receivedLength;

	public BleManager(Context context) {
		this.context = context;
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = manager.getAdapter();
		
		enableBluetooth();
	}

	public void enableBluetooth() {
		if (!adapter.isEnabled()) {
			adapter.enable();
		}
	}

	// 选择要连接的蓝牙设备（根据锁ID选择）
	public boolean selectDevice(String lockId) {
		// Any id that is not exactly 12 characters is rejected, and the previously selected device
		// stays in place.
		if (lockId == null || lockId.length() != 12)
			return false;

		if (lockId.startsWith("")) {
			protocolVersion = 1;
		} else {
			protocolVersion = 2;
		}

		// Builds a MAC address from the twelve characters taken in pairs, e.g. 64A1B2C3D4E5
		// becomes 64:A1:B2:C3:D4:E5.
		String address = lockId.substring(0, 2);
		for (int i = 1; i < 6; i++) {
			address += ":" + lockId.subSequence(i * 2, i * 2 + 2);
		}

		device = adapter.getRemoteDevice(address);
		return true;
	}

	public boolean isConnected() {
		return state == 3;
	}

	// 连接选中的蓝牙设备
	public void connect(ResultCallback callback) {
		// Drops any earlier link first, and a pending callback from before receives Disconnected.
		disconnect();

		if (device == null) {
			callback.onResult(false, LockConstants.ErrorCode.NoSignal, null);
		} else {
			Log.i("LanvatecLib", "");
			// The connect itself becomes the pending operation, so the timeout also limits binding
			// and connecting. If beginOperation refuses, the caller has already been told
			// Operating and nothing is bound.
			if (beginOperation(new ConnectCallback(this, callback))) {
				context.bindService(new Intent(context, BtSmartService.class), serviceConnection,
						Context.BIND_AUTO_CREATE);
				state = 2; // Connecting
			}
		}
	}

	// 断开与设备的连接
	public void disconnect() {
		// Can be called while already disconnected: with no service it only fails any pending
		// operation.
		state = 1; // Disconnected
		if (service != null) {
			service.disconnect();
			context.unbindService(serviceConnection);
			service = null;
		}
		finishOperation(false, LockConstants.ErrorCode.Disconnected, null);
	}

	protected void sendData(byte[] data, ResponseCallback callback, int responseCount) {
		// Data is sent only in the connected state; otherwise the callback, if there is one, is
		// told Disconnected at once.
		if (state == 3) {
			// 发送数据
			if (beginOperation(callback)) {
				// Set after beginOperation so the count belongs to this operation; e.g. unlock
				// passes 2 and the password step passes 1.
				pendingCount = responseCount;
				int totalLength = data.length;
				int offset = 0;

				if (protocolVersion == 1) {
					sendHeader(sequence, totalLength, (byte) 34);
				}

				while (totalLength > offset) {
					// The payload goes out in slices of at most 20 bytes, e.g. 45 bytes are sent
					// as 20, 20 and 5.
					int length = Math.min(totalLength - offset, 20);
					byte[] sub = new byte[length];
					System.arraycopy(data, offset, sub, 0, length);

					offset += length;
					if (protocolVersion == 1) {
						// Data writes use request id 5, while notification requests use 4;
						// BleMessageHandler checks for id 4 to tell notification set-up apart from
						// other requests.
						service.writeCharacteristic(5, serviceUuid, writeUuid, sub, messageHandler);
					} else {
						service.writeCharacteristic(5, altServiceUuid, altWriteUuid, sub, messageHandler);
					}
				}

				if (protocolVersion == 1) {
					sendHeader(sequence, totalLength, (byte) 51);
					++sequence; // 调用sendHeader()两次才加一
				}
			}
		} else { // Disconnected
			if (callback != null)
				callback.onResponse(false, LockConstants.ErrorCode.Disconnected, null);
		}
	}

	/**
	 * 在发送数据前后写控制特征
	 */
	private void sendHeader(int seq, int totalLength, byte type) {
		// Writes the control characteristic with request id 7 and skips the write once the service
		// has been released.
		byte[] data = new byte[] {};
		if (service != null) {
			service.writeCharacteristic(7, serviceUuid, controlUuid, data, messageHandler);
		}
	}

	private void onDataReceived(byte[] data) {
		// Notifications that arrive with no operation pending are dropped.
		if (pendingCallback == null)
			return;

		Log.i("", "");
		if (receiveBuffer == null) {
			// 第一个包
			if (data == null || data.length < 2) {
				// A first chunk shorter than two bytes gives no length, so the operation ends
				// through ResponseTask with a null packet, which reports DataFormatError.
				handler.postDelayed(new ResponseTask(this, null), 50);
				return;
			}
			// Byte 1 gives the payload length and four more bytes complete the frame. For example,
			// a 20-byte chunk whose byte 1 is 30 means a 34-byte frame: 20 bytes are buffered and
			// the next chunk supplies the other 14. A frame that fits in the first chunk is parsed
			// at once.
			int length = data[1] + 4;
			if (length > data.length) {
				receiveBuffer = new byte[length];
				System.arraycopy(data, 0, receiveBuffer, 0, data.length);
				receivedLength = data.length;
				return;
			}
		} else {
			// 对返回的数据进行组包
			if (data == null) {
				return;
			}
			// Copying is capped at the space left, so any bytes past the end of the frame are
			// discarded.
			int copyLength = Math.min(data.length, receiveBuffer.length - receivedLength);
			System.arraycopy(data, 0, receiveBuffer, receivedLength, copyLength);
			receivedLength += copyLength;
			if (receivedLength < receiveBuffer.length) {
				return;
			}
			// 组包完成，处理返回数据
			data = receiveBuffer;
			// Cleared so the next response starts a new frame.
			receiveBuffer = null;
		}
		final Packet packet = Packet.parse(data);
		// The response is handled 50 ms later through the handler, not inside this message
		// handling.
		handler.postDelayed(new ResponseTask(this, packet), 50);
	}

	private void onStatusReceived(int deviceStatus, int lockStatus, byte power) {
	}

	/**
	 * The same instance must go to both bindService and unbindService.
	 */
	private ServiceConnection serviceConnection = new BleServiceConnection(this);

	BtSmartService.ConnectionListener serviceListener = new BleServiceListener(this);

	/**
	 * Keeps to one operation at a time. A second one gets Operating on its own callback and false
	 * is returned, which leaves the first untouched. On success the timeout is armed again for
	 * timeoutMillis.
	 */
	private boolean beginOperation(ResponseCallback callback) {
		boolean bSuccess = false;
		if (pendingCallback != null) {
			// 正在进行其他操作
			callback.onResponse(false, LockConstants.ErrorCode.Operating, null);
		} else {
			pendingCallback = callback;
			handler.removeCallbacks(timeoutTask);
			handler.postDelayed(timeoutTask, timeoutMillis);
			bSuccess = true;
		}
		return bSuccess;
	}

	public void finishOperation(boolean bSuccess, LockConstants.ErrorCode errorCode, Packet packet) {
		// The pending state is cleared before the callback runs, so that callback can start the
		// next operation at once, as the password and command chain through LockManager does. With
		// nothing pending, the call only cancels the timeout.
		ResponseCallback cb = pendingCallback;
		pendingCallback = null;
		pendingCount = 0;
		receiveBuffer = null;
		handler.removeCallbacks(timeoutTask);
		if (cb != null) {
			cb.onResponse(bSuccess, errorCode, packet);
		}
	}

	public boolean hasPending() {
		return pendingCount > 0;
	}

	private BluetoothAdapter.LeScanCallback scanCallback = new ScanCallback(this);

	ScanListener scanListener;

	Runnable timeoutTask = new TimeoutTask(this);

	final BleMessageHandler messageHandler = new BleMessageHandler();

	class BleMessageHandler extends Handler {

		private BleMessageHandler() {
		}

		BleManager getManager() {
			return BleManager.this;
		}

		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			switch (msg.what) {
			// Values from the device: notify values go to reassembly, and a 5-byte status value is
			// decoded.
			case 3:
				byte[] valueArray = b.getByteArray("CVALUE");
				UUID pUUID = ((ParcelUuid) b.getParcelable("CHARUUID")).getUuid();
				if (pUUID.compareTo(notifyUuid) == 0 || pUUID.compareTo(altNotifyUuid) == 0) {
					onDataReceived(valueArray);
				}
				if (pUUID.compareTo(statusUuid) == 0 && 5 == valueArray.length) {
					// 门锁返回的状态信息
					int deviceStatus = (valueArray[1] & 0x00FF) << 8 
							| (valueArray[0] & 0x00FF);
					int lockStatus = (valueArray[4] & 0x00FF) << 8 
							| (valueArray[3] & 0x00FF);
					byte power = valueArray[2];
					onStatusReceived(deviceStatus, lockStatus, power);
				}
				break;

			// For request id 4, the one used for notification set-up, the notification request is
			// sent again; any other request id reads the status characteristic.
			case 5:

				if (service != null) {
					int characteristicHandle = b.getInt("CLIENTREQUESTID");
					if (characteristicHandle == 4) {
						UUID pUuid;
						if (protocolVersion == 1) {
							pUuid = serviceUuid;
							service.requestNotification(4, pUuid, notifyUuid, messageHandler);
						} else {
							pUuid = altServiceUuid;
							service.requestNotification(4, pUuid, altNotifyUuid, messageHandler);
						}

					} else {
						service.readCharacteristic(6, serviceUuid, statusUuid, messageHandler);
					}
				}
				break;
			case 9:
				if (service != null) {
					int characteristicHandle = b.getInt("CLIENTREQUESTID");
					// Version 1 reads the status characteristic once notifications are set up, and
					// it counts as connected only when a later message of this kind arrives with
					// another request id. Other versions count as connected straight after
					// notification set-up.
					if (characteristicHandle == 4 && protocolVersion == 1) {
						// 读取状态特征
						service.readCharacteristic(6, serviceUuid, statusUuid, messageHandler);
					} else {
						// The connecting-state check stops a repeated message from completing the
						// connection twice.
						if (state == 2) {
							// 蓝牙连接成功，
							Log.e("LanvatecLib", "蓝牙服务连接上");
							state = 3;
							// 延迟后完成连接操作
							handler.postDelayed(new CompleteTask(this), 500);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Receives 12-character lock ids that ScanCallback builds from scanned addresses.
	 */
	public static interface ScanListener {
		public void onDeviceFound(String lockId);
	}

	/**
	 * Called with success and a parsed packet for each response; ResponseTask may call it before
	 * the operation ends when more responses are expected.
	 */
	public static interface ResponseCallback {
		public void onResponse(boolean success, LockConstants.ErrorCode errorCode, Packet packet);
	}

}
