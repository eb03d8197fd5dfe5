/*
 * Reads system performance figures through native methods in the sysstat library. main prints one
 * snapshot taken with getPerfInfo.
 */
package com.lansabex.sys.stat;

import com.lansabex.sys.info.PerfInfo;

public class PerfStatus
{
    static
    {
        System.loadLibrary("sysstat");
    }
    
    public PerfStatus()
    {
        
    }
    
    public native PerfInfo getPerfInfo();
    
    public native void refresh(PerfInfo perf);
    
    public static void main(String[] args)
    {
        PerfStatus status = new PerfStatus();
        System.out.println("PerfStatus = " + status.getPerfInfo());
    }
}
