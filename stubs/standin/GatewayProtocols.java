/*
 * Part of the stand-in server (see StandInServer): the framework gateway's protocols.
 */
package standin;

class GatewayProtocols {
	static void register(StandInServer server) {
	}
}
