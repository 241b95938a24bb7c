/*
 * Plain holder for a user's profile fields, filled through setters and read through getters.
 */
package com.renlelix.safaris;

public class UserProfile {
	
	private String name;
	private String username;
	private String email;
	private boolean verified;
	private boolean pending;
	private long id;
	private long createdTime;
	private long updatedTime;
	private long lastSync;
	
	//Constructor
	public UserProfile(){
		// Name and email start empty and the times start at zero. Username is not set here, so it
		// stays null until setUsername is called, and id stays 0 until setId is called.
		this.name = ""; this.email = ""; this.verified = false;
		this.pending = false; this.createdTime = 0; this.updatedTime = 0;
		this.lastSync = 0;
	}

	public void setId(long id){
		this.id = id;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setUsername(String username){
		this.username = username;
	}
	
	public void setEmail(String email){
		this.email = email;
	}
	
	public void setVerified(boolean verified){
		this.verified = verified;
	}
	
	public void setPending(boolean pending){
		this.pending = pending;
	}
	
	public void setCreatedTime(long createdTime){
		this.createdTime = createdTime;
	}
	
	public void setUpdatedTime(long updatedTime){
		this.updatedTime = updatedTime;
	}
	
	public void setLastSync(long lastSync){
		this.lastSync = lastSync;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}
	
	/**
	 * The avatar url; the lists load it from the email field, so this is the same value.
	 */
	public String getImageUrl() {
		return email;
	}
	
	public boolean isVerified() {
		return verified;
	}
	
	/**
	 * Returns 0 until setLastSync is called, since the constructor starts it there.
	 */
	public long getLastSync() {
		return lastSync;
	}
}
