/*
 * Keeps application settings in static fields and persists them as one record in the "settings"
 * store. load first resets every field to its default and then reads the store, so readRecord
 * overwrites the fields as a side effect; if the store is missing or unreadable, the defaults
 * stay. save writes a one-element Vector, so writeRecord serialises all fields in a fixed order
 * that readRecord must mirror.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Settings extends PersistentStore {
    
	/**
	 * The instance exists only to call the inherited load and save methods, since all the state is
	 * static.
	 */
	private static Settings instance = new Settings();
	public static int flags;
	public static int backgroundColor;
	public static int scrollPosition;
	public static int volume;
	public static String username;
	public static int retryCount;
	public static int protocolVersion;
	public static String serverUrl;
	public static boolean autoSave;
	public static byte[] primaryKey;
	public static byte[] secondaryKey;
	public static int bufferSize;
	public static boolean debugMode;
	public static byte[] token;
	public static byte[] signature;
	public static String language;
	public static int theme;

	public static void load() {
		resetDefaults();
		// The returned Vector is discarded; with several records, each read overwrites the fields
		// and the last one wins.
		instance.loadRecords("settings");
	}

	public static void save() {
		// A single placeholder record; writeRecord stores the static fields.
		Vector records = new Vector();
		records.addElement(null);
		instance.saveRecords("settings", records);
	}

	public static void resetDefaults() {
		flags = 0;
		// Default background colour, with all three 8-bit channels set to 0xFF.
		backgroundColor = 0xFFFFFF;
		scrollPosition = 0;
		volume = 0;
		username = "";
		retryCount = 0;
		protocolVersion = 1;
		serverUrl = "http://";
		autoSave = true;
		primaryKey = null;
		secondaryKey = null;
		bufferSize = 512;
		debugMode = false;
		token = null;
		signature = null;
		language = "";
		theme = 0;
	}

	/**
	 * Field order and types must match writeRecord exactly, or every later field is read from the
	 * wrong bytes.
	 */
	public final Object readRecord(DataInputStream in) throws IOException {
		backgroundColor = in.readInt();
		flags = in.readInt();
		scrollPosition = in.readInt();
		volume = in.readInt();
		username = in.readUTF();
		retryCount = in.readInt();
		protocolVersion = in.readInt();
		serverUrl = in.readUTF();
		autoSave = in.readBoolean();
		primaryKey = readByteArray(in);
		secondaryKey = readByteArray(in);
		bufferSize = in.readInt();
		debugMode = in.readBoolean();
		token = readByteArray(in);
		signature = readByteArray(in);
		language = in.readUTF();
		// writeByte keeps only the low 8 bits and readByte sign-extends, so a theme of 200 reads
		// back as -56.
		theme = in.readByte();
		return null;
	}

	public final void writeRecord(DataOutputStream out, Object record) throws IOException {
		out.writeInt(backgroundColor);
		out.writeInt(flags);
		out.writeInt(scrollPosition);
		out.writeInt(volume);
		out.writeUTF(username);
		out.writeInt(retryCount);
		out.writeInt(protocolVersion);
		out.writeUTF(serverUrl);
		out.writeBoolean(autoSave);
		writeByteArray(out, primaryKey);
		writeByteArray(out, secondaryKey);
		out.writeInt(bufferSize);
		out.writeBoolean(debugMode);
		writeByteArray(out, token);
		writeByteArray(out, signature);
		out.writeUTF(language);
		out.writeByte(theme);
	}

	// A length of 0 stands for a null array.
	private static byte[] readByteArray(DataInputStream in) throws IOException {
		int len = in.readInt();
		if(len == 0) {
			return null;
		}
		byte[] buf = new byte[len];
		in.readFully(buf);
		return buf;
	}

	/**
	 * An empty array is also written as length 0, so it reads back as null.
	 */
	private static void writeByteArray(DataOutputStream out, byte[] data) throws IOException {
		if(data != null) {
			out.writeInt(data.length);
			out.write(data);
		} else {
			out.writeInt(0);
		}
	}
}
