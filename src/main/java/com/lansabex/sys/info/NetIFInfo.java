/*
 * A serializable record of one network interface: its name, its IPv4 address and four traffic
 * counters, bytes and packets in each direction. Callers fill it through the setters, and toString
 * renders all six values as one brace-wrapped line. The counters are plain longs that start at
 * zero, and none of the setters checks the values it stores.
 */
package com.lansabex.sys.info;

import java.io.Serializable;

/**
 * This object represents a network interface entry.
 */
public class NetIFInfo implements Serializable {
	private String interfaceName;
	/**
	 * The IPv4 address, null when the interface has none.
	 */
	private String address;
	/**
	 * The four counters hold whatever totals the caller sets; no range or sign check is made here.
	 */
	private long bytesReceived;
	private long bytesSent;
	private long packetsReceived;
	private long packetsSent;

	public NetIFInfo() {
	}
	/**
	 * Only the name is set here, so the address stays null and all four counters read 0 until
	 * their setters run.
	 */
	public NetIFInfo(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	/**
	 * Formats as "{Name : lo, Address : 127.0.0.1, BytesReceived : r, ..., PacketsSent : s}".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{Name : "+interfaceName+", ");
		// String concatenation turns an unset address into the text "null" instead of throwing.
		sb.append("Address : "+address+", ");
		sb.append("BytesReceived : "+bytesReceived+", ");
		sb.append("BytesSent : "+bytesSent+", ");
		sb.append("PacketsReceived : "+packetsReceived+", ");
		sb.append("PacketsSent : "+packetsSent+"}");
		return sb.toString();
	}
	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public long getBytesReceived() {
		return bytesReceived;
	}

	public void setBytesReceived(long bytesReceived) {
		this.bytesReceived = bytesReceived;
	}

	public long getBytesSent() {
		return bytesSent;
	}

	public void setBytesSent(long bytesSent) {
		this.bytesSent = bytesSent;
	}

	public long getPacketsReceived() {
		return packetsReceived;
	}

	public void setPacketsReceived(long packetsReceived) {
		this.packetsReceived = packetsReceived;
	}

	public long getPacketsSent() {
		return packetsSent;
	}

	public void setPacketsSent(long packetsSent) {
		this.packetsSent = packetsSent;
	}
}
