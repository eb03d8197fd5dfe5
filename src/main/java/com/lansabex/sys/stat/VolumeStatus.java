/*
 * Reads disk volume details through native methods in the sysstat library. main prints one volume
 * found by a fixed name and then each volume in the list.
 */
package com.lansabex.sys.stat;

import com.lansabex.sys.info.VolumeInfo;

public class VolumeStatus
{
    static
    {
        System.loadLibrary("sysstat");
    }
    
    public VolumeStatus()
    {
        
    }
    
    public native VolumeInfo[] getVolumeStatusList();
    
    public native VolumeInfo getVolumeStatus(String name);
    
    public static void main(String[] args)
    {
        VolumeStatus status = new VolumeStatus();
        
        // The name is hard-coded rather than taken from the command-line arguments.
        VolumeInfo info = status.getVolumeStatus("C:\\");
        System.out.println("VolumeInfo : " + info);
        VolumeInfo[] infoList = status.getVolumeStatusList();
        for (int i=0; i< infoList.length; i++)
            System.out.println("VolumeInfo : " + infoList[i]);
    }
}
