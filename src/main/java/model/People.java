/*
 * Holds a person's numeric id and four text fields (name, email, address and phone), each written
 * and read through plain setters and getters with no validation; unset fields stay 0 or null.
 */
package model;

public class People
{
	private int id;
	private String name;
	private String email;
	private String address;
	private String phone;
	
	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getEmail()
	{
		return email;
	}
	public void setEmail(String email)
	{
		this.email = email;
	}
	
	public String getAddress()
	{
		return address;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	public String getPhone()
	{
		return phone;
	}
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
}
