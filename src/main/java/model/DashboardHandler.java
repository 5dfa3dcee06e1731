/*
 * Thin pass-through for dashboard figures: each method makes one DatabaseHandler call and returns
 * its map unchanged, so the keys and contents are set entirely by those queries.
 */
package model;

import java.util.Map;

public class DashboardHandler 
{
	private MessageDispatcher messageDispatcher;
	private DatabaseHandler dbHandler = new DatabaseHandler();
	
	public Map getPeopleInfo() throws Exception
	{
		
		Map peopleInfo = dbHandler.getPeopleNumberQuery();
		
		return peopleInfo;
	}
	
	public Map getInventoryInfo() throws Exception
	{
		Map inventoryInfo = dbHandler.getInventoryInfoQuery();
		
		return inventoryInfo;
	}
	
	public Map getSalesAndPurchaseInfo() throws Exception
	{
		Map salesAndPurchaseInfo = dbHandler.getSalesAndPurchaseInfoQuery();
		
		return salesAndPurchaseInfo;
	}
	
	public Map getTopAndBottomInfo() throws Exception
	{
		
		Map topAndBottomInfo = dbHandler.getTopAndBottomInfoQuery();
		
		return topAndBottomInfo;
	}
	
}
