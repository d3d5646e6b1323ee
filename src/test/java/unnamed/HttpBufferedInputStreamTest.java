/*
 * Runs a local HTTP server that counts requests and answers /empty with no body, /big with 20000
 * zero bytes and any other path with "hello". The tests check that HttpBufferedInputStream returns
 * the body and requests the URL again once drained. They also check that one read is capped at
 * 10240 bytes, and that an empty body gives -1 from read() but EOFException from an array read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpBufferedInputStreamTest {

	private HttpServer server;
	private int requests;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests++;
			String path = exchange.getRequestURI().getPath();
			byte[] body = path.equals("/empty") ? new byte[0] : path.equals("/big") ? new byte[20000] : "hello".getBytes();
			// HttpServer takes -1 as no body at all, while 0 would mean a chunked body of unknown
			// length.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void readsBodyAndFetchesAgainWhenDrained() throws Exception {
		HttpBufferedInputStream in = new HttpBufferedInputStream(url("/page"));
		byte[] b = new byte[100];
		int n = in.read(b);
		assertEquals("hello", new String(b, 0, n));
		assertEquals(1, requests);
		assertEquals('h', in.read());
		assertEquals(2, requests);
	}

	@Test(timeout = 10000)
	public void largeBodyFillsTheBuffer() throws Exception {
		HttpBufferedInputStream in = new HttpBufferedInputStream(url("/big"));
		assertEquals(10240, in.read(new byte[20000]));
	}

	@Test
	public void emptyBodyEnds() throws Exception {
		HttpBufferedInputStream in = new HttpBufferedInputStream(url("/empty"));
		assertEquals(-1, in.read());
		try {
			in.read(new byte[10]);
			fail();
		} catch(EOFException e) {
		}
	}
}
