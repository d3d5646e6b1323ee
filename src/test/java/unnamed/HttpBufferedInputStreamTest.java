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
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests++;
			byte[] body = exchange.getRequestURI().getPath().equals("/empty") ? new byte[0] : "hello".getBytes();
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
