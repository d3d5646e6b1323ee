/*
 * Presents an HTTP resource as an InputStream backed by a 10240-byte buffer. Whenever the buffer
 * is used up, a read calls fillBuffer, which opens a fresh connection to the same URL and loads at
 * most one buffer of the response. The single-byte read reports an empty fill as -1, while the
 * array reads throw EOFException.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpBufferedInputStream extends InputStream {
   
	private String url;
	private byte[] buffer;
	private int position;
	private int count;

	public HttpBufferedInputStream(String url) {
		this.url = url;
		buffer = new byte[10240];
		position = 0;
		count = 0;
	}

	public final int read() throws IOException {
		if(count - position <= 0) {
			fillBuffer();
		}
		if(count - position <= 0) {
			return -1;
		}
		return buffer[position++] & 0xFF;
	}

	public final int read(byte[] b, int off, int len) throws IOException {
		if(count - position <= 0) {
			fillBuffer();
		}
		if(count - position <= 0) {
			// Unlike read(), an empty fill here ends with EOFException instead of returning -1.
			throw new EOFException();
		}
		// Copies only what is buffered, so with 100 bytes left and len 4096 it returns 100.
		int n = Math.min(count - position, len);
		System.arraycopy(buffer, position, b, off, n);
		position += n;
		return n;
	}

	public final int read(byte[] bytes) throws IOException {
		return read(bytes, 0, bytes.length);
	}

	// Opens the URL again and reads the response into the buffer, as much as it holds.
	private void fillBuffer() throws IOException {
		HttpConnection conn = (HttpConnection) Connector.open(url, Connector.READ_WRITE, false);
		try {
			InputStream in = conn.openInputStream();
			try {
				int i = 0;
				int n = in.read(buffer, 0, buffer.length);
				// Stops at end of stream or once i reaches 10240; bytes past the buffer size are
				// not read.
				while(n != -1 && i < buffer.length) {
					i += n;
					n = in.read(buffer, i, buffer.length - i);
				}
				count = i;
				position = 0;
			} finally {
				in.close();
			}
		} finally {
			conn.close();
		}
	}
}
