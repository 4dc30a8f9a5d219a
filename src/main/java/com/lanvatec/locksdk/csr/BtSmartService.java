/*
 * Runs a single Bluetooth GATT link as a bound local service. connect opens the link and reports
 * through ConnectionListener; onConnected comes only after service discovery succeeds. Read, write
 * and notification requests share one queue. queue starts a request when none is running, and each
 * GATT completion callback calls finish, which answers the request's Handler and starts the next
 * one. disconnect empties the queue and closes the link.
 */
package com.lanvatec.locksdk.csr;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;

import java.util.LinkedList;
import java.util.UUID;

/**
 * CSR的蓝牙服务: one GATT connection, its requests run one at a time. Results go to each request's Handler:
 * what 3 = characteristic value (read or notified; "CVALUE", "CHARUUID"), 5 = request failed, 9 = notification
 * descriptor written; 5 and 9 carry the caller's "CLIENTREQUESTID".
 */
public class BtSmartService extends Service {

    public static final int MESSAGE_CHARACTERISTIC_VALUE = 3;
    public static final int MESSAGE_REQUEST_FAILED = 5;
    public static final int MESSAGE_DESCRIPTOR_WRITE = 9;

    /**
     * The standard client characteristic configuration descriptor; writing it is what turns
     * notifications on at the remote device.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder binder = new LocalBinder();
    /**
     * Requests wait here in arrival order. Every method that touches it holds the service's lock.
     */
    private final LinkedList<Request> requests = new LinkedList<>();
    /**
     * Null before connect and after disconnect; start treats a null link as a request that cannot
     * start.
     */
    private BluetoothGatt gatt;
    /**
     * Set in connect before the link opens, because every connection callback calls it.
     */
    private ConnectionListener listener;
    /**
     * The request waiting for its GATT callback. Null means the queue is idle, so the next queue
     * call starts work at once.
     */
    private Request current;
    /**
     * 订阅了通知的特征及其Handler.
     */
    private UUID notifyUuid;
    /**
     * Only one subscription is kept: a later NOTIFY request replaces both fields.
     */
    private Handler notifyHandler;

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();

