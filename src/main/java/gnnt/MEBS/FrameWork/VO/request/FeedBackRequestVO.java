/*
 * Builds the "feedback" request with a FeedBackResponseVO for the reply, sending the user's
 * pinsCode and session alongside the message.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.FeedBackResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 意见反馈：类型1咨询、2建议、3其他，内容及联系方式
 */
public class FeedBackRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String TYPE;
	private String CONTENT;
	private String CONTACT;

	@Override
	protected void setProtocolName() {
		this.protocolName = "feedback";
	}

	@Override
	public RepVO getRepVO() {
		return new FeedBackResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * The type is sent as its decimal text, so 2 becomes "2"; values outside 1 to 3 pass through
	 * unchecked.
	 */
	public void setType(int type) {
		this.TYPE = String.valueOf(type);
	}

	public void setContent(String content) {
		this.CONTENT = content;
	}

	public void setContact(String contact) {
		this.CONTACT = contact;
	}
}
