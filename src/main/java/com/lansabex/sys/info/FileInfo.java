/*
 * Holds one file's status fields and fills them through native methods in the sysstat library,
 * which is loaded once when the class initializes. The path constructors pick readStatus or
 * lreadStatus by flag, with the one-argument form using READ_STAT. The no-argument constructor
 * calls neither, so every field stays zero. toString prints the public fields, and the native
 * isReg through isSock calls test the file's type.
 */
package com.lansabex.sys.info;

import java.io.IOException;
import java.io.Serializable;

public class FileInfo implements Serializable {
	static {
		// Because this runs in the static initializer, a missing library makes class
		// initialization fail before any constructor or native method can be used.
		System.loadLibrary("sysstat");
	}
	/**
	 * These two values are the only ones the flag constructor accepts; any other, such as 0, makes
	 * it throw IOException without reading anything.
	 */
	static final public int READ_STAT = 1;
	static final public int READ_LSTAT = 2;
	
	public int dev;
	public int ino;
	public int mode;
	public int nlink;
	public int uid;
	public int gid;
	public int rdev;
	public int size;
	public int atime;
	public int mtime;
	public int ctime;
	public long blksize;
	public long blocks;

	public FileInfo() {
	}
	public FileInfo(String path) throws IOException {
		this(path, READ_STAT);
	}
	public FileInfo(String path, int readFlag) throws IOException {
		// The READ_LSTAT check comes first, but the two flags are distinct, so the order does not
		// change which read runs.
		if ( readFlag == READ_LSTAT ) {
			lreadStatus(path);
		} else if ( readFlag == READ_STAT ) {
			readStatus(path);
		} else {
			throw new IOException("FileInfo() Invalid enumeration for readFlag");
		}
	}
	/**
	 * Formats as "{Dev : d, Ino : i, Mode : 100644, ...}", with the mode in octal.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{Dev : "+dev+", ");
		sb.append("Ino : "+ino+", ");
		sb.append("Mode : "+Integer.toOctalString(mode)+", ");
		sb.append("Nlink : "+nlink+", ");
		sb.append("Uid : "+uid+", ");
		sb.append("Gid : "+gid+", ");
		sb.append("Rdev : "+rdev+", ");
		sb.append("Size : "+size+", ");
		sb.append("Atime : "+atime+", ");
		sb.append("Mtime : "+mtime+", ");
		sb.append("Ctime : "+ctime+", ");
		sb.append("BlkSize : "+blksize+", ");
		sb.append("Blocks : "+blocks+"}");
		return sb.toString();
	}
	public native void readStatus(String path) throws IOException;
	public native void lreadStatus(String path) throws IOException;
	
	public native boolean isReg();
	public native boolean isDir();
	public native boolean isChr();
	public native boolean isBlk();
	public native boolean isFifo();
	public native boolean isLnk();
	public native boolean isSock();
}
