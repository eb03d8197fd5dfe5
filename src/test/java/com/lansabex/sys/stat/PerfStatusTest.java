/*
 * Checks PerfStatus figures: user, system and idle shares sum to 100, memory totals are not below
 * what is available, and the CPU count matches the JVM's. After about 300 ms of busy looping,
 * refresh must yield a user share above 20 that differs from the first one.
 */
package com.lansabex.sys.stat;

import static org.junit.Assert.*;

import com.lansabex.sys.MainOutput;
import com.lansabex.sys.info.PerfInfo;
import org.junit.Test;

public class PerfStatusTest {
	private static double sum(PerfInfo perf) {
		return perf.getPctUser() + perf.getPctSys() + perf.getPctIdle();
	}

	@Test
	public void refreshAfterWorkGivesNewShares() {
		PerfStatus status = new PerfStatus();
		PerfInfo perf = status.getPerfInfo();
		assertEquals(100, sum(perf), 1e-6);
		assertTrue(perf.getPhysicalTotal() >= perf.getPhysicalAvailable() && perf.getPhysicalAvailable() > 0);
		assertTrue(perf.getVmTotal() >= perf.getVmAvailable());
		assertEquals(Runtime.getRuntime().availableProcessors(), perf.getCpuCount());
		double before = perf.getPctUser();
		// The loop keeps one thread on the CPU; x is printed in the failure message, so its work
		// is used.
		long x = 0, end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end)
			x += x * 31 + 7;
		status.refresh(perf);
		assertEquals(100, sum(perf), 1e-6);
		// The threshold of 20 assumes that the busy thread dominates CPU time between the two
		// samples.
		assertTrue(x + " " + perf.getPctUser(), perf.getPctUser() > 20 && perf.getPctUser() != before);
	}

	@Test
	public void mainsPrintTheFigures() throws Exception {
		assertTrue(MainOutput.of(PerfStatus.class).startsWith("PerfStatus = USER:"));
		assertTrue(MainOutput.of(PerfInfo.class).startsWith("PerfStatus = USER:"));
	}
}
