/*
 * Sets up two BlockCipher objects once, one initialised with true and the encryption key and IV
 * and one with false and the decryption key and IV, plus two public CipherKey objects built from
 * their own data.
 */
package unnamed;

public final class DualCipher {
	
	private BlockCipher encryptor;
	private BlockCipher decryptor;
	public CipherKey firstKey;
	public CipherKey secondKey;

	public DualCipher(byte[] encKey, byte[] decKey, byte[] encIV, byte[] decIV, byte[] k1Data, byte[] k2Data) {
		encryptor = new BlockCipher();
		encryptor.init(true, encKey, encIV);
		decryptor = new BlockCipher();
		decryptor.init(false, decKey, decIV);
		firstKey = new CipherKey();
		firstKey.init(k1Data);
		secondKey = new CipherKey();
		secondKey.init(k2Data);
	}

	/**
	 * Allocates an output of the same length as the input, so one call maps n bytes to n bytes.
	 */
	public final byte[] encrypt(byte[] src) {
		byte[] dst = new byte[src.length];
		encryptor.process(src, 0, src.length, dst, 0);
		return dst;
	}

	public final byte[] decrypt(byte[] enc) {
		byte[] dst = new byte[enc.length];
		decryptor.process(enc, 0, enc.length, dst, 0);
		return dst;
	}
}
