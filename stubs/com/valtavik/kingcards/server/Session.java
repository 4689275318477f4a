package com.valtavik.kingcards.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.statics.CMDClient;

/**
 * Part of the stand-in for the game's server: one client connection. It reads frames as the
 * client's NetworkUtil writes them and hands each to the server after a short delay, as a server
 * over a network answers; replies go out one whole frame at a time. One log line per message in
 * and out.
 */
class Session implements Runnable {
	final StandInServer server;
	final Socket socket;
	private final DataOutputStream out;
	Account account;
	int gameId = -1, roomId;
	Table table;

	Session(StandInServer server, Socket socket) throws IOException {
		this.server = server;
		this.socket = socket;
		this.out = new DataOutputStream(socket.getOutputStream());
	}

	String nick() {
		return account == null ? "?" : account.nick;
	}

	void send(Frame w) {
		send(w.msg);
	}

	synchronized void send(Message msg) {
		try {
			byte[] frame = msg.toByteArray();
			out.write(frame);
			out.flush();
			System.out.println("[server] out " + nick() + " cmd " + msg.command + " (" + (frame.length - 3) + " bytes)");
		} catch (IOException e) {
			System.out.println("[server] lost " + nick() + ": " + e.getMessage());
		}
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				byte cmd = in.readByte();
				byte[] data = new byte[in.readUnsignedShort()];
				in.readFully(data);
				if (cmd != CMDClient.CMD_PING_PONG) {
					System.out.println("[server] in  " + nick() + " cmd " + cmd + " (" + data.length + " bytes)");
					Table.sleep(server.delay);
				}
				try {
					server.handle(this, new Message(cmd, data));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			// the client closed the connection
		} finally {
			server.disconnected(this);
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
