/*
 * Reads the loopback counters before and after sending 1000 bytes over a local TCP connection,
 * expecting packet counts to rise and byte counts in each direction to grow by at least the
 * payload. An unknown interface must give null, and main must print the named interface followed
 * by a list.
 */
package com.lansabex.sys.stat;

import static org.junit.Assert.*;

import com.lansabex.sys.MainOutput;
import com.lansabex.sys.info.NetIFInfo;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

public class NetIFStatusTest {
	@Test
	public void loopbackCountsGrowAfterTraffic() throws Exception {
		NetIFStatus status = new NetIFStatus();
		NetIFInfo before = status.getNetIFStatus("lo");
		assertEquals("127.0.0.1", before.getAddress());
		InetAddress lo = InetAddress.getLoopbackAddress();
		// Port 0 lets the system pick a free port; all three sockets close before the second
		// reading.
		try (ServerSocket server = new ServerSocket(0, 1, lo); Socket client = new Socket(lo, server.getLocalPort());
				Socket peer = server.accept()) {
			client.getOutputStream().write(new byte[1000]);
			// Reading all 1000 bytes blocks until they have crossed loopback, so the traffic is
			// counted before the second reading.
			assertEquals(1000, peer.getInputStream().readNBytes(1000).length);
		}
		NetIFInfo after = status.getNetIFStatus("lo");
		assertTrue(after.getPacketsReceived() > before.getPacketsReceived() && after.getPacketsSent() > before.getPacketsSent());
		// On loopback every byte sent is also received, and headers add more, so each direction
		// grows by at least 1000.
		assertTrue(after.getBytesReceived() >= before.getBytesReceived() + 1000 && after.getBytesSent() >= before.getBytesSent() + 1000);
		assertNull(status.getNetIFStatus("nosuchif0"));
	}

	@Test
	public void mainPrintsNamedInterfaceThenList() throws Exception {
		String out = MainOutput.of(NetIFStatus.class, "lo");
		assertTrue(out, out.startsWith("{Name : lo, Address : 127.0.0.1, BytesReceived : "));
		assertTrue(out, out.contains("\nNetwork Interface List \n{Name : "));
	}
}
