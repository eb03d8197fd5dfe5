/*
 * Lists network interfaces through native methods in the sysstat library. main prints the
 * interface named by the first argument, if given, and then every interface in the list.
 */
package com.lansabex.sys.stat;

import com.lansabex.sys.info.NetIFInfo;

public class NetIFStatus
{
    static
    {
        System.loadLibrary("sysstat");
    }
    
    public native NetIFInfo[] getNetIFStatusList();
    
    public native NetIFInfo getNetIFStatus(String name);
    
    public static void main(String[] args)
    {
        NetIFStatus status = new NetIFStatus();
        if (args.length>0)
        {
            NetIFInfo info = status.getNetIFStatus(args[0]);
            System.out.println(info);
        }
        System.out.println("\nNetwork Interface List ");
        NetIFInfo[] ifs = status.getNetIFStatusList();
        // This assumes the native list is never null.
        for (int i=0; i<ifs.length; i++)
        {
            System.out.println(ifs[i].toString());
        }
    }
}
