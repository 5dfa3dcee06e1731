package model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

/**
 * TURNS UI MAPS INTO SQL TEXT FOR PRODUCTS, EXPIRY DATE BATCHES AND SALES AND PURCHASE
 * TRANSACTIONS, AND TURNS DATABASE HANDLER LISTS INTO STRING ARRAYS. TEXT VALUES ARE QUOTE-ESCAPED
 * AND NUMBERS ARE FORMATTED BEFORE THEY ARE JOINED INTO A QUERY. THE BATCH METHODS RESET AND REUSE
 * THE TWO COUNTER FIELDS ON EVERY CALL.
 */
public class ProductHandler {
    //FROM MESSAGE DISPATCHER TO SEND ALERTS IN UI
    private MessageDispatcher messageDispatcher;
    //KEEPS TRACK OF SUCCESSFUL SALES OR PURCHASE TRANSACTIONS
    private int successfulTransactionCount;
    //KEEPS TRACK OF SUCCESSFUL GROUP TABLE SALES OR PURCHASE TRANSACTIONS
    private boolean successfulGroupTransaction;
    //KEEPS THE DATABASE HANDLER OBJECT
    private DatabaseHandler dbHandler = new DatabaseHandler();
    
    //LOADS CATEGORY NAMES
    public String[] loadCategoryNames() throws Exception {
        //GETS THE CATEGORY NAMES FROM DATABASE HANDLER
        LinkedList categoryList = dbHandler.loadCategoryNames();
        //CREATES A STRING ARRAY AS LONG AS THE LIST ABOVE
        String[] categoryArray = new String[categoryList.size()];
        //PUTS THE ITEM FROM THE LINKED LIST TO THE STRING ARRAY
        for (int i = 0; i < categoryList.size(); i++) {
            // THE CAST REQUIRES EVERY ELEMENT OF THE RAW LIST TO BE A STRING, OR IT THROWS
            // CLASSCASTEXCEPTION. AN EMPTY LIST GIVES AN EMPTY ARRAY, NOT NULL.
            categoryArray[i] = (String) categoryList.get(i);
        }
        //RETURN THE STRING ARRAY
        return categoryArray;
    }
    
    //LOADS ALL PRODUCT NAMES
    public String[] loadAllProductNames() throws Exception {
        //GETS ALL THE PRODUCT NAMES FROM THE DATABASE HANDLER
        LinkedList allProductList = dbHandler.loadAllProductNames();
        //CREATES A STRING ARRAY AS LONG AS THE LIST ABOVE
        String[] allProductArray = new String[allProductList.size()];
        //PUTS THE ITEM FROM THE LINKED LIST TO THE STRING ARRAY
        for (int i = 0; i < allProductList.size(); i++) {
            allProductArray[i] = (String) allProductList.get(i);
        }
        //RETURN THE STRING ARARY
        return allProductArray;
    }

    //LOADS THE PRODUCT NAMES
    public String[] loadProductNames() throws Exception {
        //GETS THE PRODUCT NAMES FROM THE DATABASE HANDLER
        LinkedList productList = dbHandler.loadProductNames();
        //CREATES A STRING ARRAY AS LONG AS THE LIST ABOVE
        String[] productArray = new String[productList.size()];
        //PUTS THE ITEM FROM THE LINKED LIST TO THE STRING ARRAY
        for (int i = 0; i < productList.size(); i++) {
            productArray[i] = (String) productList.get(i);
        }
        //RETURN THE STRING ARARY
        return productArray;
    }

    /**
     * THE NAME MUST END WITH ')' AND CARRY THE ID AFTER ITS LAST '('. FOR EXAMPLE, "ASPIRIN
     * (ID_42)" GIVES "ID_42" AND THEN 42. TEXT THAT DOES NOT REDUCE TO A LONG THROWS
     * NUMBERFORMATEXCEPTION. BECAUSE OF THE PARSE, ONLY A NUMBER IS JOINED INTO THE QUERY.
     */
    public Map loadAllProductData(String name) throws Exception {
        //GETS THE ID PART FROM THE SEARCH PRODUCT QUERY
        long id = Long.parseLong(name.substring(name.lastIndexOf("(") + 1, name.length() - 1).replace("ID_", "").trim());
        //CREATES THE QUERY TO GET PRODUCT INFORMATION FROM THE DATABASE
        String query = "select ID, BRAND_NAME, GENERIC_NAME, MANUFACTURER, DOSAGE_TYPE, STRENGTH from ALL_PRODUCTS where ID=" + id;
        //EXECUTES THE QUERY AND GETS THE QUERY RESULTS SAVED IN A HASHMAP
        Map productInfo = dbHandler.allProductQuery(query);
        //RETURN THE PRODUCT INFORMATION MAP
        return productInfo;
    }
    
