/*
 * Gives file operations on one path fixed at construction, each done by a native method in the
 * sysstat library. A native result of 0 becomes true for the boolean methods. The permission
 * setters read the current mode, change one bit and write the whole mode back, so they fail early
 * when the read returns -1. Detailed attributes come from FileInfo, built with a flag that selects
 * the stat or lstat read.
 */
package com.lansabex.sys.stat;

import com.lansabex.sys.info.FileInfo;

import java.io.IOException;

public class FileStatus
{
    static
    {
        // Runs once when the class is initialized, so a missing library stops the class from
        // loading before any native call is made.
        System.loadLibrary("sysstat");
    }
    
    private String pathname = null;

    /**
     * Passed to FileInfo to choose between the stat and lstat reads.
     */
    public static final int READ_STAT  = FileInfo.READ_STAT;

    public static final int READ_LSTAT = FileInfo.READ_LSTAT;

    public FileStatus(String pathname)
    {
        this.pathname = pathname;
    }

    /**
     * Creates the link at linkFile, pointing to this object's path. It returns true only when the
     * native call returns 0.
     */
    public boolean createSymbolicLink(String linkFile)
    {
        return _createSymLink(pathname, linkFile) == 0;
    }

    private native int _createSymLink(String target, String linkFile);

    public boolean createHardLink(String linkFile)
    {
        return _createHardLink(pathname, linkFile) == 0;
    }

    private native int _createHardLink(String target, String linkFile);

    public boolean canExec()
    {
        int mode = _getMode(pathname);
        // -1 means the mode could not be read
        return mode != -1 && (mode & 0111) != 0;
    }

    public boolean setReadable(boolean flag)
    {
        // This is a read-modify-write, so the other permission bits keep their values. For
        // example, 0644 with flag false becomes 0244.
        int mode = _getMode(pathname);
        if (mode == -1)
            return false;
        if (flag)
            mode |= 0400;
        else
            mode &= ~0400;
        return _setMode(pathname, mode) == 0;
    }

    public boolean setWriteable(boolean flag)
    {
        // Toggles only the owner write bit, 0200. For example, 0444 with flag true becomes 0644.
        int mode = _getMode(pathname);
        if (mode == -1)
            return false;
        if (flag)
            mode |= 0200;
        else
            mode &= ~0200;
        return _setMode(pathname, mode) == 0;
    }

    public boolean setExecutable(boolean flag)
    {
        // Toggles only the owner execute bit, 0100. For example, 0644 with flag true becomes 0744.
        int mode = _getMode(pathname);
        if (mode == -1)
            return false;
        if (flag)
            mode |= 0100;
        else
            mode &= ~0100;
        return _setMode(pathname, mode) == 0;
    }
    
    /**
     * Writes the given value as the whole mode, replacing every bit without reading the current
     * mode first.
     */
    public boolean setMode(int mode)
    {
        return _setMode(pathname, mode) == 0;
    }

    public int getMode()
    {
        return _getMode(pathname);
    }

    private native int _getMode(String path);

    private native int _setMode(String path, int mode);

    public boolean changeOwnerGroup(int uid, int gid)
    {
        return _changeOwnerGroup(pathname, uid, gid) == 0;
    }

    public int getLastModifiedTime()
    {
        return _getLastModifiedTime(pathname);
    }

    public boolean setLastModifiedTime(int modtime)
    {
        return _setLastModifiedTime(pathname, modtime) == 0;
    }

    private native int _getLastModifiedTime(String path);

    private native int _setLastModifiedTime(String path, int modtime);

    public int getLastAccessTime()
    {
        return _getLastAccessTime(pathname);
    }

    public boolean setLastAccessTime(int acctime)
    {
        return _setLastAccessTime(pathname, acctime) == 0;
    }

    private native int _getLastAccessTime(String path);

    private native int _setLastAccessTime(String path, int acctime);

    public int getLastChangeTime()
    {
        return _getLastChangeTime(pathname);
    }

    private native int _getLastChangeTime(String path);

    public void copyTo(String targetFile, short perm) throws IOException
    {
        // The native result is discarded, so failure is reported only through the IOException the
        // native method declares.
        _copyFile(pathname, targetFile, perm);
    }

    private native int _changeOwnerGroup(String path, int uid, int gid);

    public boolean truncateFile(int offset)
    {
        return _truncateFile(pathname, offset) == 0;
    }

    /**
     * Uses its argument, which hides the field, not the path given to the constructor.
     */
    public String readLink(String pathname)
    {
        return _readLink(pathname);
    }

    private native int _truncateFile(String path, int offset);

    private native String _readLink(String path);

    private native void _copyFile(String source, String targetFile, short perm)
            throws IOException;

    public FileInfo getFileInfo() throws IOException
    {
        return new FileInfo(pathname,READ_STAT);
    }
    public FileInfo getLinkFileInfo() throws IOException
    {
        // Same as getFileInfo except that READ_LSTAT is passed to FileInfo.
        return new FileInfo(pathname,READ_LSTAT);
    }

    public static void main(String[] args)
    {
        // Without an argument, it prints a usage hint and returns before loading anything.
        if (args.length<1)
        {
            System.out.println("Please specify filename");
            return;
        }
        FileStatus status = new FileStatus(args[0]);
        try
        {
            // An IOException from building FileInfo is printed as a stack trace, and main then
            // ends normally.
            FileInfo info = status.getFileInfo();
            System.out.println("File Info : " + info);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
