/*
 * Loads stored settings, lets the application's Username and Server-URL properties override them,
 * and saves the result. It then encrypts the Message property with one DualCipher and decrypts it
 * with a second one built from the swapped keys and IVs. It ends by reading once from the server
 * URL, printing what came back, and asking to be destroyed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;

// Runs each job once and prints what it gives.
public final class ExampleMIDlet extends MIDlet {

	private static final byte[] KEY_A = "example-key-A-16".getBytes();
	private static final byte[] KEY_B = "example-key-B-16".getBytes();
	private static final byte[] IV_A = "example-iv-A--16".getBytes();
	private static final byte[] IV_B = "example-iv-B--16".getBytes();

	public final void startApp() {
		Settings.load();
		System.out.println("stored username: " + Settings.username);
		System.out.println("stored server URL: " + Settings.serverUrl);
		if(getAppProperty("Username") != null) {
			Settings.username = getAppProperty("Username");
		}
		if(getAppProperty("Server-URL") != null) {
			Settings.serverUrl = getAppProperty("Server-URL");
		}
		// Saving after the overrides means the next load returns the overridden values as stored
		// ones.
		Settings.save();

		DualCipher sender = new DualCipher(KEY_A, KEY_B, IV_A, IV_B, null, null);
		DualCipher receiver = new DualCipher(KEY_B, KEY_A, IV_B, IV_A, null, null);
		byte[] enc = sender.encrypt(getAppProperty("Message").getBytes());
		StringBuffer hex = new StringBuffer();
		for(int i = 0; i < enc.length; i++) {
			// OR-ing in 0x100 forces three hex digits and substring(1) drops the extra one, so
			// 0x0A becomes "10a" and prints as "0a".
			hex.append(Integer.toHexString((enc[i] & 0xFF) | 0x100).substring(1));
		}
		System.out.println("encrypted: " + hex);
		System.out.println("decrypted: " + new String(receiver.decrypt(enc)));

		try {
			HttpBufferedInputStream in = new HttpBufferedInputStream(Settings.serverUrl);
			byte[] buf = new byte[Settings.bufferSize];
			int n = in.read(buf);
			System.out.println("read from " + Settings.serverUrl + ": " + new String(buf, 0, n));
		} catch(IOException e) {
			System.out.println("read from " + Settings.serverUrl + " failed: " + e);
		}
		notifyDestroyed();
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}
}
