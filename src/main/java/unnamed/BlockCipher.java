package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES in CFB8 mode: as many bytes out as in, the state carried from one call to the next.
public final class BlockCipher {

	private Cipher cipher;

	/**
	 * Each call builds a fresh cipher, so the stream restarts from iv. process must not be called
	 * before init.
	 */
	public final void init(boolean encrypt, byte[] key, byte[] iv) {
		try {
			cipher = Cipher.getInstance("AES/CFB8/NoPadding");
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		} catch(GeneralSecurityException e) {
			// Bad key or iv lengths surface here, with the provider's message kept.
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public final void process(byte[] src, int srcOff, int len, byte[] dst, int dstOff) {
		try {
			// CFB8 without padding writes exactly len bytes to dst.
			cipher.update(src, srcOff, len, dst, dstOff);
		} catch(GeneralSecurityException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
