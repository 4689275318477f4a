/*
 * Holds one protocol frame. A message made with only a command byte is for sending: callers write
 * the payload through writer(), then toByteArray frames it. A message made with payload bytes is
 * for reading. Such a message has no output stream, so writer() returns null and toByteArray
 * frames an empty payload.
 */
package com.valtavik.kingcards.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One protocol message: a command byte and its payload. An outgoing message is filled through
 * writer(); an incoming one is read field by field through reader(). Both return the same stream on
 * every call, so successive reads and writes carry on where the last one stopped.
 */
public class Message {
	public byte command;
	private ByteArrayOutputStream os;
	private DataOutputStream dos;
	private DataInputStream dis;

	public Message(byte command) {
		this.command = command;
		this.os = new ByteArrayOutputStream();
		this.dos = new DataOutputStream(os);
	}

	public Message(byte command, byte[] data) {
		this.command = command;
		this.dis = new DataInputStream(new ByteArrayInputStream(data));
	}

	public DataOutputStream writer() {
		return dos;
	}

	public DataInputStream reader() {
		return dis;
	}

	/**
	 * The whole frame: command, payload length as an unsigned big-endian short, then the payload.
	 * It leaves the payload in place, so the same message can be sent again.
	 */
	public byte[] toByteArray() {
		// os is null for a received message, so its frame has a payload length of 0.
		byte[] data = os == null ? new byte[0] : os.toByteArray();
		byte[] frame = new byte[data.length + 3];
		frame[0] = command;
		// High byte first, then low byte. A 300-byte payload gives 0x01 then 0x2C.
		frame[1] = (byte) (data.length >> 8);
		frame[2] = (byte) data.length;
		System.arraycopy(data, 0, frame, 3, data.length);
		return frame;
	}
}