    //LOADS THE PRODUCT DATA
    public Map loadProductData(String name, boolean excludeExpiredDates) throws Exception {
        //CREATES THE PRODUCT INFORMATION MAP
        Map productInfo = new HashMap();
        //CREATES THE EXPIRY DATE MAP
        Map expiryDates = new HashMap();
        //GETS THE ID PART FROM THE SEARCH PRODUCT QUERY
        long id = Long.parseLong(name.substring(name.lastIndexOf("(") + 1, name.length() - 1).replace("ID_", "").trim());
        //CREATES THE QUERY TO GET PRODUCT INFORMATION FROM THE DATABASE
        String query = "select PRODUCTS.ID, PRODUCTS.NAME, PRODUCTS.GENERIC_NAME, "
                + "SUPPLIERS.NAME as SUPPLIER_NAME, PRODUCTS.UNIT, PRODUCTS.STRENGTH,"
                + " PRODUCTS.SIZE, PRODUCTS.CURRENT_BUYING_PRICE, "
                + "PRODUCTS.CURRENT_SELLING_PRICE, PRODUCTS.LOCATION, PRODUCTS.PRODUCT_NOTE,"
                + " CATEGORIES.CATEGORY_NAME, PRODUCTS.ORIGIN, PRODUCTS.VAT, PRODUCTS.STOCK_LOW_THRESHOLD "
                + "from PRODUCTS join SUPPLIERS on PRODUCTS.SUPPLIER_ID=SUPPLIERS.ID"
                + " join CATEGORIES on PRODUCTS.CATEGORY_ID=CATEGORIES.ID where PRODUCTS.ID=" + id;
        //EXECUTES THE QUERY AND GETS THE QUERY RESULTS SAVED IN A PRODUCT OBJECT
        Product product = dbHandler.productQuery(query, excludeExpiredDates);
        //SWITCHES THE PRODUCT OBJECT LIST OF EXPIRY DATES INTO THE EXPIRY DATES MAP
        for (int i = 0; i < product.getExpiryDates().size(); i++) {
            // THE OUTER KEYS ARE THE LIST POSITIONS 0 TO N-1 AS INTEGERS, SO CALLERS CAN LOOK UP
            // BATCHES BY INDEX IN THE ORDER THE HANDLER RETURNED THEM. EACH BATCH GETS ITS OWN
            // INNER MAP.
            Map edInfo = new HashMap();
            Expiry_Date ed = (Expiry_Date) product.getExpiryDates().get(i);
            edInfo.put("PRODUCT_ID", ed.getProductId());
            edInfo.put("EXPIRY_DATE", ed.getExpiryDate());
            edInfo.put("BUYING_DATE", ed.getBuyingDate());
            edInfo.put("AMOUNT", ed.getAmount());
            edInfo.put("BUYING_PRICE", ed.getBuyingPrice());
            edInfo.put("BATCH_NO", ed.getBatchNo());
            expiryDates.put(i, edInfo);
        }
        //SWITCHES THE PRODUCT OBJECT INTO THE PRODUCT INFORMATION MAP
        productInfo.put("ID", product.getId());
        productInfo.put("NAME", product.getName());
        productInfo.put("GENERIC_NAME", product.getGenericName());
        productInfo.put("SUPPLIER_NAME", product.getSupplierName());
        productInfo.put("UNIT", product.getUnit());
        productInfo.put("STRENGTH", product.getStrength());
        productInfo.put("SIZE", product.getSize());
        productInfo.put("CURRENT_BUYING_PRICE", product.getCurrentBuyingPrice());
        productInfo.put("CURRENT_SELLING_PRICE", product.getCurrentSellingPrice());
        productInfo.put("LOCATION", product.getLocation());
        productInfo.put("PRODUCT_NOTE", product.getProductNote());
        productInfo.put("CATEGORY_NAME", product.getCategoryName());
        productInfo.put("ORIGIN", product.getOrgin());
        productInfo.put("VAT", product.getVat());
        productInfo.put("STOCK_LOW_THRESHOLD", product.getStockLowThreshold());
        productInfo.put("EXPIRY_DATES", expiryDates);
        //RETURN THE PRODUCT INFORMATION MAP
        return productInfo;
    }

    //DELETES A BATCH OF A PRODUCT FROM THE DATABASE
    public boolean deleteBatchOfProduct(Map dateMap, boolean deleteAllBatches) throws Exception {
        //GET EXPIRY DATE PART FROM THE GIVEN MAP
        String edate = String.valueOf(dateMap.get("EXPIRY_DATE"));
        //GET PRODUCT ID PART FROM THE GIVEN MAP
        int product_id = Integer.parseInt(String.valueOf(dateMap.get("PRODUCT_ID")));
        //CREATE A QUERY
        String query = "";
        //IF ALL BATCHES ARE SAID TO BE DELETED
        if (deleteAllBatches) {
            // EVERY EXPIRY DATE ROW OF THE PRODUCT IS REMOVED. THE EXPIRY DATE READ FROM THE MAP
            // IS NOT USED ON THIS PATH.
            query = String.format("delete from EXPIRY_DATES where PRODUCT_ID=%d", product_id);
        }//IF A PARTICULAR BATCH PROVIDED TO BE DELETED
        else {
            // THE DATE IS QUOTE-ESCAPED AND MUST MATCH THE STORED TEXT EXACTLY. PRODUCT_ID WAS
            // PARSED TO AN INT, SO ONLY DIGITS REACH %d.
            query = String.format("delete from EXPIRY_DATES where PRODUCT_ID=%d and EXPIRY_DATE='%s'", product_id, escapeSql(edate));
        }
        //SENDS THE QUERY TO DATABASE HANDLER TO EXECUTE
        int result = dbHandler.addEditDeleteQuery(query);
        //IF THE QUERY DELETED AT LEAST ONE ROW
        if (result >= 1) {
            // DELETING ALL BATCHES MAY REMOVE SEVERAL ROWS, SO ANY POSITIVE COUNT IS A SUCCESS. A
            // PRODUCT WITHOUT BATCHES, OR A DATE THAT MATCHES NO ROW, RETURNS FALSE.
            return true;
        }
        //IF THE QUERY DID NOT DELETE ANY ROW
        return false;
    }

    //LOADS THE PRODUCT NAMES THAT MATCHES THE PROVIDED SEARCH TEXT
    public String[] loadSearchProducts(String searchText) throws Exception {
        LinkedList productList = dbHandler.loadSearchProductNames(searchText);
        String[] productArray = new String[productList.size()];
        for (int i = 0; i < productList.size(); i++) {
            productArray[i] = (String) productList.get(i);
        }
        return productArray;
    }
    
    //LOADS THE SUPPLIER NAMES THAT MATCHES THE PROVIDED SEARCH TEXT INTO THE ADD PRODUCT DIALOG
    public String[] loadSuppliersIntoDialog(String searchText) throws Exception {
        LinkedList suppliersList = dbHandler.loadSearchSuppliersNames(searchText);
        String[] suppliersArray = new String[suppliersList.size()];
        for (int i = 0; i < suppliersList.size(); i++) {
            suppliersArray[i] = (String) suppliersList.get(i);
        }
        return suppliersArray;
    }
    
