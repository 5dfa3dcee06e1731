/*
 * Holds a user's log-in credentials, name, id and role as strings, each stored as given without
 * checks.
 */
package model;

public class User
{
	private String username;
	private String password;
	private String name;
	/**
	 * Kept as a String, while People stores its id as an int.
	 */
	private String id;
	private String role;
	
	public void setUsername(String username)
	{
		this.username = username;
	}
	
	public String getPassword()
	{
		return password;
	}
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getRole()
	{
		return role;
	}
	public void setRole(String role)
	{
		this.role = role;
	}
}
