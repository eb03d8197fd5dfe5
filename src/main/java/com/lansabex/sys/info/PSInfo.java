package com.lansabex.sys.info;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Information regarding a running process.
 */
public class PSInfo implements Serializable {
	/**
	 * PS_OTHER is 5 and PS_IDLE is 6, so the numeric order differs from the order declared here.
	 */
	static final public long PS_SLEEP = 1;
	static final public long PS_RUN = 2;
	static final public long PS_STOP = 3;
	static final public long PS_ZOMBIE = 4;
	static final public long PS_IDLE = 6;
	static final public long PS_OTHER = 5;
	
	/**
	 * User ID of the process.
	 */	
	long userId;
	/**
	 * User Name of the process.
	 */	
	String userName="";
	/**
	 * Group Id Process belongs to
	 */
	long groupId;
	/**
	 * Group  belonging to the process
	 */	
	String groupName;
	/**
	 * Process ID.
	 */
	long processId;
	/**
	 * Parent Process ID
	 */
	long parentProcessId;
	/**
	 * Amount of physical storage
	 * reserved by this process
	 */
	long realSize;
	/**
	 * Amount of virtual storage
	 * reserved by this process
	 */
	long virtualSize;
	/**
	 * Process priority.
	 */
	long priority;
	/**
	 * CPU time spent in user mode
	 */
	long userTime;
	/**
	 * Percent CPU used
	 */
	float pctcpu;
	/**
	 * UNIX timestamp of when
	 * the process was started.
	 */
	long startTime;
	/**
	 * Current status of the
	 * process, see the PS_ states for the
	 * allowed values
	 */
	long state;
	/**
	 * Command. 
	 */
	String command;
	/**
	 * Arguments. 
	 */
	String arguments;

	/** Number of threads started
	 */
	long threadCount;
	/**
	 * Number of handles open
	 */
	long handleCount;
	/**
	 * Time spent running in system
	 */
	long systemTime;
	/**
	 * Percent CPU utilized
	 */
	long cpu;

	public PSInfo() {}
	public String getArguments() {
		return arguments;
	}

	public void setArguments(String arguments) {
		this.arguments = arguments;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
	
	/**
	 * The long cpu value is widened to float on return, so very large values lose precision.
	 */
	public float getCpu() {
		return cpu;
	}

	public void setCpu(long cpu) {
		this.cpu = cpu;
	}
	
	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

  public long getParentProcessId() {
      return parentProcessId;
  }

  /**
   * Takes an int, which is widened into the long field; setProcessId does the same.
   */
  public void setParentProcessId(int parentProcessId) {
      this.parentProcessId = parentProcessId;
  }

	public float getPctcpu() {
		return pctcpu;
	}

	public void setPctcpu(float pctcpu) {
		this.pctcpu = pctcpu;
	}

	public long getPriority() {
		return priority;
	}

	public void setPriority(long priority) {
		this.priority = priority;
	}

	public long getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public long getRealSize() {
		return realSize;
	}

	public void setRealSize(long realSize) {
		this.realSize = realSize;
	}

        /**
         * startTime is in seconds and Date wants milliseconds, so 1000000000 becomes 1000000000000
         * ms; the text uses the default locale and time zone.
         */
        public String getStartTime() {
                Date d = new Date(startTime*1000);
                return d.toLocaleString();
        }
	/**
	 * f is a SimpleDateFormat pattern; an invalid pattern throws IllegalArgumentException. Uses
	 * the default locale.
	 */
	public String getStartTime(String f) {
		SimpleDateFormat formatter = new SimpleDateFormat(f,Locale.getDefault());
		return formatter.format(new Date(startTime*1000));
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getState() {
		return state;
	}

	public long getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getUserTime() {
		return userTime;
	}

	public void setUserTime(long userTime) {
		this.userTime = userTime;
	}

	public long getVirtualSize() {
		return virtualSize;
	}

	public void setVirtualSize(long virtualSize) {
		this.virtualSize = virtualSize;
	}

	public long getHandleCount() {
		return handleCount;
	}

	public void setHandleCount(long handleCount) {
		this.handleCount = handleCount;
	}

	public long getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(long threadCount) {
		this.threadCount = threadCount;
	}

	public void setState(long state) {
		this.state = state;
	}

	/**
	 * Leaves out group, parent id, priority, thread, handle and cpu fields; for example, it ends
	 * with "START:" followed by the raw seconds value, not a formatted date.
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("UID:"+userId+", ");
        sb.append("NAME:"+userName+", ");
	    sb.append("PID:"+processId+", ");
	    sb.append("CMD:"+command+", ");
	    sb.append("ARGS:"+arguments+", ");
		sb.append("PCPU:"+pctcpu+", ");
		sb.append("REAL:"+realSize+", ");
		sb.append("VIRTUAL:"+virtualSize+", ");
		sb.append("STATE:"+state+", ");
		sb.append("USERTIME:"+userTime+", ");
		sb.append("SYSTEMTIME:"+systemTime+", ");
		sb.append("START:"+startTime);
		return sb.toString();
	}
	}