    //LOADS THE PRODUCT NAMES THAT MATCHES THE PROVIDED SEARCH TEXT INTO THE ADD PRODUCT DIALOG
    public String[] loadProductsIntoDialog(String searchText) throws Exception {
        LinkedList productList = dbHandler.loadSearchDialogProductNames(searchText);
        String[] productArray = new String[productList.size()];
        for (int i = 0; i < productList.size(); i++) {
            productArray[i] = (String) productList.get(i);
        }
        return productArray;
    }

    //SETS THE MESSAGE DISPATCHER OBJECT
    public void setMessageDispatcher(MessageDispatcher md) {
        messageDispatcher = md;
    }

    //EDITS THE PRODUCT INFORMATION
    public boolean editProductInformation(Map editted) throws Exception {
        //GETS THE EDITED DATA FROM THE MAP
        int id = Integer.valueOf(String.valueOf(editted.get("ID")));
        // STRING.VALUEOF TURNS A MISSING KEY INTO THE FOUR-LETTER TEXT "null". THAT TEXT IS STORED
        // AS THE WORD ITSELF, NOT AS SQL NULL.
        String tempName = String.valueOf(editted.get("EDITTED_NAME"));
        String tempGenericName = String.valueOf(editted.get("EDITTED_GENERIC_NAME"));
        // THE SUPPLIER AND CATEGORY ARE LOOKED UP BY NAME IN SUBQUERIES. A NAME MATCHING NO ROW
        // MAKES ITS SUBQUERY YIELD NULL. A NAME MATCHING SEVERAL ROWS MAKES THE STATEMENT FAIL.
        String tempSupplierName = String.valueOf(editted.get("EDITTED_SUPPLIER_NAME"));
        String tempUnit = String.valueOf(editted.get("EDITTED_UNIT"));
        String tempStrength = String.valueOf(editted.get("EDITTED_STRENGTH"));
        String tempSize = String.valueOf(editted.get("EDITTED_SIZE"));
        // BLANK OR WHITESPACE-ONLY PRICE TEXT BECOMES 0. THE PRICE IS LATER WRITTEN WITH %f UNDER
        // LOCALE.ROOT, WHICH ALWAYS USES A '.' DECIMAL POINT WHATEVER THE DEFAULT LOCALE IS. IT
        // ALWAYS HAS SIX DECIMALS, SO 12.5 IS WRITTEN AS 12.500000 AND DIGITS PAST THE SIXTH ARE
        // ROUNDED.
        BigDecimal bPrice = convertStringToBigDecimal(String.valueOf(editted.get("EDITTED_BUYING_PRICE")));
        BigDecimal sPrice = convertStringToBigDecimal(String.valueOf(editted.get("EDITTED_SELLING_PRICE")));
        String tempLocation = String.valueOf(editted.get("EDITTED_LOCATION"));
        String tempNote = String.valueOf(editted.get("EDITTED_NOTE"));
        String tempCategoryName = String.valueOf(editted.get("EDITTED_CATEGORY_NAME"));
        String tempOrgin = String.valueOf(editted.get("EDITTED_ORIGIN"));
        BigDecimal tempVat = convertStringToBigDecimal(String.valueOf(editted.get("EDITTED_VAT")));
        BigDecimal tempStockLowThreshold = convertStringToBigDecimal(String.valueOf(editted.get("EDITTED_STOCK_LOW_THRESHOLD")));
        //CREATES THE QUERY WITH GIVEN VARIABLES
        String query = String.format(Locale.ROOT, "update PRODUCTS set NAME='%s', GENERIC_NAME='%s', SUPPLIER_ID=(select ID from SUPPLIERS where NAME='%s'), "
                + "UNIT='%s', STRENGTH='%s', SIZE='%s', CURRENT_BUYING_PRICE=%f, CURRENT_SELLING_PRICE=%f, LOCATION='%s', "
                + "PRODUCT_NOTE='%s', CATEGORY_ID=(select ID from CATEGORIES where CATEGORY_NAME='%s'), ORIGIN='%s', VAT=%f, "
                + "STOCK_LOW_THRESHOLD=%f where ID=%d", escapeSql(tempName), escapeSql(tempGenericName), escapeSql(tempSupplierName),
                escapeSql(tempUnit), escapeSql(tempStrength), escapeSql(tempSize),
                bPrice, sPrice, escapeSql(tempLocation), escapeSql(tempNote), escapeSql(tempCategoryName), escapeSql(tempOrgin),
                tempVat, tempStockLowThreshold, id);
        //SENDS THE QUERY TO DATABASE HANDLER UPDATING AND RETURNS THE RESULT INDICATING THE NUMBER OF ROWS UPDATED
        int result = dbHandler.addEditDeleteQuery(query);
        //IF EXACTLY ONE ROW IS UPDATED INDICATING SUCCESSFUL UPDATION
        if (result == 1) {
            return true;
        }//IF UPDATION IS FAILED
        return false;
    }

