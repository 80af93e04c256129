/*
 * Builds a JUnit suite holding one GatewayApiTest instance per public test method.
 */
package gnnt.MEBS.FrameWork.junit;

import junit.framework.TestSuite;

/**
 * All test methods of GatewayApiTest, each run on a new instance.
 */
public class GatewayTestSuite extends TestSuite {

	public GatewayTestSuite() {
		super(GatewayApiTest.class);
	}
}
