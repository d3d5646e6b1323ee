/*
 * Checks that two DualCipher peers built with mirrored keys and IVs read each other's messages in
 * both directions over several messages in a row. Also checks that a key AES refuses raises
 * IllegalArgumentException carrying a message.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class DualCipherTest {

	/**
	 * Builds sixteen bytes, each seed + 7*i, so seed 1 gives 1, 8, 15 and so on; sixteen bytes
	 * fits both an AES-128 key and an AES IV.
	 */
	private static byte[] bytes(int seed) {
		byte[] b = new byte[16];
		for(int i = 0; i < b.length; i++) {
			b[i] = (byte) (seed + i * 7);
		}
		return b;
	}

	private static void send(DualCipher from, DualCipher to, String text) {
		byte[] plain = text.getBytes();
		byte[] enc = from.encrypt(plain);
		assertEquals(plain.length, enc.length);
		assertFalse(Arrays.equals(plain, enc));
		assertArrayEquals(plain, to.decrypt(enc));
	}

	@Test
	public void peersWithMirroredKeysReadEachOther() {
		byte[] k1 = bytes(1), k2 = bytes(2), iv1 = bytes(3), iv2 = bytes(4);
		DualCipher a = new DualCipher(k1, k2, iv1, iv2, new byte[] {1}, new byte[] {2});
		DualCipher b = new DualCipher(k2, k1, iv2, iv1, null, null);
		assertArrayEquals(new byte[] {2}, a.secondKey.data);
		send(a, b, "hello, peer");
		send(a, b, "a second, longer message, carried on");
		send(b, a, "reply");
		send(b, a, "x");
	}

	@Test
	public void keyThatAesRefusesFails() {
		try {
			// Five bytes is not a valid AES key length, so construction must throw.
			new DualCipher(new byte[5], bytes(1), bytes(2), bytes(3), null, null);
			fail();
		} catch(IllegalArgumentException e) {
			assertFalse(e.getMessage() == null);
		}
	}
}
