/*
 * Runs the account and market gateway calls end to end against a live server, one test method per
 * request type. setUp gets the shared HTTP communicator from FrameWorkManager. Each test fills a
 * request VO from the fixed fields below, sends it through getResponseVO, casts the reply to the
 * matching response type, and passes only when the result's retCode is zero or more. Two tests,
 * testLogon and testCheckPins, write their retCode into the static sessionID, and every other
 * session-bearing request sends whatever value is there at the time.
 */
package gnnt.MEBS.FrameWork.junit;

import android.test.AndroidTestCase;

import gnnt.MEBS.FrameWork.FrameWorkManager;
import gnnt.MEBS.FrameWork.VO.request.ActiveRequestVO;
import gnnt.MEBS.FrameWork.VO.request.BindMarketInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.BindingRequestVO;
import gnnt.MEBS.FrameWork.VO.request.CheckPinsRequestVO;
import gnnt.MEBS.FrameWork.VO.request.CheckUserRequestVO;
import gnnt.MEBS.FrameWork.VO.request.GetActiveCodeRequestVO;
import gnnt.MEBS.FrameWork.VO.request.GetEncryptStrRequestVO;
import gnnt.MEBS.FrameWork.VO.request.LogonRequestVO;
import gnnt.MEBS.FrameWork.VO.request.QuotationServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.RegisterRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeModelInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.UnBindingRequestVO;
import gnnt.MEBS.FrameWork.VO.response.ActiveResponseVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.BindingResponseVO;
import gnnt.MEBS.FrameWork.VO.response.CheckPinsResponseVO;
import gnnt.MEBS.FrameWork.VO.response.CheckUserResponseVO;
import gnnt.MEBS.FrameWork.VO.response.GetActiveCodeResponseVO;
import gnnt.MEBS.FrameWork.VO.response.GetEncryptStrResponseVO;
import gnnt.MEBS.FrameWork.VO.response.LogonResponseVO;
import gnnt.MEBS.FrameWork.VO.response.QuotationServerInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.RegisterResponseVO;
import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.UnBindingResponseVO;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.gnntUtil.log.ELogLevel;
import gnnt.MEBS.gnntUtil.log.GnntLog;

public class GatewayApiTest extends AndroidTestCase {

	/**
	 * Used as the failure message of every assertion; getClass() makes it name the runtime class.
	 */
	String testClassName = getClass().getName();

	/**
	 * Written only by testLogon and testCheckPins, so whichever of the two ran last decides the
	 * session sent by the other tests.
	 */
	private static long sessionID;

	/**
	 * Account used by registration and logon; password below goes with it, while bindPassword is
	 * the one sent for market binding and the encrypt-string request.
	 */
	private String userID = "demo_user";
	private String password = "111111";
	private String activeCode = "124684";
	/**
	 * PIN code sent by every request from the PIN check onward, the session-check request
	 * excepted.
	 */
	private String pinsCode = "demo_user2806386569125115412";
	/**
	 * tradeModelID goes to the bind-market-info and trade-server requests; marketID goes to
	 * binding, unbinding, encrypt-string and trade-server requests.
	 */
	private int tradeModelID = 7;
	private int marketID = 4;
	private String traderID = "0001";
	private String bindPassword = "111111";