    //ADDS A NEW PRODUCT
    public boolean addNewProduct(Map newMap) throws Exception {
        //GETS THE NEW PRODUCT DATA FROM THE MAP
        String new_name = String.valueOf(newMap.get("NEW_NAME"));
        String new_generic_name = String.valueOf(newMap.get("NEW_GENERIC_NAME"));
        // THE SUPPLIER AND CATEGORY ARE LOOKED UP BY NAME IN SUBQUERIES. A NAME MATCHING NO ROW
        // MAKES ITS SUBQUERY YIELD NULL. A NAME MATCHING SEVERAL ROWS MAKES THE STATEMENT FAIL.
        String new_supplier_name = String.valueOf(newMap.get("NEW_SUPPLIER_NAME"));
        String new_unit = String.valueOf(newMap.get("NEW_UNIT"));
        String new_strength = String.valueOf(newMap.get("NEW_STRENGTH"));
        String new_size = String.valueOf(newMap.get("NEW_SIZE"));
        // BLANK OR WHITESPACE-ONLY PRICE TEXT BECOMES 0. THE VALUE IS WRITTEN WITH %f UNDER
        // LOCALE.ROOT, SO IT ALWAYS HAS A '.' DECIMAL POINT AND SIX DECIMALS.
        BigDecimal new_bPrice = convertStringToBigDecimal(String.valueOf(newMap.get("NEW_BUYING_PRICE")));
        BigDecimal new_sPrice = convertStringToBigDecimal(String.valueOf(newMap.get("NEW_SELLING_PRICE")));
        String new_location = String.valueOf(newMap.get("NEW_LOCATION"));
        String new_note = String.valueOf(newMap.get("NEW_NOTE"));
        String new_category_name = String.valueOf(newMap.get("NEW_CATEGORY_NAME"));
        String new_origin = String.valueOf(newMap.get("NEW_ORIGIN"));
        BigDecimal new_vat = convertStringToBigDecimal(String.valueOf(newMap.get("NEW_VAT")));
        BigDecimal new_stock_low_threshold = convertStringToBigDecimal(String.valueOf(newMap.get("NEW_STOCK_LOW_THRESHOLD")));
        //CREATES THE QUERY INTP INSERT NEW DATA
        String query = String.format(Locale.ROOT, "insert into PRODUCTS (NAME, GENERIC_NAME, SUPPLIER_ID, UNIT, STRENGTH, SIZE, CURRENT_BUYING_PRICE, CURRENT_SELLING_PRICE, "
                + "LOCATION, PRODUCT_NOTE, CATEGORY_ID, ORIGIN, VAT, STOCK_LOW_THRESHOLD ) values ('%s', '%s', (select ID from SUPPLIERS where NAME='%s'), '%s', '%s', '%s', %f, %f,"
                + "'%s', '%s', (select ID from CATEGORIES where CATEGORY_NAME='%s'), '%s', %f, %f )", escapeSql(new_name), escapeSql(new_generic_name),
                escapeSql(new_supplier_name), escapeSql(new_unit), escapeSql(new_strength), escapeSql(new_size), new_bPrice, new_sPrice,
                escapeSql(new_location), escapeSql(new_note), escapeSql(new_category_name), escapeSql(new_origin), new_vat, new_stock_low_threshold);
        //EXECUTES THE QUERY AND RETURNS NUMBER OF INSERTED ROWS
        int result = dbHandler.addEditDeleteQuery(query);
        //NEW PRODUCT ADDED SUCCESSFULLY
        if (result == 1) {
            return true;
        }
        //PRODUCT ADDITION UNSUCCESSFUL
        return false;
    }

    //CONVERTS A STRING REPRESENTATION OF A NUMBER TO A BIG DECIMAL OBJECT
    //IF THE NUMBER IS STRINGED EMPTY IN THE GIVEN STRING, A 0 IS CONVERTED TO A BIG DECMIAL OBJECT
    private BigDecimal convertStringToBigDecimal(String str) {
        // TRIMMING FIRST MAKES "  " COUNT AS EMPTY, AND " 3.50 " PARSES AS 3.50. A NULL VALUE
        // REACHES HERE AS THE TEXT "null" AND THROWS NUMBERFORMATEXCEPTION, AS DOES ANY OTHER
        // NON-NUMERIC TEXT.
        str = str.trim();
        BigDecimal num = str.equals("") ? new BigDecimal(0) : new BigDecimal(str);
        return num;
    }

    //DOUBLES SINGLE QUOTES SO THE TEXT STAYS INSIDE ITS SQL STRING LITERAL
    private String escapeSql(String str) {
        // FOR EXAMPLE, DOCTOR'S NOTE BECOMES DOCTOR''S NOTE. NO OTHER CHARACTER IS CHANGED.
        return str.replace("'", "''");
    }

