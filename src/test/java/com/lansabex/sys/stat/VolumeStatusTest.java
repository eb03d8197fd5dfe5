/*
 * Checks that the root volume's totals match File.getTotalSpace and block arithmetic and that "/"
 * is in the list. Main must print null for its first lookup and then the volumes.
 */
package com.lansabex.sys.stat;

import static org.junit.Assert.*;

import com.lansabex.sys.MainOutput;
import com.lansabex.sys.info.VolumeInfo;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;

public class VolumeStatusTest {
	@Test
	public void rootMatchesJavaAndIsListed() {
		VolumeStatus status = new VolumeStatus();
		VolumeInfo root = status.getVolumeStatus("/");
		assertEquals("/", root.getVolumeName());
		assertEquals(new File("/").getTotalSpace(), (long) root.getTotalNumberOfBytes());
		// Total bytes must equal blocks times block size exactly, so the delta is 0.
		assertEquals(root.getTotalNumberOfBytes(), root.getTotalBlocks() * root.getBlockSize(), 0);
		assertTrue(root.getUsedBlocks() > 0 && root.getFreeBlocks() < root.getTotalBlocks());
		assertTrue(Arrays.stream(status.getVolumeStatusList()).anyMatch(v -> v.getVolumeName().equals("/")));
	}

	@Test
	public void mainPrintsNullForDriveThenVolumes() throws Exception {
		assertTrue(MainOutput.of(VolumeStatus.class).startsWith("VolumeInfo : null\nVolumeInfo : {Name : "));
	}
}
