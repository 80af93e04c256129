/*
 * Tests HTTPCommunicate and request XML against a local HttpServer. serve starts a server on a
 * free loopback port that stores each request body in received and answers a fixed text, and stop
 * shuts it down after each test. The tests cover four things: a request written under its field
 * names, a reply whose record list is filled, null fields left out with special characters
 * escaped, and the return codes for a server that cannot be reached (-2) and a reply that cannot
 * be read (-3).
 */
package gnnt.MEBS.HttpTrade;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import gnnt.MEBS.FrameWork.VO.request.LogonRequestVO;
import gnnt.MEBS.FrameWork.VO.request.MarketRequestVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

public class HTTPCommunicateTest {
	private HttpServer server;
	private String received;

	/** A server that records the request and answers the given text. */
	private String serve(final String reply) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The context is "/", so the /gateway path in the returned URL, or any other path, reaches
		// this handler.
		server.createContext("/", exchange -> {
			// received is set before the reply is sent, so it is already filled when getResponseVO
			// returns on the test thread.
			received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gateway";
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void requestIsWrittenUnderItsFieldNamesAndReplyListsAreFilled() throws Exception {
		String url = serve("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GNNT><REP name=\"market\"><RESULT>"
				+ "<RETCODE>0</RETCODE><UPTIME>99</UPTIME></RESULT><RESULTLIST>"
				+ "<REC><ID>4</ID><NAME>A &amp; B</NAME><ST>1</ST></REC><REC><ID>7</ID><NAME>C</NAME></REC>"
				+ "</RESULTLIST></REP></GNNT>");
		MarketRequestVO request = new MarketRequestVO();
		request.setUptime(12);
		// The reply is cast to MarketResponseVO, which the test expects for a MarketRequestVO.
		MarketResponseVO reply = (MarketResponseVO) new HTTPCommunicate(url).getResponseVO(request);

		assertEquals(true, received.contains("<REQ name=\"market\">"));
		// Uptime 12 is only looked for as element text, without tying it to a tag name.
		assertEquals(true, received.contains(">12</"));
		assertEquals(0, reply.getResult().getRetCode());
		assertEquals(99, reply.getResult().getUpTime());
		assertEquals(2, reply.getResultList().getRecords().size());
		// The &amp; in the reply must be decoded to a plain &.
		assertEquals("A & B", reply.getResultList().getRecords().get(0).getName());
		// The second record has no ST element, and its ID must still map to getMarketID.
		assertEquals(7, reply.getResultList().getRecords().get(1).getMarketID());
	}

	@Test
	public void nullFieldsAreLeftOutAndTextIsEscaped() throws Exception {
		LogonRequestVO request = new LogonRequestVO();
		request.setUserID("a&b<c>\"d");
		// The request XML is parsed back with DOM. The user ID holds &, <, > and ", and it must
		// come back unchanged, which proves it was escaped.
		Element req = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(request.toXmlString().getBytes(StandardCharsets.UTF_8)))
				.getElementsByTagName("REQ").item(0);
		assertEquals("logon", req.getAttribute("name"));
		assertEquals(1, req.getChildNodes().getLength()); // no PASSWORD
		assertEquals("a&b<c>\"d", req.getElementsByTagName("USERID").item(0).getTextContent());
	}

	@Test
	public void unreachableServerGivesMinusTwo() throws Exception {
		String url = serve("");
		// The server is stopped and the field cleared, so the URL points at a closed port and stop
		// does not run a second time.
		server.stop(0);
		server = null;
		MarketResponseVO reply = (MarketResponseVO) new HTTPCommunicate(url).getResponseVO(new MarketRequestVO());
		assertEquals(-2, reply.getResult().getRetCode());
	}

	@Test
	public void unreadableReplyGivesMinusThree() throws Exception {
		// "<html>busy" is not well-formed XML, so parsing the reply fails. The result must then be
		// -3 with a message that is not empty.
		MarketResponseVO reply = (MarketResponseVO) new HTTPCommunicate(serve("<html>busy"))
				.getResponseVO(new MarketRequestVO());
		assertEquals(-3, reply.getResult().getRetCode());
		assertEquals(true, reply.getResult().getRetMessage().length() > 0);
	}
}