    //ADDS THE SUPPLIED PURCHASE TRANSACTIONS INTO DATABASE
    public boolean addBatchPurchaseTransactions(Map newPurchaseMaps, Map groupMap) throws Exception {
        // THE COUNTERS ARE FIELDS AND NOT LOCALS BECAUSE THE LAMBDA BELOW CANNOT ASSIGN LOCAL
        // VARIABLES. THEY MUST BE RESET HERE BECAUSE THEY KEEP THEIR VALUES BETWEEN CALLS. AN
        // EMPTY PURCHASE MAP LEAVES THE COUNT AT 0, WHICH EQUALS THE SIZE, SO ONLY THE GROUP ROW
        // IS WRITTEN.
        successfulTransactionCount = 0;
        successfulGroupTransaction = false;
        //CREATES A DATABASE CONNECTION
        Connection connection = DriverManager.getConnection(DatabaseHandler.DATABASE_URL);
        //SETS AUTO COMMIT TO FALSE
        connection.setAutoCommit(false);
        //ADDS THE INDIVIDUAL PURCHASE TRANSACTIONS
        newPurchaseMaps.forEach((k, v) -> {
            // EVERY ITEM IS WRITTEN THROUGH THE ONE CONNECTION WHOSE AUTO COMMIT IS OFF, SO THE
            // COMMIT OR ROLLBACK BELOW COVERS ALL ITEMS TOGETHER. AN ITEM THAT RETURNS FALSE IS
            // SIMPLY NOT COUNTED. AN ITEM THAT THROWS IS LOGGED HERE AND DOES NOT STOP THE
            // REMAINING ITEMS.
            try {
                //CASTS THE VALUE OBJECT TO HASH MAP OBJECT
                HashMap vmap = (HashMap) v;
                //ADDS THE INDIVIDUAL PURCHASE TRANSACTIONS SAVING THE RESULT IN A BOOLEAN VARIABLE
                boolean successful = addIndividualPurchaseTransaction(vmap, connection);
                //IF TRANSACTION IS SUCCESSFUL
                if (successful) {
                    successfulTransactionCount++;
                }
            } //CATCHES THE EXCEPTION, PRINTS IT AND SETS SUCCESSFULL TRANSACTION COUNT TO A NEGATIVE VALUE INDICATING FAILED TRANSACTION
            catch (Exception ex1) {
                System.err.println(ex1.getMessage());
                ex1.printStackTrace();
                // MIN_VALUE IS FAR BELOW ANY REACHABLE COUNT, SO LATER SUCCESSFUL ITEMS CAN NEVER
                // INCREMENT IT BACK UP TO THE MAP SIZE. ONE FAILED ITEM THEREFORE SKIPS THE GROUP
                // ROW AND FORCES THE ROLLBACK BELOW.
                successfulTransactionCount = Integer.MIN_VALUE;
            }
        });
        //IF ALL INDIVIDUAL PURCHASE TRANSACTIONS ARE SUCCESSFUL, THEN ADDS THE GROUP PURCHASE TRANSACTION INFORMATION
        if (successfulTransactionCount == newPurchaseMaps.size()) {
            // THE GROUP ROW IS WRITTEN ONLY AFTER EVERY ITEM ROW HAS SUCCEEDED, AND ON THE SAME
            // CONNECTION. IF IT FAILS, THE FLAG STAYS FALSE AND THE ITEM ROWS ALREADY WRITTEN ARE
            // ROLLED BACK WITH IT.
            try {
                //ADDS THE GROUP PURCHASE TRANSACTION INFORMATION
                successfulGroupTransaction = addGroupPurchaseTransaction(groupMap, connection);
            } //CATCHES THE EXCEPTION, PRINTS IT AND SETS THE SUCCESSFUL GROUP TRANSACTION TO FALSE INDICATING FAILED TRANSACTION
            catch (Exception ex) {
                System.err.println(ex.getMessage());
                ex.printStackTrace();
                successfulGroupTransaction = false;
            }
        }
        //IF ALL INDIVIDUAL PURCHASE TRANSACTIONS ARE SUCCESSFUL AND THE GROUP TRANSACTION IS SUCCESSFUL
        if (successfulTransactionCount == newPurchaseMaps.size() && successfulGroupTransaction) {
            //COMMITS THE DATABASE TRANSACTIONS
            connection.commit();
            //SET AUTO COMMIT TO TRUE
            connection.setAutoCommit(true);
            dbHandler.shutDownDatabase();
            //RETURNS SUCCESSFUL RESULT
            return true;
        } else {
            //IF THE TRANSACTION IS FAILED, IT CLEANS UP DATABASE EVENTS
            //ROLLING BACK
            connection.rollback();
            //SET AUTO COMMIT TO TRUE
            connection.setAutoCommit(true);
            dbHandler.shutDownDatabase();
            //RETURNS UNSUCCESSFUL RESULT
            return false;
        }
    }

    //ADDS THE SUPPLIED INDIVIDUAL PURCHASE TRANSACTION INTO DATABASE
    public boolean addIndividualPurchaseTransaction(Map newPurchaseMap, Connection connection) throws Exception {
        //GETS THE NEW PURCHASE DATA FROM THE NEW PURCHASE MAP
        int pid = Integer.valueOf(String.valueOf(newPurchaseMap.get("PRODUCT_ID")));
        // AMOUNT AND THE PRICES MUST ALREADY BE BIGDECIMAL OBJECTS. ANY OTHER TYPE THROWS
        // CLASSCASTEXCEPTION HERE, AND THE BATCH CALLER THEN ROLLS BACK EVERY ITEM.
        BigDecimal amount = (BigDecimal) newPurchaseMap.get("AMOUNT");
        BigDecimal unit_price = (BigDecimal) newPurchaseMap.get("UNIT_PRICE");
        BigDecimal total_price = (BigDecimal) newPurchaseMap.get("ITEM_TOTAL_PRICE");
        // IDS MAY ARRIVE AS ANY OBJECT WHOSE TEXT IS AN INTEGER, SUCH AS 42 OR "42". A MISSING KEY
        // BECOMES THE TEXT "null" AND THROWS NUMBERFORMATEXCEPTION.
        int eid = Integer.valueOf(String.valueOf(newPurchaseMap.get("EMPLOYEE_ID")));
        String edate = String.valueOf(newPurchaseMap.get("EXPIRY_DATE"));
        String batch = String.valueOf(newPurchaseMap.get("BATCH_NO"));
        String invoice = String.valueOf(newPurchaseMap.get("INVOICE_NUMBER"));
        //CREATES THE NEEDED QUERY TO INSERT THE PURCHASE TRANSACTION DATA
        String query = String.format(Locale.ROOT, "insert into PURCHASE_TRANSACTIONS (PRODUCT_ID, INVOICE_NUMBER, AMOUNT, UNIT_PRICE, ITEM_TOTAL_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, TRANSACTION_TIME, EXPIRY_DATE, BATCH_NO) "
                + "values (%d, '%s', %f, %f, %f, %d, CURRENT_DATE, CURRENT_TIME, '%s', '%s')", pid, escapeSql(invoice), amount, unit_price, total_price, eid,
                escapeSql(edate), escapeSql(batch));
        //SENDS THE QUERY TO DATABASE HANDLER TO EXECUTE AND GETS THE RESULT, I.E. NUMBER OF ROWS INSERTED
        int result = dbHandler.salesAndPurchaseTransactionHandler(query, connection);
        //IF THE INSERTION WAS SUCCESSFUL, DATA UPDATION WIL CONTINUE
        if (result == 1) {
            //CHECKS WITH DATABASE HANDLER IF THERE ALREADY EXISTS AN EXPIRY DATE ENTRY
            query = String.format("select count(*) as NUM from EXPIRY_DATES where PRODUCT_ID=%d and EXPIRY_DATE='%s'", pid, escapeSql(edate));
            // THE EXISTING ROW IS FOUND BY PRODUCT AND EXPIRY DATE ONLY, NOT BY BATCH NUMBER. A
            // NEW BATCH THAT SHARES A KNOWN EXPIRY DATE IS MERGED INTO THAT ROW AND KEEPS THE
            // OLDER BATCH_NO. THE MERGE ADDS TO THE STOCK AND REPLACES BUYING_PRICE WITH THIS UNIT
            // PRICE. FOR EXAMPLE, 40 IN STOCK PLUS 10 BOUGHT GIVES 50 AT THE NEW PRICE.
            boolean expiry_date_exists = dbHandler.expiryDateExists(query, connection);
            //IF AN EXPIRY DATE ALREADY EXISTS
            if (expiry_date_exists) {
                //CREATES A QUERY TO UPDATE THE EXISTING EXPIRY DATE ROW
                query = String.format(Locale.ROOT, "update EXPIRY_DATES set BUYING_DATE=CURRENT_DATE, AMOUNT=AMOUNT+%f, "
                        + "BUYING_PRICE=%f where PRODUCT_ID=%d and EXPIRY_DATE='%s'", amount, unit_price, pid, escapeSql(edate));
                //SENDS THE QUERY TO DATABASE HANDLER TO EXECUTE AND GETS THE RESULT, I.E. NUMBER OF ROWS UPDATED
                int updated = dbHandler.salesAndPurchaseTransactionHandler(query, connection);
                //SUCCESSFUL UPDATION
                if (updated == 1) {
                    return true;
                }//IF UPDATION FAILED
                // ANY UPDATE COUNT OTHER THAN ONE RETURNS FALSE. THE PURCHASE ROW INSERTED ABOVE
                // IS STILL UNCOMMITTED, AND THE BATCH CALLER ROLLS IT BACK.
                return false;
            }//IF THERE DOES NOT EXIST A ROW WITH THE GIVEN EXPIRY DATE
            else {
                //CREATES A QUERY TO INSERT A NEW EXPIRY DATE ROW
                query = String.format(Locale.ROOT, "insert into EXPIRY_DATES (PRODUCT_ID, BATCH_NO,EXPIRY_DATE, BUYING_DATE, AMOUNT, "
                        + "BUYING_PRICE) values (%d, '%s','%s', CURRENT_DATE, %f, %f)", pid, escapeSql(batch), escapeSql(edate), amount, unit_price);
                //SENDS THE QUERY TO BE EXECUTED BY DATABASE HANDLER AND GETS THE NUMBER OF INSERTED ROWS
                int inserted = dbHandler.salesAndPurchaseTransactionHandler(query, connection);
                //SUCCESSFUL INSERTION
                if (inserted == 1) {
                    return true;
                }//IF THE INSERTION FAILED
                return false;
            }
        }//IF THE INDIVIDUAL PURCHASE TRANSACTION INSERTION FAILED
        return false;
    }