        void onError();
    }

    public class LocalBinder extends Binder {
        public BtSmartService getService() {
            return BtSmartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void connect(BluetoothDevice device, ConnectionListener listener) {
        this.listener = listener;
        // autoConnect false makes a direct connection attempt rather than waiting for the device
        // to appear.
        gatt = device.connectGatt(this, false, new GattCallback());
    }

    public synchronized void disconnect() {
        // Pending and running requests are dropped without sending any message to their Handlers.
        requests.clear();
        current = null;
        if (gatt != null) {
            gatt.disconnect();
            // gatt is cleared after close, so later requests fail in start instead of using a
            // closed client.
            gatt.close();
            gatt = null;
        }
    }

    public void requestNotification(int requestId, UUID service, UUID characteristic, Handler handler) {
        queue(new Request(Request.NOTIFY, requestId, service, characteristic, null, handler));
    }

    public void readCharacteristic(int requestId, UUID service, UUID characteristic, Handler handler) {
        queue(new Request(Request.READ, requestId, service, characteristic, null, handler));
    }

    public void writeCharacteristic(int requestId, UUID service, UUID characteristic, byte[] value, Handler handler) {
        queue(new Request(Request.WRITE, requestId, service, characteristic, value, handler));
    }

    private synchronized void queue(Request request) {
        requests.add(request);
        // While a request is running, the new one only waits; finish starts it later.
        if (current == null) {
            next();
        }
    }

    /**
     * Starts the next request; one that cannot start is answered as failed at once.
     */
    private synchronized void next() {
        current = requests.poll();
        // A rejected request is answered and the loop moves on, so one bad request never stalls
        // the ones behind it. The loop leaves current null once the queue is empty.
        while (current != null && !start(current)) {
            current.send(MESSAGE_REQUEST_FAILED, null, null);
            current = requests.poll();
        }
    }

    private boolean start(Request request) {
        // A missing link, service or characteristic each make start return false. Before discovery
        // getService finds nothing, so requests queued before onConnected fail.
        BluetoothGattService service = gatt == null ? null : gatt.getService(request.service);
        BluetoothGattCharacteristic characteristic = service == null ? null
                : service.getCharacteristic(request.characteristic);
        if (characteristic == null) {
            return false;
        }
        switch (request.type) {
            case Request.NOTIFY:
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
                // setCharacteristicNotification only enables local delivery; the descriptor write
                // below asks the device to send.
                if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                    return false;
                }
                // Stored before the write completes, so notifications that arrive early already
                // reach the handler.
                notifyUuid = request.characteristic;
                notifyHandler = request.handler;
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // Completion arrives in onDescriptorWrite.
                return gatt.writeDescriptor(descriptor);
            case Request.READ:
                // The result arrives in onCharacteristicRead.
                return gatt.readCharacteristic(characteristic);
            // Every type other than NOTIFY and READ lands here and is written.
            default:
                characteristic.setValue(request.value);
                return gatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Ends the running request with a message (what 0: none) and starts the next.
     */
    private synchronized void finish(int what, UUID characteristic, byte[] value) {
        // what 0 skips the message but still advances the queue. After disconnect current is null,
        // so a late callback sends nothing and only polls the emptied queue.
        if (current != null && what != 0) {
            current.send(what, characteristic, value);
        }
        next();
    }

    private class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Any failure status reports onError, whatever newState is.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                listener.onError();
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                // onConnected waits until discovery finishes in onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                listener.onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listener.onConnected();
            } else {
                listener.onError();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // This goes through the request's send, so unlike a notification the value message
                // also carries CLIENTREQUESTID.
                finish(MESSAGE_CHARACTERISTIC_VALUE, characteristic.getUuid(), characteristic.getValue());
            } else {
                finish(MESSAGE_REQUEST_FAILED, null, null);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // A successful write sends no message; the caller only hears about failures.
            finish(status == BluetoothGatt.GATT_SUCCESS ? 0 : MESSAGE_REQUEST_FAILED, null, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Message 9 confirms that the device accepted the request to enable notifications.
            finish(status == BluetoothGatt.GATT_SUCCESS ? MESSAGE_DESCRIPTOR_WRITE : MESSAGE_REQUEST_FAILED, null, null);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Copied to a local so the check and the send use the same handler even if a NOTIFY
            // request replaces it meanwhile.
            Handler handler = notifyHandler;
            // Notifications for any other characteristic are dropped. This path bypasses the queue
            // and sends no request id.
            if (handler != null && characteristic.getUuid().equals(notifyUuid)) {
                Message msg = handler.obtainMessage(MESSAGE_CHARACTERISTIC_VALUE);
                Bundle b = new Bundle();
                b.putByteArray("CVALUE", characteristic.getValue());
                b.putParcelable("CHARUUID", new ParcelUuid(characteristic.getUuid()));
                msg.setData(b);
                msg.sendToTarget();
            }
        }
    }

    /**
     * 一个GATT请求.
     */
    private static class Request {
        static final int NOTIFY = 1;
        static final int READ = 2;
        static final int WRITE = 3;

        final int type;
        /**
         * Echoed back as CLIENTREQUESTID so callers can match answers to their requests.
         */
        final int id;
        final UUID service;
        final UUID characteristic;
        /**
         * Only WRITE requests carry a value; the others pass null.
         */
        final byte[] value;
        final Handler handler;

        Request(int type, int id, UUID service, UUID characteristic, byte[] value, Handler handler) {
            this.type = type;
            this.id = id;
            this.service = service;
            this.characteristic = characteristic;
            this.value = value;
            this.handler = handler;
        }

        void send(int what, UUID characteristicUuid, byte[] characteristicValue) {
            Message msg = handler.obtainMessage(what);
            Bundle b = new Bundle();
            b.putInt("CLIENTREQUESTID", id);
            // Only answers that carry a value add CVALUE and CHARUUID; failures and descriptor
            // confirmations carry just the id.
            if (characteristicUuid != null) {
                b.putByteArray("CVALUE", characteristicValue);
                b.putParcelable("CHARUUID", new ParcelUuid(characteristicUuid));
            }
            msg.setData(b);
            msg.sendToTarget();
        }
    }
}
