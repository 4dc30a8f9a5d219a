package com.lanvatec.locksdk.protocol;

/**
 * 锁通信数据包: [header, dataLength, type, data..., check], check = low byte of the sum of the bytes before it.
 * Requests carry header 0x55, responses 0x5A.
 */
public class Packet {

    private final byte header;
    private final byte type;
    private final byte[] data;

    public Packet(byte header, byte type, byte[] data) {
        this.header = header;
        this.type = type;
        this.data = data == null ? new byte[0] : data;
    }

    public byte getHeader() {
        return header;
    }

    public byte getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[data.length + 4];
        bytes[0] = header;
        bytes[1] = (byte) data.length;
        bytes[2] = type;
        System.arraycopy(data, 0, bytes, 3, data.length);
        bytes[bytes.length - 1] = check(bytes, bytes.length - 1);
        return bytes;
    }

    /**
     * 解析收到的数据包; null when the frame is short, of another length or fails its check.
     */
    public static Packet parse(byte[] bytes) {
        if (bytes == null || bytes.length < 4 || bytes.length != (bytes[1] & 0xFF) + 4
                || bytes[bytes.length - 1] != check(bytes, bytes.length - 1)) {
            return null;
        }
        byte[] data = new byte[bytes[1] & 0xFF];
        System.arraycopy(bytes, 3, data, 0, data.length);
        return new Packet(bytes[0], bytes[2], data);
    }

    private static byte check(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xFF;
        }
        return (byte) sum;
    }
}
