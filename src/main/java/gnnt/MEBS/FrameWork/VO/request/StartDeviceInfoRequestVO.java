/*
 * Builds a "startdeviceinfo" request that describes the device and its network, together with a
 * market ID and a token, and names StartDeviceInfoResponseVO as its reply type. The market ID is
 * the only field set from a non-String value. Every other field has a plain String get/set pair. A
 * field that is never set stays null, except DEVICETYPE, which has a default.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.StartDeviceInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class StartDeviceInfoRequestVO extends ReqVO {

	private String MARKETID;
	private String DEVICEID;
	/**
	 * Defaults to "2", so the request carries that value unless setDeviceType replaces it.
	 */
	private String DEVICETYPE = "2"; // 硬件类型
	private String MODEL;
	private String BRAND;
	private String NETWORKTYPE;
	private String NETPROVIDER;
	private String TOKEN;
	public StartDeviceInfoRequestVO() {
		super();
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "startdeviceinfo";
	}

	@Override
	public RepVO getRepVO() {
		return new StartDeviceInfoResponseVO();
	}

	public String getDeviceID() {
		return DEVICEID;
	}

	public void setDeviceID(String mstrDeviceId) {
		this.DEVICEID = mstrDeviceId;
	}

	public String getMarketID() {
		return MARKETID;
	}

	/**
	 * Takes an int and stores its decimal string, as CheckVersionRequestVO does, so getMarketID
	 * returns a String such as "5".
	 */
	public void setMarketID(int marketid) {
		this.MARKETID = String.valueOf(marketid);
	}

	public String getDeviceType() {
		return DEVICETYPE;
	}

	public void setDeviceType(String deviceTypeID) {
		this.DEVICETYPE = deviceTypeID;
	}
	
	public String getModel() {
		return MODEL;
	}
	
	public void setModel(String model) {
		MODEL = model;
	}
	
	public String getBrand() {
		return BRAND;
	}
	
	public void setBrand(String brand) {
		BRAND = brand;
	}
	
	public String getNetworkType() {
		return NETWORKTYPE;
	}
	
	public void setNetworkType(String networkType) {
		NETWORKTYPE = networkType;
	}

	public String getNetProvider() {
		return NETPROVIDER;
	}
	
	public void setNetProvider(String netProvider) {
		NETPROVIDER = netProvider;
	}
	
	public String getToken() {
		return TOKEN;
	}
	
	public void setToken(String token) {
		TOKEN = token;
	}

}
