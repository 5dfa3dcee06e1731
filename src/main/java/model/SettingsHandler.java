/*
 * Reads and changes notes and wish-cart entries by building SQL text from form values and running
 * it through its own DatabaseHandler. Load methods return the rows as a Map. Add and delete
 * methods report success only when exactly one row is affected. Before values go into a query, a
 * blank reminder date becomes a fixed far-future date and a blank quantity becomes zero.
 */
package model;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

public class SettingsHandler 
{
    private MessageDispatcher messageDispatcher;
    private DatabaseHandler dbHandler = new DatabaseHandler();
    
    public Map loadNotes() throws Exception
    {
        String query = "select * from NOTES order by CREATION_DATE desc";
        
        Map notesMap = dbHandler.loadNotes(query);
        
        return notesMap;
    }
    
    public boolean addNote(Map valueMap) throws Exception
    {
        // Single quotes are doubled so the note text stays inside its SQL literal
        String note = String.valueOf(valueMap.get("NOTE")).replace("'", "''");
        String reminder_date = convertEmptyReminderDate(String.valueOf(valueMap.get("REMINDER_DATE")));
        // EMPLOYEE_ID must parse as an int, or NumberFormatException propagates before any query
        // runs.
        int employee_id = Integer.parseInt(String.valueOf(valueMap.get("EMPLOYEE_ID")));
        
        String query = String.format("insert into NOTES (EMPLOYEE_ID, NOTE, CREATION_DATE, REMINDER_DATE) "+
        "values (%d,'%s', CURRENT_DATE, '%s')", employee_id, note, reminder_date.replace("'", "''"));
        
        // True only when the insert reports exactly one affected row.
        int added = dbHandler.addEditDeleteQuery(query);
        
        if(added==1)
        {
            return true;
        }
        else
        {
            return false;
        }
        
    }
    
    /**
     * NOTE_ID must parse as an int; deleting an ID with no matching row returns false.
     */
    public boolean deleteNote(Map valueMap) throws Exception
    {
        int note_id = Integer.parseInt(String.valueOf(valueMap.get("NOTE_ID")));
        
        String query = String.format("delete from NOTES where ID=%d", note_id);
        
        int deleted = dbHandler.addEditDeleteQuery(query);
        
        if(deleted==1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Only an exact empty string is replaced with the far-future date; other text passes through
     * unchanged.
     */
    private String convertEmptyReminderDate(String toDate)
    {
        if(toDate.equals(""))
        {
            return "2099-12-31";
        }
        return toDate;
    }
    
    public Map loadWishCart() throws Exception
    {
        String query = "select WISH_CART.ID as WISH_CART_ID, WISH_CART.WISH_PRODUCT_ID, PRODUCTS.NAME as WISH_PRODUCT_NAME, "
        + "WISH_CART.WISH_QUANTITY, WISH_CART.CREATION_DATE, WISH_CART.REMINDER_DATE "
        + "from WISH_CART inner join PRODUCTS on WISH_CART.WISH_PRODUCT_ID=PRODUCTS.ID "
        + "order by CREATION_DATE desc";
        
        Map wishCartProductsMap = dbHandler.loadWishCart(query);
        
        return wishCartProductsMap;
    }
    
    /**
     * The delete runs first and its count is ignored, so repeated calls leave one row for the
     * product from this method. Only the insert's count decides the result.
     */
    public boolean addItemToWishCart(Map valueMap, boolean fromReportPanel) throws Exception
    {
        String name_id = "";
        String item_id = "";
        
        if(fromReportPanel)
        {
            item_id = String.valueOf(valueMap.get("PRODUCT_ID"));
        }
        else
        {
            // The ID sits inside the last parentheses of the label, prefixed with "ID_"
            name_id = String.valueOf(valueMap.get("NAME_ID"));
            // Example: the label Widget (ID_42) gives ID_42, taken between the last "(" and the
            // final character, and then 42 once ID_ is removed. The label must end with ")" for
            // this cut to work.
            item_id = name_id.substring(name_id.lastIndexOf("(") + 1, name_id.length() - 1).replace("ID_", "").trim();
        }
        
        // A blank quantity becomes zero, while non-numeric text makes BigDecimal throw
        // NumberFormatException.
        BigDecimal new_quantity = convertStringToBigDecimal(String.valueOf(valueMap.get("QUANTITY")));
        String reminder_date = convertEmptyReminderDate(String.valueOf(valueMap.get("REMINDER_DATE")));
        
        int product_id = Integer.parseInt(item_id.trim());
        
        String query = String.format("delete from WISH_CART where WISH_PRODUCT_ID=%d", product_id);
        dbHandler.addEditDeleteQuery(query);
        
        // Locale.ROOT keeps the decimal point, so a quantity of 2.5 is written as 2.500000.
        query = String.format(Locale.ROOT, "insert into WISH_CART (WISH_PRODUCT_ID, WISH_QUANTITY, CREATION_DATE, REMINDER_DATE) "+
        "values (%d, %f, CURRENT_DATE, '%s')", product_id, new_quantity, reminder_date.replace("'", "''"));
        
        int added = dbHandler.addEditDeleteQuery(query);
        
        if(added==1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public boolean deleteItemFromWishCart(Map valueMap) throws Exception
    {
        // Removes every row for the product, but returns true only when exactly one was deleted.
        int product_id = Integer.parseInt(String.valueOf(valueMap.get("PRODUCT_ID")));
        
        String query = String.format("delete from WISH_CART where WISH_PRODUCT_ID=%d", product_id);
        
        int deleted = dbHandler.addEditDeleteQuery(query);
        
        if(deleted==1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Trims before the empty check, so a value made only of spaces also becomes zero.
     */
    private BigDecimal convertStringToBigDecimal(String str)
    {
        str = str.trim();
        BigDecimal num = str.equals("")?new BigDecimal(0):new BigDecimal(str);
        
        return num;
    }
}