	/**
	 * Set fresh in each setUp, so every test has it before its request is built.
	 */
	HTTPCommunicate communicator;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Lowers log output to errors only while the network calls run.
		GnntLog.setLogLevel(ELogLevel.ERROR);
		communicator = FrameWorkManager.getInstance().getHTTPCommunicate();
	}

	/**
	 * Registers the fixed account with a placeholder phone and mail; a negative retCode, such as
	 * the server rejecting an existing user, fails the test.
	 */
	public void testRegister() {
		RegisterRequestVO registerRequestVO = new RegisterRequestVO();
		registerRequestVO.setUserID(userID);
		registerRequestVO.setName(userID);
		registerRequestVO.setPassword(password);
		registerRequestVO.setPhone("13800000000");
		registerRequestVO.setMail("test@mail.example");
		RegisterResponseVO repVO = (RegisterResponseVO) communicator
				.getResponseVO(registerRequestVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);
	}

	public void testLogon() {

		LogonRequestVO reqVO = new LogonRequestVO();
		reqVO.setUserID(userID);
		reqVO.setPassword(password);
		LogonResponseVO repVO = (LogonResponseVO) communicator.getResponseVO(reqVO);
		// The code is stored before the assertion, so a failed logon returning -1 still leaves -1
		// in sessionID for the tests that follow.
		sessionID = repVO.getResult().getRetCode();
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testGetActiveCode() {

		GetActiveCodeRequestVO reqVO = new GetActiveCodeRequestVO();
		reqVO.setUserID(userID);
		// sessionID holds its default of 0 unless testLogon or testCheckPins has already run; the
		// runner makes a new instance for each test, so the field is shared by all of them.
		reqVO.setSessionID(sessionID);
		GetActiveCodeResponseVO repVO = (GetActiveCodeResponseVO) communicator
				.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testActive() {

		ActiveRequestVO reqVO = new ActiveRequestVO();
		reqVO.setUserID(userID);
		reqVO.setSessionID(sessionID);
		reqVO.setActiveCode(activeCode);

		ActiveResponseVO repVO = (ActiveResponseVO) communicator.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testCheckPins() {

		CheckPinsRequestVO reqVO = new CheckPinsRequestVO();
		reqVO.setPinsCode(pinsCode);
		CheckPinsResponseVO repVO = (CheckPinsResponseVO) communicator.getResponseVO(reqVO);
		// Overwrites any session taken from logon, and like logon keeps a negative code even when
		// the assertion then fails.
		sessionID = repVO.getResult().getRetCode();
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testTradeModelInfo() {

		TradeModelInfoRequestVO reqVO = new TradeModelInfoRequestVO();
		reqVO.setPinsCode(pinsCode);
		reqVO.setSessionID(sessionID);
		TradeModelInfoResponseVO repVO = (TradeModelInfoResponseVO) communicator
				.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testBindMarketInfo() {

		BindMarketInfoRequestVO reqVO = new BindMarketInfoRequestVO();
		reqVO.setPinsCode(pinsCode);
		reqVO.setSessionID(sessionID);
		// Asks for the market list with status 0 under trade model 7.
		reqVO.setStautus((short) 0);
		reqVO.setTradeModelID(tradeModelID);
		BindMarketInfoResponseVO repVO = (BindMarketInfoResponseVO) communicator
				.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testBinding() {

		BindingRequestVO reqVO = new BindingRequestVO();
		reqVO.setPinsCode(pinsCode);
		reqVO.setSessionID(sessionID);
		// Binds trader 0001 to market 4 with bindPassword; testUnBinding later removes the same
		// market.
		reqVO.setMarketID(marketID);
		reqVO.setTraderID(traderID);
		reqVO.setPassword(bindPassword);

		BindingResponseVO repVO = (BindingResponseVO) communicator.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testUnBinding() {
		// Needs no trader or password, only the PIN, session and market 4.
		UnBindingRequestVO reqVO = new UnBindingRequestVO();
		reqVO.setPinsCode(pinsCode);
		reqVO.setSessionID(sessionID);
		reqVO.setMarketID(marketID);

		UnBindingResponseVO repVO = (UnBindingResponseVO) communicator.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);
	}

	public void testGetEncryptStr() {
		GetEncryptStrRequestVO reqVO = new GetEncryptStrRequestVO();
		reqVO.setPinsCode(pinsCode);
		reqVO.setSessionID(sessionID);
		reqVO.setMarketID(marketID);
		// Sends the binding password for market 4, the same one testBinding uses.
		reqVO.setPassword(bindPassword);

		GetEncryptStrResponseVO repVO = (GetEncryptStrResponseVO) communicator
				.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);
	}

	public void testQuotationServerInfo() {

		QuotationServerInfoRequestVO reqVO = new QuotationServerInfoRequestVO();
		reqVO.setPinsCode(pinsCode);
		reqVO.setSessionID(sessionID);

		QuotationServerInfoResponseVO repVO = (QuotationServerInfoResponseVO) communicator
				.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);
	}

	public void testTradeServerInfo() {

		TradeServerInfoRequestVO reqVO = new TradeServerInfoRequestVO();
		reqVO.setPinsCode(pinsCode);
		reqVO.setSessionID(sessionID);
		reqVO.setMarketID(marketID);
		// Needs both the market and the trade model, unlike the quotation request above, which
		// sends only PIN and session.
		reqVO.setTradeModelID(tradeModelID);

		TradeServerInfoResponseVO repVO = (TradeServerInfoResponseVO) communicator
				.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

	public void testCheckUser() {

		CheckUserRequestVO reqVO = new CheckUserRequestVO();
		// Sends nothing but the session, so it passes only if the stored sessionID is accepted on
		// its own.
		reqVO.setSessionID(sessionID);

		CheckUserResponseVO repVO = (CheckUserResponseVO) communicator.getResponseVO(reqVO);
		assertTrue(testClassName, repVO.getResult().getRetCode() >= 0L);

	}

}
