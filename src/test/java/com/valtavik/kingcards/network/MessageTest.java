/*
 * Checks Message framing against a plain DataInputStream: one command byte, an unsigned 16-bit
 * length, then the payload written through writer(). A Message built from that command and payload
 * must read the same values back, in order and with nothing left over.
 */
package com.valtavik.kingcards.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import org.junit.Test;

public class MessageTest {

	@Test
	public void framesTheWholePayloadAndReadsItBackAsTheNetworkReaderDoes() throws Exception {
		Message out = new Message((byte) -80);
		out.writer().writeUTF("nick");
		out.writer().writeByte(-1);
		out.writer().writeLong(5000000000L);
		byte[] frame = out.toByteArray();
		assertArrayEquals(frame, out.toByteArray());

		DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
		byte cmd = in.readByte();
		byte[] data = new byte[in.readUnsignedShort()];
		in.readFully(data);
		// Nothing follows the payload, so the length covers exactly what writer() wrote.
		assertEquals(0, in.available());
		Message back = new Message(cmd, data);
		assertEquals(-80, back.command);
		assertEquals("nick", back.reader().readUTF());
		assertEquals(-1, back.reader().readByte());
		assertEquals(5000000000L, back.reader().readLong());
		assertEquals(0, back.reader().available());
		// A message with no payload frames as its command byte followed by a zero length: 46, 0,
		// 0.
		assertArrayEquals(new byte[] { 46, 0, 0 }, new Message((byte) 46).toByteArray());
	}
}
