/*
 * Exercises FileStatus and FileInfo against real files in a fresh temporary folder: stat versus
 * lstat, file types, links, permission bits, ownership, timestamps, copying, truncation and the
 * main printout captured through MainOutput. The helper file writes given text to a new file,
 * missing names a path that nothing creates, and assertType requires exactly one of seven type
 * predicates to hold. The mknod of a block device and chown to another user normally need root
 * privileges on a Unix-like system.
 */
package com.lansabex.sys.stat;

import static org.junit.Assert.*;

import com.lansabex.sys.MainOutput;
import com.lansabex.sys.info.FileInfo;
import java.io.File;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileStatusTest {
	/**
	 * The rule makes a new folder before each test and deletes it afterwards, so fixed names such
	 * as "/link" never clash between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String file(String text) throws IOException {
		File f = tmp.newFile();
		// The texts are ASCII, so the byte count equals the string length, which the size 5 checks
		// rely on.
		Files.write(f.toPath(), text.getBytes());
		return f.getPath();
	}

	private String missing() {
		return tmp.getRoot() + "/missing";
	}

	/** Only the type test at index which (isReg, isDir, isChr, isBlk, isFifo, isLnk, isSock) holds. */
	private static void assertType(FileInfo f, int which) {
		boolean[] types = {f.isReg(), f.isDir(), f.isChr(), f.isBlk(), f.isFifo(), f.isLnk(), f.isSock()};
		for (int i = 0; i < types.length; i++)
			assertEquals("type " + i, i == which, types[i]);
	}

	@Test
	public void mainPrintsStatusOrUsage() throws Exception {
		String out = MainOutput.of(FileStatus.class, file("hello"));
		// Mode is expected in octal, where a regular file starts with 100 (for example 100644),
		// and "hello" gives size 5.
		assertTrue(out, out.startsWith("File Info : {Dev : ") && out.contains("Mode : 100") && out.contains("Size : 5,"));
		// With no arguments main prints a usage line instead of throwing.
		assertEquals("Please specify filename\n", MainOutput.of(FileStatus.class));
	}

	@Test
	public void statFollowsLinkAndLstatDoesNot() throws Exception {
		String f = file("hello"), link = tmp.getRoot() + "/link";
		assertTrue(new FileStatus(f).createSymbolicLink(link));
		FileInfo followed = new FileStatus(link).getFileInfo();
		// Stat through the link must report the target's inode number, showing the link was
		// followed.
		assertEquals(new FileInfo(f).ino, followed.ino);
		assertEquals(5, followed.size);
		assertType(followed, 0);
		// Lstat on the same link must report the link itself, index 5.
		assertType(new FileStatus(link).getLinkFileInfo(), 5);
		assertType(new FileInfo(tmp.getRoot().getPath()), 1);
		assertType(new FileInfo("/dev/null"), 2);
		String blk = tmp.getRoot() + "/blk", fifo = tmp.getRoot() + "/fifo", sock = tmp.getRoot() + "/sock";
		// Exit status 0 is asserted first so that a failed mknod or mkfifo shows up here and not
		// as a wrong type below.
		assertEquals(0, new ProcessBuilder("mknod", blk, "b", "7", "0").start().waitFor());
		assertEquals(0, new ProcessBuilder("mkfifo", fifo).start().waitFor());
		assertType(new FileInfo(blk), 3);
		assertType(new FileInfo(fifo), 4);
		// The socket file comes into being at bind, so its type is checked inside the block after
		// binding.
		try (ServerSocketChannel s = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
			s.bind(UnixDomainSocketAddress.of(sock));
			assertType(new FileInfo(sock, FileInfo.READ_LSTAT), 6);
		}
	}

	@Test
	public void badFlagAndMissingPathThrow() throws Exception {
		String f = file("x");
		// A read flag of 3 must be rejected with an IOException.
		assertThrows(IOException.class, () -> new FileInfo(f, 3));
		IOException e = assertThrows(IOException.class, () -> new FileStatus(missing()).getLinkFileInfo());
		// The message is the path followed by the standard error text for a nonexistent file.
		assertEquals(missing() + ": No such file or directory", e.getMessage());
	}

	@Test
	public void createsLinksAndReadsThem() throws Exception {
		String f = file("x"), sym = tmp.getRoot() + "/sym", hard = tmp.getRoot() + "/hard";
		FileStatus status = new FileStatus(f);
		assertTrue(status.createSymbolicLink(sym));
		assertTrue(status.createHardLink(hard));
		// Linking again to an existing name must return false rather than throw.
		assertFalse(status.createHardLink(hard));
		// Only the hard link raises the count to 2; the symbolic link does not count.
		assertEquals(2, new FileInfo(f).nlink);
		assertEquals(f, status.readLink(sym));
		// Reading a path that is not a link gives null.
		assertNull(status.readLink(f));
	}

	@Test
	public void readsAndChangesPermissions() throws Exception {
		FileStatus status = new FileStatus(file("x"));
		assertTrue(status.setMode(0640));
		assertEquals(0640, status.getMode());
		assertFalse(status.canExec());
		// Only the owner bits change: setting execute on 0640 gives 0740, clearing read gives
		// 0340, clearing write gives 0140.
		assertTrue(status.setExecutable(true));
		assertTrue(status.canExec());
		assertEquals(0740, status.getMode());
		assertTrue(status.setReadable(false));
		assertEquals(0340, status.getMode());
		assertTrue(status.setWriteable(false));
		assertEquals(0140, status.getMode());
		assertTrue(status.setExecutable(false) && status.setReadable(true) && status.setWriteable(true));
		assertEquals(0640, status.getMode());
		// The setuid, setgid and sticky bits must survive: 07740 with the owner's rwx cleared
		// leaves 07040.
		assertTrue(status.setMode(07740) && status.setReadable(false) && status.setWriteable(false) && status.setExecutable(false));
		assertEquals(07040, status.getMode());
		FileStatus gone = new FileStatus(missing());
		// A missing file reports mode -1, and each boolean query or change reports false.
		assertEquals(-1, gone.getMode());
		assertFalse(gone.canExec() || gone.setReadable(true) || gone.setMode(0600));
	}

	@Test
	public void changesOwnerAndGroup() throws Exception {
		String f = file("x");
		// Both ids differ from each other, so a swapped owner and group would fail the checks
		// below.
		assertTrue(new FileStatus(f).changeOwnerGroup(65534, 65533));
		FileInfo info = new FileInfo(f);
		assertEquals(65534, info.uid);
		assertEquals(65533, info.gid);
		assertFalse(new FileStatus(missing()).changeOwnerGroup(0, 0));
	}

	@Test
	public void readsAndSetsTimes() throws Exception {
		FileStatus status = new FileStatus(file("x"));
		// Each time is set separately, so setting the modified time must not reset the access time
		// set just before.
		assertTrue(status.setLastAccessTime(1200000000));
		assertTrue(status.setLastModifiedTime(1000000000));
		assertEquals(1000000000, status.getLastModifiedTime());
		assertEquals(1200000000, status.getLastAccessTime());
		// Setting times updates the change time, so it must lie within 5 seconds of now.
		assertEquals(System.currentTimeMillis() / 1000, status.getLastChangeTime(), 5);
		FileStatus gone = new FileStatus(missing());
		assertEquals(-1, gone.getLastModifiedTime());
		assertFalse(gone.setLastAccessTime(0));
	}

	@Test
	public void copiesWithPermissions() throws Exception {
		String target = file("longer old text");
		// The target starts longer than the source, so the content check also proves that no old
		// tail is left after the copy.
		new FileStatus(file("hello")).copyTo(target, (short) 0604);
		assertEquals("hello", new String(Files.readAllBytes(new File(target).toPath())));
		assertEquals(0604, new FileStatus(target).getMode());
		IOException e = assertThrows(IOException.class, () -> new FileStatus(missing()).copyTo(target, (short) 0600));
		// A missing source must fail with a message that begins with the source path.
		assertTrue(e.getMessage(), e.getMessage().startsWith(missing()));
	}

	@Test
	public void truncatesFile() throws Exception {
		String f = file("hello");
		// Truncating "hello" to 2 leaves two bytes.
		assertTrue(new FileStatus(f).truncateFile(2));
		assertEquals(2, new File(f).length());
		assertFalse(new FileStatus(missing()).truncateFile(0));
	}
}
