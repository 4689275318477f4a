package com.valtavik.kingcards.server;

import java.io.IOException;
import java.util.List;

import com.valtavik.kingcards.network.Message;

/**
 * Part of the stand-in for the game's server: builds one outgoing frame, field by field, in the
 * client's wire types (b = i8, s = i16, i = i32, u = utf, z = bool).
 */
class Frame {
	final Message msg;

	Frame(int cmd) {
		msg = new Message((byte) cmd);
	}

	Frame b(int v) {
		try {
			msg.writer().writeByte(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Frame s(int v) {
		try {
			msg.writer().writeShort(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Frame i(long v) {
		try {
			msg.writer().writeInt((int) v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Frame u(String v) {
		try {
			msg.writer().writeUTF(v == null ? "" : v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Frame z(boolean v) {
		return b(v ? 1 : 0);
	}

	/** Cards as i8 ids, each after the count written by the caller. */
	Frame cards(List<Integer> cards) {
		for (int c : cards)
			b(c);
		return this;
	}
}
