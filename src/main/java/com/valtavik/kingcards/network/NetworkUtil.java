/*
 * Singleton TCP client. connect starts a NetworkInit thread that tries the socket up to 29 times,
 * 2 s apart. On success it starts a MessageCollector reader thread and a SendMsg keep-alive
 * thread, sends the pending message and calls onConnectOk. The reader parses frames and hands each
 * one to the registered MessageHandler until a read fails. The volatile connected flag is shared
 * by all three threads and gates every loop, and cleanNetwork clears it and closes the socket;
 * registerHandler must come before connect, since the connect thread and the reader loop call the
 * handler without a null check.
 */
package com.valtavik.kingcards.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.Res;

public class NetworkUtil{
	
	protected static NetworkUtil instance;
	/**
	 * Written by the connect, reader and closing threads and read by every loop, hence volatile;
	 * once it is false, the reader and ping loops exit.
	 */
	public volatile boolean connected;
	private MessageHandler messageHandler;
	private MessageCollector messageCollector;
	private SendMsg sendMsg;
	private NetworkInit netWorkinit;
	private DataInputStream inputStream;
	private OutputStream outputStream;
	private Socket socket;
	/**
	 * One ping message object is reused for every keep-alive send.
	 */
	private Message msgPing = new Message(CMDClient.CMD_PING_PONG);
	/**
	 * Counts the ticks since the last ping and is advanced by ping().
	 */
	private int timePing = 0;

	public static NetworkUtil GI() {
		if (instance == null) {
			instance = new NetworkUtil();
			
		}
		return instance;
	}

	public boolean isConnected() {
		return this.connected;
	}

	
	public void registerHandler(MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	/**
	 * When not connected, any earlier attempt has its retry counter raised to the limit, so it
	 * stops retrying, and a new attempt starts on its own thread. When connected, the message is
	 * sent at once.
	 */
	public void connect(Message message) {
		if (!this.connected) {
			try {
				if (this.netWorkinit != null) {
					this.netWorkinit.cancel();
				}
				this.netWorkinit = new NetworkInit(Res.IP, Res.IP, Res.PORT, message);
				new Thread(this.netWorkinit).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (message != null) {
			sendMessage(message);
		}
	}

	public void sendMessage(Message msg) {
		try {
			// Ping traffic is not logged.
			if (msg.command != CMDClient.CMD_PING_PONG)
				System.out.println("send " + msg.command);
			// toByteArray builds the wire frame. Any failure, including a write before any
			// connection exists, is swallowed after a second flush attempt, so the message is lost
			// with no callback.
			byte[] data = msg.toByteArray();
			this.outputStream.write(data);
			this.outputStream.flush();
		} catch (Exception e) {
			try {
				this.outputStream.flush();
			} catch (Exception e1) {
			}
		}
	}

	private void ping() {
		// SendMsg calls this every 200 ms. With the strict > 5 test, the first ping goes out on
		// the 7th call and then on every 6th call, because the counter resets to 0 and is
		// incremented right after.
		if (this.timePing > 5) {
			sendMessage(this.msgPing);
			this.timePing = 0;
		}
		this.timePing += 1;
	}


	class NetworkInit implements Runnable {
		private final String host;
		private final int port;
		/**
		 * Attempt counter: it starts at 1 and the loop runs while it is below 30, which gives at
		 * most 29 tries; cancel jumps it to 30.
		 */
		private int maxretry = 1;
		private Message message;

		NetworkInit(String url, String url1, int port, Message message) {
			connected = false;
			this.host = url;
			this.port = port;
			this.message = message;
		}

		private void cancel() {
			// run sees this at its next loop check; an attempt already inside doConnect still
			// completes.
			this.maxretry = 30;
		}

		public void doConnect(String IP, int P, Message message ) throws Exception {
			// The socket and streams are the outer fields, so whatever an earlier attempt left
			// there is replaced.
			socket = new Socket();
			socket.connect(new InetSocketAddress(IP, P));
			socket.setKeepAlive(true);
			socket.setTcpNoDelay(true);
			outputStream = new DataOutputStream(socket.getOutputStream());
			inputStream = new DataInputStream(socket.getInputStream());
			// Set before the worker threads start, because both of them loop only while it is
			// true.
			connected = true;
			messageCollector = new MessageCollector();
			sendMsg = new SendMsg();

			new Thread(messageCollector).start();
			new Thread(sendMsg).start();
			// The pending message is sent from this connect thread once both workers are running.
			if (message != null) {
				sendMessage(message);
			}
		}

		@Override
		public void run() {
			// A failed try waits 2 s and loops again; a successful one breaks out after
			// onConnectOk.
			while ((this.maxretry < 30) && (!connected)) {
				try {
					doConnect(this.host, this.port, this.message);
					messageHandler.onConnectOk();
				} catch (Exception ex) {
					this.maxretry++;
					ex.printStackTrace();
					try {
						Thread.sleep(2000L);
					} catch (InterruptedException e) {
					}
					continue;
				}
				break;
			}
			// An attempt that a newer one replaced leaves the connection to it.
			if ((!connected) && (netWorkinit == this)) {
				// close also closes a socket that a failed doConnect created before socket.connect
				// threw.
				close();
				messageHandler.onConnectionFail();
			}
		}
	}

	public void close() {
		cleanNetwork();

	}

	public void cleanNetwork() {
		try {
			// Clearing the flag first stops both loops. Closing the streams then unblocks the
			// reader's pending read, and its finally block sees connected false and reports no
			// disconnect.
			this.connected = false;
			if (this.outputStream != null) {
				this.outputStream.close();
				this.outputStream = null;
			}
			if (this.inputStream != null) {
				this.inputStream.close();
				this.inputStream = null;
			}
			if (this.socket != null) {
				this.socket.close();
				this.socket = null;
			}
			System.gc();
			Thread.sleep(100L);
		} catch (Exception e) {
		}
	}


	class MessageCollector implements Runnable {

		private Message readMessage() throws IOException {
			// Frame layout: one command byte, then an unsigned big-endian 16-bit length (0 to
			// 65535), then that many payload bytes. readFully blocks until all of them arrive or
			// throws EOFException.
			byte command = inputStream.readByte();
			if (command != CMDClient.CMD_PING_PONG)
				System.out.println("Read " + command);
			int size = inputStream.readUnsignedShort();
			byte[] data = new byte[size];
			inputStream.readFully(data);
			return new Message(command, data);
		}

		@Override
		public void run() {
			try {
				// Handler callbacks run on this reader thread, one message at a time, in arrival
				// order.
				while (isConnected()) {
					Message message = readMessage();
					messageHandler.processMessage(message);
				}
			} catch (Exception e) {
			}finally {
				// Only a read failure while still connected counts as a drop; after cleanNetwork
				// has cleared the flag, nothing is reported.
				if (connected) {
					if (messageHandler != null) {
						System.out.println("=====vao disconnect");
						messageHandler.onDisconnected();
					}
					cleanNetwork();
				}
			}
		}
	}

	private class SendMsg implements Runnable {

		@Override
		public void run() {
			// Errors from ping and interrupted sleeps are ignored; the loop ends only when
			// connected turns false.
			while (isConnected()) {
				try {
					ping();
					Thread.sleep(200L);
				} catch (Exception e) {
				}
			}
		}
	}
}
