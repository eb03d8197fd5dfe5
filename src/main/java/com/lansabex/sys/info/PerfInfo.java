/*
 * Carries CPU percentages, a CPU count and memory, handle, process and thread counters for the
 * system. toString picks one of two field layouts by checking the os.name property, and main
 * prints the PerfInfo returned by a new PerfStatus. The CPU percentages, VM sizes and cpuCount
 * have setters here. The commit, physical, cache, kernel, page, handle, process and thread
 * counters have only getters, so this class never changes them after construction.
 */
package com.lansabex.sys.info;

import com.lansabex.sys.stat.PerfStatus;

import java.io.Serializable;

public class PerfInfo implements Serializable {
	/**
	 * These three percentages are doubles and appear first in both toString layouts.
	 */
	private double pctIdle;
	private double pctUser;
	private double pctSys;

	private long cpuCount;
	private long commitTotal;
	private long commitLimit;
	private long commitPeak;
	private long physicalTotal;
	private long physicalAvailable;
	private long systemCache;
	private long kernelTotal;
	private long kernelPaged;
	private long kernelNonpaged;
	private long pageSize;
	private long handleCount;
	private long processCount;
	private long threadCount;

	/**
	 * Only the non-Windows layout of toString prints the two VM fields.
	 */
	private long vmTotal;
	private long vmAvailable;

	
	public  String toString() {
		// The property is read on every call, and when it is null neither branch runs, so the
		// result is the empty string.
		String osname = System.getProperty("os.name");
		StringBuffer sb = new StringBuffer();
		if ( osname != null ) {
			// This is a case-sensitive substring test, so any name containing Windows picks the
			// commit, kernel and count layout. Any other name, such as Linux, picks the shorter
			// layout built from physical and VM sizes.
			if ( osname.indexOf("Windows") >= 0 ) {
				sb.append("USER:"+pctUser+", ");
				sb.append("SYS:"+pctSys+", ");
				sb.append("IDLE:"+pctIdle+", ");
				sb.append("CommitTotal:"+commitTotal+", ");
				sb.append("CommitLimit:"+commitLimit+", ");
				sb.append("CommitPeak:"+commitPeak+", ");
				sb.append("PhysicalTotal:"+physicalTotal+", ");
				sb.append("PhysicalAvailable:"+physicalAvailable+", ");
				sb.append("SystemCache:"+systemCache+", ");
				sb.append("KernelTotal:"+kernelTotal+", ");
				sb.append("KernelPaged:"+kernelPaged+", ");
				sb.append("KernelNonpaged:"+kernelNonpaged+", ");
				sb.append("PageSize:"+pageSize+", ");
				sb.append("HandleCount:"+handleCount+", ");
				sb.append("ProcessCount:"+processCount+", ");
				// The last entry in each branch has no trailing separator, so neither layout ends
				// with a comma.
				sb.append("ThreadCount:"+threadCount);
			} else {
				sb.append("USER:"+pctUser+", ");
				sb.append("SYS:"+pctSys+", ");
				sb.append("IDLE:"+pctIdle+", ");
				sb.append("PhysicalTotal:"+physicalTotal+", ");
				sb.append("PhysicalAvailable:"+physicalAvailable+", ");
				sb.append("VmTotal:"+vmTotal+", ");
				sb.append("VmAvailable:"+vmAvailable);
			}
		}
		return sb.toString();
	}
	/**
	 * Builds a PerfStatus and prints its PerfInfo; cpuCount is never part of this class's toString
	 * output.
	 */
	public static void main(String args[]) {
		PerfStatus status = new PerfStatus();
		System.out.println("PerfStatus = "+status.getPerfInfo());
	}
	public long getCommitLimit() {
	  return commitLimit;
	}

	public long getCommitPeak() {
	  return commitPeak;
	}

	public long getCommitTotal() {
	  return commitTotal;
	}

	public long getHandleCount() {
	  return handleCount;
	}

	public long getKernelNonpaged() {
	  return kernelNonpaged;
	}

	public long getKernelPaged() {
	  return kernelPaged;
	}

	public long getKernelTotal() {
	  return kernelTotal;
	}

	public long getPageSize() {
	  return pageSize;
	}

	public long getPhysicalAvailable() {
	  return physicalAvailable;
	}

	public long getPhysicalTotal() {
	  return physicalTotal;
	}

	public long getProcessCount() {
	  return processCount;
	}

	public long getSystemCache() {
	  return systemCache;
	}

	public long getThreadCount() {
	  return threadCount;
	}

	public long getVmAvailable() {
		return vmAvailable;
	}

	public void setVmAvailable(long vmAvailable) {
		this.vmAvailable = vmAvailable;
	}
    public void setVmTotal(long vmTotal) {
        this.vmTotal = vmTotal;
    }
	public long getVmTotal() {
		return vmTotal;
	}
    public double getPctIdle() {
        return pctIdle;
    }
    public void setPctIdle(double pctIdle) {
        this.pctIdle = pctIdle;
    }
    public double getPctSys() {
        return pctSys;
    }
    public void setPctSys(double pctSys) {
        this.pctSys = pctSys;
    }
    public double getPctUser() {
        return pctUser;
    }
    public void setPctUser(double pctUser) {
        this.pctUser = pctUser;
    }

    public long getCpuCount() {
        return cpuCount;
    }
    /**
     * This writes cpuCount, so a value set here is read back through getCpuCount; the class has no
     * setCpuCount.
     */
    public void setProcessorCount(long processorCount) {
        cpuCount = processorCount;
    }

}
