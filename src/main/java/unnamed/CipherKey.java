/*
 * Holds a key's bytes exactly as passed to init, without copying.
 */
package unnamed;

public final class CipherKey {

	public byte[] data;

	public final void init(byte[] data) {
		this.data = data;
	}
}
