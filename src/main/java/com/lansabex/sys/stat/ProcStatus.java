/*
 * Queries processes through native methods in the sysstat library. main prints the process whose
 * id is the first argument, or, with no argument, every process in the list.
 */
package com.lansabex.sys.stat;

import com.lansabex.sys.info.PSInfo;

public class ProcStatus
{
    static
    {
        System.loadLibrary("sysstat");
    }

    public native PSInfo[] getProcStatusList();
    
    public native PSInfo getProcStatus(int pid);
    
    public native int getPid();
    
    public native int killProcess(long pid,int sig);
    

    public static void main(String[] args)
    {
        ProcStatus status = new ProcStatus();
        if (args.length !=0)
        {
            // Integer.parseInt throws NumberFormatException when the argument is not a decimal
            // integer.
            PSInfo ps = status.getProcStatus(Integer.parseInt(args[0]));
            System.out.println("Process : " + ps);
        }
        else
        {
            PSInfo[] psList = status.getProcStatusList();
            for (int i=0; i< psList.length; i++)
            {
                System.out.println("ProcessInfo : " + psList[i]);
            }
        }
    }
}
