/*
 * Adds a role and log-in credentials to the People fields; every value is stored and returned
 * exactly as set, with no checks.
 */
package model;

public class Employee extends People
{
	private String role;
	private String username;
	private String password;
	
	public String getRole()
	{
		return role;
	}
	public void setRole(String role)
	{
		this.role = role;
	}
	
	public String getUsername()
	{
		return username;
	}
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
}
