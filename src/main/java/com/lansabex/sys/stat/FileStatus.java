package com.lansabex.sys.stat;

import com.lansabex.sys.info.FileInfo;

import java.io.IOException;

/**
 * Thin wrapper over native calls on one path; each call goes to the file system again, and nothing
 * is cached in Java.
 */
public class FileStatus
{
    static
    {
        // Runs once when the class loads. If the sysstat library is missing, an
        // UnsatisfiedLinkError is thrown here.
        System.loadLibrary("sysstat");
    }
    
    private String pathname = null;

    /**
     * Distinct bits passed to FileInfo to choose between the stat and lstat reads.
     */
    public static final int READ_STAT  = 0x01;

    public static final int READ_LSTAT = 0x02;

    public FileStatus(String pathname)
    {
        this.pathname = pathname;
    }

    public boolean createSymbolicLink(String linkFile)
    {
        int retval = _createSymLink(pathname, linkFile);
        // A native status of 0 means success; any other value becomes false.
        return retval == 0;
    }

    private native int _createSymLink(String target, String linkFile);

    public boolean createHardLink(String linkFile)
    {
        int retval = _createHardLink(pathname, linkFile);
        return (retval == 0) ? true : false;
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
        int mode = _getMode(pathname);
        if (mode == -1)
            return false;
        if (flag)
            mode |= 0400;
        else
            mode &= ~0400;
        int status = _setMode(pathname, mode);
        return status == 0;
    }

    public boolean setWriteable(boolean flag)
    {
        int mode = _getMode(pathname);
        if (mode == -1)
            return false;
        if (flag)
            mode |= 0200;
        else
            mode &= ~0200;
        int status = _setMode(pathname, mode);
        return status == 0;
    }

    public boolean setExecutable(boolean flag)
    {
        int mode = _getMode(pathname);
        if (mode == -1)
            return false;
        if (flag)
            mode |= 0100;
        else
            mode &= ~0100;
        int status = _setMode(pathname, mode);
        return status == 0;
    }
    
    /**
     * The mode is passed through unchanged, so all permission bits must be given, not just a
     * delta.
     */
    public boolean setMode(int mode)
    {
        int retval = _setMode(pathname, mode);
        return retval == 0;
    }

    public int getMode()
    {
        return _getMode(pathname);
    }

    private native int _getMode(String path);

    private native int _setMode(String path, int mode);

    public boolean changeOwnerGroup(int uid, int gid)
    {
        int retval = _changeOwnerGroup(pathname, uid, gid);
        return retval == 0;
    }

    public int getLastModifiedTime()
    {
        return _getLastModifiedTime(pathname);
    }

    public boolean setLastModifiedTime(int modtime)
    {
        int status = _setLastModifiedTime(pathname, modtime);
        return status == 0;
    }

    private native int _getLastModifiedTime(String path);

    private native int _setLastModifiedTime(String path, int modtime);

    public int getLastAccessTime()
    {
        return _getLastAccessTime(pathname);
    }

    public boolean setLastAccessTime(int acctime)
    {
        int status = _setLastAccessTime(pathname, acctime);
        return status == 0;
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
        // The native int result is not used; errors reach the caller through IOException.
        _copyFile(pathname, targetFile, perm);
    }

    private native int _changeOwnerGroup(String path, int uid, int gid);

    public boolean truncateFile(int offset)
    {
        int status = _truncateFile(pathname, offset);
        return status == 0;
    }

    /**
     * Uses the argument, not this object's pathname.
     */
    public String readLink(String pathname)
    {
        String retval = _readLink(pathname);
        return retval;
    }

    private native int _truncateFile(String path, int offset);

    private native String _readLink(String path);

    private native void _copyFile(String source, String targetFile, short perm)
            throws IOException;

    public FileInfo getFileInfo() throws IOException
    {
        FileInfo fs = new FileInfo(pathname,READ_STAT);
        return fs;
    }
    public FileInfo getLinkFileInfo() throws IOException
    {
        FileInfo fs = new FileInfo(pathname,READ_LSTAT);
        return fs;
    }

    public static void main(String[] args)
    {
        // With no argument, prints a usage hint and exits without querying anything.
        if (args.length<1)
        {
            System.out.println("Please specify filename");
            return;
        }
        FileStatus status = new FileStatus(args[0]);
        try
        {
            FileInfo info = status.getFileInfo();
            System.out.println("File Info : " + info);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
