package model;

public class PasswordHandler 
{
	private MessageDispatcher messageDispatcher;
	private DatabaseHandler dbHandler = new DatabaseHandler();
	
	public  User handlePassword(String username, String password) throws Exception
	{
		// single quotes are doubled so the user name stays inside the SQL string literal
		String safeUsername = username == null ? null : username.replace("'", "''");
		String query = "select ID, NAME, ROLE, USERNAME, PASSWORD from EMPLOYEES where USERNAME='"+safeUsername+"'";
		
		// Returns what passwordQuery builds from the row's ID, NAME, ROLE, USERNAME and PASSWORD
		// columns.
		User user = dbHandler.passwordQuery(query);
		
		return user;
	}
	
	public void setMessageDispatcher(MessageDispatcher md)
	{
		this.messageDispatcher = md;
	}
}