    //ADDS THE GROUP LEVEL PURCHASE INFORMATION OF A PURCHASE TRANSACTION
    public boolean addGroupPurchaseTransaction(Map groupPurchaseMap, Connection connection) throws Exception {
        //GETS THE GROUP PURCHASE DATA FROM THE GROUP PURCHASE MAP
        String invoice = String.valueOf(groupPurchaseMap.get("INVOICE_NUMBER"));
        // THE AMOUNTS MUST ALREADY BE BIGDECIMAL OBJECTS. A MISSING DUE NOTE OR REMINDER DATE IS
        // WRITTEN AS THE TEXT "null". THE REMINDER DATE IS INSERTED AS QUOTED TEXT.
        BigDecimal total_price = (BigDecimal) groupPurchaseMap.get("TOTAL_PRICE");
        BigDecimal discount = (BigDecimal) groupPurchaseMap.get("DISCOUNT");
        BigDecimal net_total_price = (BigDecimal) groupPurchaseMap.get("NET_TOTAL_PRICE");
        BigDecimal paid = (BigDecimal) groupPurchaseMap.get("PAID");
        BigDecimal due_amout = (BigDecimal) groupPurchaseMap.get("DUE_AMOUNT");
        String due_note = String.valueOf(groupPurchaseMap.get("DUE_NOTE"));
        String reminder_date = String.valueOf(groupPurchaseMap.get("REMINDER_DATE"));
        int eid = Integer.valueOf(String.valueOf(groupPurchaseMap.get("EMPLOYEE_ID")));
        //CREATES AN INSERT QUERY TO INERT THE GRIVEN DATA TO DATABASE
        String query = String.format(Locale.ROOT, "insert into PURCHASE_GROUP_TRANSACTIONS (INVOICE_NUMBER, TOTAL_PRICE, DISCOUNT, NET_TOTAL_PRICE, "
                + "PAID, DUE_AMOUNT, DUE_NOTE, TRANSACTION_DATE, TRANSACTION_TIME, REMINDER_DATE, EMPLOYEE_ID) values ('%s', %f, %f, %f, %f, %f, '%s', "
                + "CURRENT_DATE, CURRENT_TIME, '%s', %d)", escapeSql(invoice), total_price, discount, net_total_price,
                paid, due_amout, escapeSql(due_note), escapeSql(reminder_date), eid);
        //SENDS THE QUERY TO DATABASE HANDLER TO EXECUTE AND GETS THE RESULT, I.E. NUMBER OF ROWS INSERTED
        int result = dbHandler.salesAndPurchaseTransactionHandler(query, connection);
        //IF THE INSERTION WAS SUCCESSFUL
        if (result == 1) {
            return true;
        }//IF THE INSERTION WAS UNSUCCESSFUL
        return false;
    }

