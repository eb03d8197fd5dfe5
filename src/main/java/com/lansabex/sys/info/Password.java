/*
 * Plain bean for one user account entry. It keeps name, password, numeric user and group ids,
 * gecos, home directory and shell behind paired getters and setters that do no checking. Every
 * field starts null or zero until a setter is called.
 */
package com.lansabex.sys.info;

import java.io.Serializable;

/**
 * This object represents a user password entry.
 */
public class Password implements Serializable {
	private String userName;
	private String password;
	private int userId;
	private int groupId;
	private String gecos;
	private String homeDir;
	private String shell;
	
	public Password() {

	}
	/**
	 * Joins the fields with colons in the order name, password, uid, gid, home, shell, and leaves
	 * gecos out; unset strings print as null, so a fresh object gives null:null:0:0:null:null.
	 */
	public String toString() {
		return userName+":"+password+":"+userId+":"+
		  groupId+":"+homeDir+":"+shell;
	}
	public String getGecos() {
		return gecos;
	}
	public int getGroupId() {
		return groupId;
	}
	public String getHomeDir() {
		return homeDir;
	}
	public String getPassword() {
		return password;
	}
	public String getShell() {
		return shell;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setGecos(String gecos) {
		this.gecos = gecos;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setHomeDir(String homeDir) {
		this.homeDir = homeDir;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setShell(String shell) {
		this.shell = shell;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
