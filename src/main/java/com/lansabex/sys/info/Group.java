package com.lansabex.sys.info;

import java.io.Serializable;

/**
 * A group entry.
 */
public class Group implements Serializable {
	/**
	 * ID of the group.
	 */
	private int groupId;
	/**
	 * Group name
	 */
	private String groupName;
	/**
	 * Group Password
	 */
	private String groupPassword;
	/**
	 * List of members in this group
	 */
	private String groupMembers[];

	/**
	 * Starts with empty strings and a zero-length member array, so toString on a fresh entry gives
	 * ":0:{}" rather than printing null.
	 */
	public Group() {
		groupName = "";
		groupPassword = "";
		groupMembers = new String[0];
	}
	/**
	 * Formats as name:id:{members}, e.g. "staff:20:{a,b}"; no comma goes before the first member.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(groupName+":"+groupId+":{");
		// setGroupMembers accepts null, so a null array is printed as "{}".
		if ( groupMembers != null ) {
			for (int i = 0; i < groupMembers.length; i++) {
				if ( i != 0 )
					sb.append(",");
				sb.append(groupMembers[i]);
			}
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 *  Getter for property groupId.
	 *  @return Value of property groupId.
	 */
	public int getGroupId() {
		return this.groupId;
	}
	
	/**
	 *  Getter for property groupMembers.
	 *  @return Value of property groupMembers.
	 */
	public String[] getGroupMembers() {
		// Returns the stored array itself, so changes the caller makes are seen by this entry.
		return this.groupMembers;
	}
	
	/**
	 *  Getter for property groupName.
	 *  @return Value of property groupName.
	 */
	public java.lang.String getGroupName() {
		return this.groupName;
	}
	
	/**
	 *  Setter for property groupId.
	 *  @param groupId New value of property groupId.
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
	/**
	 *  Setter for property groupMembers.
	 *  @param groupMembers New value of property groupMembers.
	 */
	public void setGroupMembers(String[] groupMembers) {
		// Keeps the caller's array by reference, not a copy.
		this.groupMembers = groupMembers;
	}
	
	/**
	 *  Setter for property groupName.
	 *  @param groupName New value of property groupName.
	 */
	public void setGroupName(java.lang.String groupName) {
		this.groupName = groupName;
	}
	
	/**
	 *  Getter for property groupPassword.
	 *  @return Value of property groupPassword.
	 */
	public String getGroupPassword() {
		return this.groupPassword;
	}
	
	/**
	 *  Setter for property groupPassword.
	 *  @param groupPassword New value of property groupPassword.
	 */
	public void setGroupPassword(String groupPassword) {
		this.groupPassword = groupPassword;
	}
	
}