    //ADDS THE SUPPLIED SALES TRANSACTIONS INTO DATABASE
    public boolean addBatchSaleTransactions(Map newSalesMaps, Map groupMap) throws Exception {
        // THE COUNTERS ARE FIELDS AND NOT LOCALS BECAUSE THE LAMBDA BELOW CANNOT ASSIGN LOCAL
        // VARIABLES. THEY MUST BE RESET HERE BECAUSE THEY KEEP THEIR VALUES BETWEEN CALLS. AN
        // EMPTY SALES MAP LEAVES THE COUNT AT 0, WHICH EQUALS THE SIZE, SO ONLY THE GROUP ROW IS
        // WRITTEN.
        successfulTransactionCount = 0;
        successfulGroupTransaction = false;
        //CREATES A DATABASE CONNECTION
        Connection connection = DriverManager.getConnection(DatabaseHandler.DATABASE_URL);
        //SETS AUTO COMMIT TO FALSE
        connection.setAutoCommit(false);
        //ADDS THE INDIVIDUAL SALES TRANSACTIONS
        newSalesMaps.forEach((k, v) -> {
            // EVERY ITEM IS WRITTEN THROUGH THE ONE CONNECTION WHOSE AUTO COMMIT IS OFF, SO THE
            // COMMIT OR ROLLBACK BELOW COVERS ALL ITEMS TOGETHER. AN ITEM THAT RETURNS FALSE IS
            // SIMPLY NOT COUNTED. AN ITEM THAT THROWS IS LOGGED HERE AND DOES NOT STOP THE
            // REMAINING ITEMS.
            try {
                //CASTS THE VALUE OBJECT TO HASH MAP OBJECT
                HashMap vmap = (HashMap) v;
                //ADDS THE INDIVIDUAL SALES TRANSACTIONS SAVING THE RESULT IN A BOOLEAN VARIABLE
                boolean successful = addIndividualSalesTransaction(vmap, connection);
                //IF TRANSACTION IS SUCCESSFUL
                if (successful) {
                    successfulTransactionCount++;
                }
            } //CATCHES THE EXCEPTION, PRINTS IT AND SETS SUCCESSFULL TRANSACTION COUNT TO A NEGATIVE VALUE INDICATING FAILED TRANSACTION
            catch (Exception ex1) {
                System.err.println(ex1.getMessage());
                ex1.printStackTrace();
                // MIN_VALUE IS FAR BELOW ANY REACHABLE COUNT, SO LATER SUCCESSFUL ITEMS CAN NEVER
                // INCREMENT IT BACK UP TO THE MAP SIZE. ONE FAILED ITEM THEREFORE SKIPS THE GROUP
                // ROW AND FORCES THE ROLLBACK BELOW.
                successfulTransactionCount = Integer.MIN_VALUE;
            }
        });
        //IF ALL INDIVIDUAL SALES TRANSACTIONS ARE SUCCESSFUL, THEN ADDS THE GROUP SALES TRANSACTION INFORMATION
        if (successfulTransactionCount == newSalesMaps.size()) {
            // THE GROUP ROW IS WRITTEN ONLY AFTER EVERY ITEM ROW HAS SUCCEEDED, AND ON THE SAME
            // CONNECTION. IF IT FAILS, THE FLAG STAYS FALSE AND THE ITEM ROWS AND STOCK DECREMENTS
            // ALREADY WRITTEN ARE ROLLED BACK WITH IT.
            try {
                //ADDS THE GROUP SALES TRANSACTION INFORMATION
                successfulGroupTransaction = addGroupSalesTransaction(groupMap, connection);
            } //CATCHES THE EXCEPTION, PRINTS IT AND SETS THE SUCCESSFUL GROUP TRANSACTION TO FALSE INDICATING FAILED TRANSACTION
            catch (Exception ex) {
                System.err.println(ex.getMessage());
                ex.printStackTrace();
                successfulGroupTransaction = false;
            }
        }
        //IF ALL INDIVIDUAL SALES TRANSACTIONS ARE SUCCESSFUL AND THE GROUP TRANSACTION IS SUCCESSFUL
        if (successfulTransactionCount == newSalesMaps.size() && successfulGroupTransaction) {
            //COMMITS THE DATABASE TRANSACTIONS
            connection.commit();
            //SET AUTO COMMIT TO TRUE
            connection.setAutoCommit(true);
            dbHandler.shutDownDatabase();
            //RETURNS SUCCESSFUL RESULT
            return true;
        } else {
            //IF THE TRANSACTION IS FAILED, IT CLEANS UP DATABASE EVENTS
            //ROLLING BACK
            connection.rollback();
            //SET AUTO COMMIT TO TRUE
            connection.setAutoCommit(true);
            dbHandler.shutDownDatabase();
            //RETURNS UNSUCCESSFUL RESULT
            return false;
        }
    }

    //ADDS THE SUPPLIED INDIVIDUAL SALES TRANSACTION INTO DATABASE
    public boolean addIndividualSalesTransaction(Map newSalesMap, Connection connection) throws Exception {
        //GETS THE NEW SALES DATA FROM THE NEW SALES MAP
        String invoice = String.valueOf(newSalesMap.get("INVOICE_NUMBER"));
        // IDS MAY ARRIVE AS ANY OBJECT WHOSE TEXT IS AN INTEGER, SUCH AS 42 OR "42". A MISSING KEY
        // BECOMES THE TEXT "null" AND THROWS NUMBERFORMATEXCEPTION.
        int pid = Integer.valueOf(String.valueOf(newSalesMap.get("PRODUCT_ID")));
        BigDecimal amount = (BigDecimal) newSalesMap.get("AMOUNT");
        BigDecimal unit_price = (BigDecimal) newSalesMap.get("UNIT_PRICE");
        BigDecimal vat_per_amount = (BigDecimal) newSalesMap.get("VAT_PER_AMOUNT");
        BigDecimal item_net_price = (BigDecimal) newSalesMap.get("ITEM_NET_PRICE");
        int eid = Integer.valueOf(String.valueOf(newSalesMap.get("EMPLOYEE_ID")));
        // THIS TEXT MUST MATCH THE STORED EXPIRY_DATE EXACTLY, BECAUSE IT PICKS THE STOCK ROW THE
        // SOLD AMOUNT IS SUBTRACTED FROM. FOR EXAMPLE, SELLING 8 FROM A ROW HOLDING 50 LEAVES 42.
        String edate = String.valueOf(newSalesMap.get("EXPIRY_DATE"));
        String batch = String.valueOf(newSalesMap.get("BATCH_NO"));
        //CREATES THE NEEDED QUERY TO INSERT THE SALES TRANSCATION DATA
        String query = String.format(Locale.ROOT, "insert into SALES_TRANSACTIONS (PRODUCT_ID, INVOICE_NUMBER, AMOUNT, UNIT_PRICE, VAT_PER_AMOUNT, "
                + "ITEM_NET_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, TRANSACTION_TIME, EXPIRY_DATE, BATCH_NO) "
                + "values (%d, '%s', %f, %f, %f, %f, %d, CURRENT_DATE, CURRENT_TIME, '%s', '%s')", pid, escapeSql(invoice),
                amount, unit_price, vat_per_amount, item_net_price, eid, escapeSql(edate), escapeSql(batch));
        //SENDS THE QUERY TO DATABASE HANDLER TO EXECUTE AND GETS THE RESULT, I.E. NUMBER OF ROWS INSERTED
        int result = dbHandler.salesAndPurchaseTransactionHandler(query, connection);
        //IF THE INSERTION WAS SUCCESSFUL, DATA UPDATION WIL CONTINUE
        if (result == 1) {
            //UPDATES THE EXISTING EXPIRY DATE ROW
            query = String.format(Locale.ROOT, "update EXPIRY_DATES set AMOUNT=AMOUNT-%f where PRODUCT_ID=%d and EXPIRY_DATE='%s'", amount, pid, escapeSql(edate));
            //SENDS THE QUERY TO DATABASE HANDLER TO EXECUTE AND GETS THE RESULT, I.E. NUMBER OF ROWS UPDATED
            int updated = dbHandler.salesAndPurchaseTransactionHandler(query, connection);
            //SUCCESSFUL UPDATION
            if (updated == 1) {
                return true;
            }//IF UPDATION FAILED
            // ZERO ROWS MEANS THERE IS NO STOCK ROW FOR THIS PRODUCT AND EXPIRY DATE. THE FALSE
            // RESULT MAKES THE BATCH CALLER ROLL BACK THE SALES ROW INSERTED ABOVE.
            return false;
        }//IF THE INDIVIDUAL SALES TRANSACTION INSERTION FAILED
        return false;
    }

    //ADDS THE GROUP LEVEL SALES INFORMATION OF A SALES TRANSACTION
    public boolean addGroupSalesTransaction(Map groupSalesMap, Connection connection) throws Exception {
        //GETS THE GROUP SALES DATA FROM THE GROUP SALES MAP
        String invoice = String.valueOf(groupSalesMap.get("INVOICE_NUMBER"));
        // THE AMOUNTS MUST ALREADY BE BIGDECIMAL OBJECTS. MISSING CUSTOMER FIELDS, THE DUE NOTE OR
        // THE REMINDER DATE ARE WRITTEN AS THE TEXT "null".
        BigDecimal total_price = (BigDecimal) groupSalesMap.get("TOTAL_PRICE");
        BigDecimal total_vat_amount = (BigDecimal) groupSalesMap.get("TOTAL_VAT_AMOUNT");
        BigDecimal discount = (BigDecimal) groupSalesMap.get("DISCOUNT");
        BigDecimal net_total_price = (BigDecimal) groupSalesMap.get("NET_TOTAL_PRICE");
        BigDecimal paid = (BigDecimal) groupSalesMap.get("PAID");
        BigDecimal due_amout = (BigDecimal) groupSalesMap.get("DUE_AMOUNT");
        String cname = String.valueOf(groupSalesMap.get("CUSTOMER_NAME"));
        String cphone = String.valueOf(groupSalesMap.get("CUSTOMER_PHONE"));
        String caddress = String.valueOf(groupSalesMap.get("CUSTOMER_ADDRESS"));
        String cemail = String.valueOf(groupSalesMap.get("CUSTOMER_EMAIL"));
        String due_note = String.valueOf(groupSalesMap.get("DUE_NOTE"));
        String reminder_date = String.valueOf(groupSalesMap.get("REMINDER_DATE"));
        int eid = Integer.valueOf(String.valueOf(groupSalesMap.get("EMPLOYEE_ID")));
        //CREATES AN INSERT QUERY TO INERT THE GRIVEN DATA TO DATABASE
        String query = String.format(Locale.ROOT, "insert into SALES_GROUP_TRANSACTIONS (INVOICE_NUMBER, TOTAL_PRICE, TOTAL_VAT_AMOUNT, DISCOUNT, "
                + "NET_TOTAL_PRICE, PAID, DUE_AMOUNT, CUSTOMER_NAME, CUSTOMER_PHONE, CUSTOMER_ADDRESS, CUSTOMER_EMAIL,"
                + "DUE_NOTE, TRANSACTION_DATE, TRANSACTION_TIME, REMINDER_DATE, EMPLOYEE_ID) values ('%s', %f, %f, %f, %f, %f, %f, '%s', '%s', '%s', '%s', '%s', "
                + "CURRENT_DATE, CURRENT_TIME, '%s', %d)", escapeSql(invoice), total_price, total_vat_amount, discount, net_total_price, paid,
                due_amout, escapeSql(cname), escapeSql(cphone), escapeSql(caddress), escapeSql(cemail), escapeSql(due_note),
                escapeSql(reminder_date), eid);
        //SENDS THE QUERY TO DATABASE HANDLER TO EXECUTE AND GETS THE RESULT, I.E. NUMBER OF ROWS INSERTED
        int result = dbHandler.salesAndPurchaseTransactionHandler(query, connection);
        //IF THE INSERTION WAS SUCCESSFUL
        if (result == 1) {
            return true;
        }//IF THE INSERTION WAS UNSUCCESSFUL
        return false;
    }

}
