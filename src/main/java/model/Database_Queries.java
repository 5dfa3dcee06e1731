/*
 * Holds the SQL text that builds and seeds the database for a medicine shop's stock and accounts,
 * with one constant that creates each table and one that fills it with sample rows. Tables link by
 * foreign keys: products to categories and suppliers; batches, transaction lines and wish-list
 * rows to products; transactions, expenses, incomes and notes to employees. A table that is
 * referenced must be created before any table that points at it, so CATEGORIES and SUPPLIERS come
 * before PRODUCTS, and EXPENSES comes before VARIABLE_EXPENSES. The INSERT strings leave out the
 * generated ID columns but hard-code the IDs they reference. They therefore expect empty, newly
 * created tables whose identities start at 1, filled in an order that satisfies the foreign keys.
 */
package model;

/**
 * Each constant is a complete statement with literal values, no parameter markers and no closing
 * semicolon, so it runs as one statement exactly as written.
 */
public class Database_Queries {

    /**
     * Stand-alone catalog table: it has no foreign keys, and no other table here references it.
     * The unique constraint covers all five descriptive columns, so a row counts as a duplicate
     * only when brand, generic name, maker, dosage form and strength all match; changing any one
     * of them, such as strength, gives a new valid row.
     */
    public static final String CREATE_ALL_PRODUCTS= "create table ALL_PRODUCTS (" +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "BRAND_NAME varchar(50) not null, " +
            "GENERIC_NAME varchar(255) not null, " +
            "MANUFACTURER varchar(50) not null, " +
            "DOSAGE_TYPE varchar(50) not null, " +
            "STRENGTH varchar(255) not null, " +
            "unique (BRAND_NAME, GENERIC_NAME, MANUFACTURER, DOSAGE_TYPE, STRENGTH) )";

    /**
     * CATEGORY_NAME has no unique constraint, so the same name can be inserted twice.
     * PRODUCTS.CATEGORY_ID points at the generated ID, not the name, and that foreign key means
     * this table must be created before PRODUCTS.
     */
    public static final String CREATE_CATEGORIES = "create table CATEGORIES ( " +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "CATEGORY_NAME varchar(100) not null " +
            ")";

    /**
     * Supplier names must be unique, so running the seed insert again on a filled table fails at
     * the first repeated name. PRODUCTS references this ID, so this table must exist first. PHONE
     * holds at most 12 characters, which is exactly the length of each seeded phone value.
     */
    public static final String CREATE_SUPPLIERS = "create table SUPPLIERS ( " +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "NAME varchar(50) not null," +
            "EMAIL varchar(30), " +
            "ADDRESS varchar(50), " +
            "PHONE varchar(12), " +
            "unique (NAME))";

    /**
     * Each stock item belongs to one category and one supplier through required foreign keys. The
     * decimal(10,2) columns hold values up to 99999999.99, and the check keeps VAT, a
     * decimal(5,2), between 0 and 100. The unique key spans six columns, and GENERIC_NAME and SIZE
     * default to an empty string, so rows that leave them out still compare on them. For example,
     * seed IDs 4 to 6 share name and unit and differ only in STRENGTH, which keeps them distinct.
     */
    public static final String CREATE_PRODUCTS = "create table PRODUCTS ( " +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "NAME varchar(50) not null, " +
            "GENERIC_NAME varchar(255) default '', " +
            "SUPPLIER_ID integer not null, " +
            "UNIT varchar(50) not null, " + //tablet, syrup etc
            "STRENGTH varchar(255) not null, " +
            "SIZE varchar(255) not null default '', " +     // 20 mg, 20 ml -> strength & size
            "CURRENT_BUYING_PRICE decimal(10,2) default 0.0, " +
            "CURRENT_SELLING_PRICE decimal(10,2) default 0.0, " +
            "PRODUCT_NOTE varchar(255), " +
            "LOCATION varchar(30), " +
            "CATEGORY_ID integer not null, " +
            "ORIGIN varchar(20) not null, " +
            "VAT decimal(5,2) default 0.0, " +
            "STOCK_LOW_THRESHOLD decimal(10,2) default 0, " +
            "unique (NAME, GENERIC_NAME, SUPPLIER_ID, UNIT, STRENGTH, SIZE), " +
            "foreign key(CATEGORY_ID) references CATEGORIES(ID), " +
            "foreign key(SUPPLIER_ID) references SUPPLIERS(ID), " +
            "constraint CHECK_ORIGIN check (ORIGIN in ('LOCAL','IMPORTED')), " +
            "constraint CHECK_CURRENT_BUYING_PRICE check (CURRENT_BUYING_PRICE >= 0), " +
            "constraint CHECK_CURRENT_SELLING_PRICE check (CURRENT_SELLING_PRICE >= 0), " +
            "constraint CHECK_VAT check (VAT between 0.00 and 100.00), " +
            "constraint CHECK_STOCK_LOW_THRESHOLD check (STOCK_LOW_THRESHOLD >= 0) " +
            ")";

    /**
     * Stock batches per product, keyed by (PRODUCT_ID, EXPIRY_DATE) rather than by BATCH_NO. A
     * product can therefore have at most one row per expiry date, and the key rejects a second
     * batch with the same date. BATCH_NO, AMOUNT and BUYING_PRICE may be null, and since a check
     * that evaluates to unknown passes, only non-null amounts and prices are tested for being
     * non-negative. PRODUCTS must exist first.
     */
    public static final String CREATE_EXPIRY_DATES = "create table EXPIRY_DATES ( " +
            "PRODUCT_ID integer not null, " +
            "BATCH_NO varchar(20), " +
            "EXPIRY_DATE date not null, " +
            "BUYING_DATE date, " +
            "AMOUNT decimal(10,2), " +
            "BUYING_PRICE decimal(10,2), " +
            "primary key (PRODUCT_ID, EXPIRY_DATE), " +
            "foreign key(PRODUCT_ID) references PRODUCTS(ID), " +
            "constraint CHECK_EXPIRY_DATES_AMOUNT check (AMOUNT >= 0), " +
            "constraint CHECK_BUYING_PRICE check (BUYING_PRICE >= 0) " +
            ")";


    /**
     * ROLE accepts only 'ADMIN' or 'USER' and may also be null. Uniqueness applies to the (NAME,
     * USERNAME) pair, so two rows may share a USERNAME if their NAMEs differ. The transaction,
     * expense, income and note tables reference this ID, so this table must be created before
     * them.
     */
    public static final String CREATE_EMPLOYEES = "create table EMPLOYEES ( " +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "NAME varchar(50) not null, " +
            "ROLE varchar(10), " +
            "EMAIL varchar(30), " +
            "ADDRESS varchar(50), " +
            "PHONE varchar(15), " +
            "USERNAME varchar(20), " +
            "PASSWORD varchar(40)," +
            "unique (NAME,USERNAME), " +
            "constraint CHECK_ROLE check (ROLE in ('ADMIN','USER')) " +
            ")";

    /**
     * One row per purchased item line. INVOICE_NUMBER is a plain column with no foreign key, so
     * lines match their PURCHASE_GROUP_TRANSACTIONS header only by equal values, and many lines
     * can share one invoice. EXPIRY_DATE and BATCH_NO are stored on the line itself rather than
     * referencing EXPIRY_DATES. Create this table after PRODUCTS and EMPLOYEES.
     */
    public static final String CREATE_PURCHASE_TRANSACTIONS = "create table PURCHASE_TRANSACTIONS ( " +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "INVOICE_NUMBER varchar(20), " +
            "PRODUCT_ID integer, " +
            "AMOUNT decimal(10,2), " +
            "UNIT_PRICE decimal(10,2), " +
            "ITEM_TOTAL_PRICE decimal(10,2), " +
            "EMPLOYEE_ID integer, " +
            "TRANSACTION_DATE date, " +
            "TRANSACTION_TIME time, " +
            "EXPIRY_DATE date, " +
            "BATCH_NO varchar(20), " +
            "foreign key(PRODUCT_ID) references PRODUCTS(ID), " +
            "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), " +
            "constraint CHECK_PURCHASE_TRANSACTIONS_AMOUNT check (AMOUNT >= 0), " +
            "constraint CHECK_PURCHASE_TRANSACTIONS_UNIT_PRICE check (UNIT_PRICE >= 0), " +
            "constraint CHECK_PURCHASE_TRANSACTIONS_ITEM_TOTAL_PRICE check (ITEM_TOTAL_PRICE >= 0) " +
            ")";

    /**
     * Invoice header keyed by INVOICE_NUMBER, allowing at most one row per invoice. Each money
     * column is only checked for being non-negative. No constraint ties NET_TOTAL_PRICE, PAID and
     * DUE_AMOUNT to TOTAL_PRICE and DISCOUNT, so keeping them consistent depends on the rows that
     * get written. EMPLOYEE_ID here carries no foreign key.
     */
    public static final String CREATE_PURCHASE_GROUP_TRANSACTIONS = "create table PURCHASE_GROUP_TRANSACTIONS ( " +
            "INVOICE_NUMBER varchar(20) not null primary key, " +
            "TOTAL_PRICE decimal(10,2), " +
            "DISCOUNT decimal(10,2), " +
            "NET_TOTAL_PRICE decimal(10,2), " +
            "PAID decimal(10,2), " +
            "DUE_AMOUNT decimal(10,2), " +
            "DUE_NOTE varchar(250), " +
            "TRANSACTION_DATE date, " +
            "TRANSACTION_TIME time, " +
            "REMINDER_DATE date, " +
            "EMPLOYEE_ID integer, " +
            "constraint CHECK_PURCHASE_GROUP_TOTAL_PRICE check (TOTAL_PRICE >= 0), " +
            "constraint CHECK_PURCHASE_GROUP_DISCOUNT check (DISCOUNT >= 0), " +
            "constraint CHECK_PURCHASE_GROUP_NET_TOTAL_PRICE check (NET_TOTAL_PRICE >= 0), " +
            "constraint CHECK_PURCHASE_GROUP_PAID check (PAID >= 0), " +
            "constraint CHECK_PURCHASE_GROUP_DUE_AMOUNT check (DUE_AMOUNT >= 0)" +
            ")";

    /**
     * Sales version of PURCHASE_TRANSACTIONS, with one row per sold item line. It adds
     * VAT_PER_AMOUNT and uses ITEM_NET_PRICE where the purchase table has ITEM_TOTAL_PRICE. Lines
     * join their invoice only by matching INVOICE_NUMBER, because there is no foreign key to
     * SALES_GROUP_TRANSACTIONS.
     */
    public static final String CREATE_SALES_TRANSACTIONS = "create table SALES_TRANSACTIONS ( " +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "INVOICE_NUMBER varchar(20), " +
            "PRODUCT_ID integer, " +
            "AMOUNT decimal(10,2), " +
            "UNIT_PRICE decimal(10,2), " +
            "VAT_PER_AMOUNT decimal(10,2), " +
            "ITEM_NET_PRICE decimal(10,2), " +
            "EMPLOYEE_ID integer, " +
            "TRANSACTION_DATE date, " +
            "TRANSACTION_TIME time, " +
            "EXPIRY_DATE date, " +
            "BATCH_NO varchar(20), " +
            "foreign key(PRODUCT_ID) references PRODUCTS(ID), " +
            "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), " +
            "constraint CHECK_SALES_TRANSACTIONS_AMOUNT check (AMOUNT >= 0), " +
            "constraint CHECK_SALES_TRANSACTIONS_UNIT_PRICE check (UNIT_PRICE >= 0), " +
            "constraint CHECK_SALES_TRANSACTIONS_VAT_PER_AMOUNT check (VAT_PER_AMOUNT >= 0), " +
            "constraint CHECK_SALES_TRANSACTIONS_ITEM_NET_PRICE check (ITEM_NET_PRICE >= 0) " +
            ")";

    /**
     * Invoice header for sales, keyed by INVOICE_NUMBER. Customer details are stored as text on
     * each invoice rather than as a reference to CUSTOMERS, and only CUSTOMER_NAME is required, so
     * an invoice may carry a name that has no CUSTOMERS row. All six money columns are checked for
     * being non-negative and nothing else.
     */
    public static final String CREATE_SALES_GROUP_TRANSACTIONS = "create table SALES_GROUP_TRANSACTIONS ( " +
            "INVOICE_NUMBER varchar(20) not null primary key, " +
            "TOTAL_PRICE decimal(10,2), " +
            "TOTAL_VAT_AMOUNT decimal(10,2), " +
            "DISCOUNT decimal(10,2), " +
            "NET_TOTAL_PRICE decimal(10,2), " +
            "PAID decimal(10,2), " +
            "DUE_AMOUNT decimal(10,2), " +
            "CUSTOMER_NAME varchar(50) not null, " +
            "CUSTOMER_EMAIL varchar(30), " +
            "CUSTOMER_ADDRESS varchar(50), " +
            "CUSTOMER_PHONE varchar(15), " +
            "DUE_NOTE varchar(250), " +
            "TRANSACTION_DATE date, " +
            "TRANSACTION_TIME time, " +
            "REMINDER_DATE date, " +
            "EMPLOYEE_ID integer, " +
            "constraint CHECK_SALES_GROUP_TOTAL_PRICE check (TOTAL_PRICE >= 0), " +
            "constraint CHECK_SALES_GROUP_TOTAL_VAT_AMOUNT check (TOTAL_VAT_AMOUNT >= 0), " +
            "constraint CHECK_SALES_GROUP_DISCOUNT check (DISCOUNT >= 0), " +
            "constraint CHECK_SALES_GROUP_NET_TOTAL_PRICE check (NET_TOTAL_PRICE >= 0), " +
            "constraint CHECK_SALES_GROUP_PAID check (PAID >= 0), " +
            "constraint CHECK_SALES_GROUP_DUE_AMOUNT check (DUE_AMOUNT >= 0)" +
            ")";

    /**
     * Same layout as SUPPLIERS, with a unique NAME, and no other table here references it. PHONE
     * allows 12 characters while CUSTOMER_PHONE on sales invoices allows 15, so a number stored on
     * an invoice may not fit here.
     */
    public static final String CREATE_CUSTOMERS = "create table CUSTOMERS ( " +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "NAME varchar(50) not null," +
            "EMAIL varchar(30), " +
            "ADDRESS varchar(50), " +
            "PHONE varchar(12), " +
            "unique (NAME) " +
            ")";

    /**
     * Expense heads, each with a TYPE that must be 'FIXED', 'VARIABLE', 'OTHER' or null;
     * individual dated amounts are stored in VARIABLE_EXPENSES. LAST_UPDATED_BY references
     * EMPLOYEES, so employees must be created and seeded before INSERT_EXPENSES, whose rows point
     * at employee 1.
     */
    public static final String CREATE_EXPENSES = "create table EXPENSES (" +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "NAME varchar(50), " +
            "TYPE varchar(10), " +
            "DESCRIPTION varchar(200), " +
            "AMOUNT decimal(10,2), " +
            "LAST_UPDATED_ON date, " +
            "LAST_UPDATED_BY integer, " +
            "foreign key(LAST_UPDATED_BY) references EMPLOYEES(ID), " +
            "constraint CHECK_TYPE check (TYPE in ('FIXED','VARIABLE','OTHER')), " +
            "constraint CHECK_EXPENSES_AMOUNT check (AMOUNT >= 0) " +
            ")";

    /**
     * Dated spending entries, each pointing at an EXPENSES row through EXPENSE_ID. The schema does
     * not require that head to have TYPE 'VARIABLE'; the seed data stays in line with it by using
     * only IDs 4 and 5. Create after EXPENSES and EMPLOYEES.
     */
    public static final String CREATE_VARIABLE_EXPENSES = "create table VARIABLE_EXPENSES (" +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "EXPENSE_ID integer, " +
            "AMOUNT decimal(10,2), " +
            "EMPLOYEE_ID integer, " +
            "EXPENSE_DATE date, " +
            "NOTE varchar(200), " +
            "foreign key(EXPENSE_ID) references EXPENSES(ID), " +
            "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), " +
            "constraint CHECK_VARIABLE_EXPENSES_AMOUNT check (AMOUNT >= 0) " +
            ")";

    /**
     * Income heads laid out like EXPENSES but with no TYPE column; the check keeps AMOUNT
     * non-negative, and the seed rows start it at 0.
     */
    public static final String CREATE_INCOMES = "create table INCOMES (" +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "NAME varchar(50), " +
            "DESCRIPTION varchar(200), " +
            "AMOUNT decimal(10,2), " +
            "LAST_UPDATED_ON date, " +
            "LAST_UPDATED_BY integer, " +
            "foreign key(LAST_UPDATED_BY) references EMPLOYEES(ID), " +
            "constraint CHECK_INCOMES_AMOUNT check (AMOUNT >= 0) " +
            ")";

    /**
     * Dated income entries against an INCOMES row, matching VARIABLE_EXPENSES in structure; create
     * after INCOMES and EMPLOYEES.
     */
    public static final String CREATE_VARIABLE_INCOMES = "create table VARIABLE_INCOMES (" +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "INCOME_ID integer, " +
            "AMOUNT decimal(10,2), " +
            "EMPLOYEE_ID integer, " +
            "INCOME_DATE date, " +
            "NOTE varchar(200), " +
            "foreign key(INCOME_ID) references INCOMES(ID), " +
            "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), " +
            "constraint CHECK_VARIABLE_INCOMES_AMOUNT check (AMOUNT >= 0) " +
            ")";

    /**
     * STATUS defaults to 'ACTIVE', and the check allows only 'ACTIVE' or 'ARCHIVED', so inserts
     * that leave it out, such as INSERT_NOTES, create active notes. EMPLOYEE_ID is optional but
     * must match an existing employee when set.
     */
    public static final String CREATE_NOTES = "create table NOTES (" +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "EMPLOYEE_ID integer, " +
            "NOTE varchar(250), " +
            "STATUS varchar(15) default 'ACTIVE', " +
            "CREATION_DATE date, " +
            "REMINDER_DATE date, " +
            "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), " +
            "constraint CHECK_STATUS check (STATUS in ('ACTIVE','ARCHIVED')) " +
            ")";

    /**
     * Wished-for product quantities, with WISH_QUANTITY defaulting to 0.0 and two optional dates.
     * WISH_PRODUCT_ID must match a PRODUCTS row when it is set, so this table is created after
     * PRODUCTS.
     */
    public static final String CREATE_WISH_CART = "create table WISH_CART (" +
            "ID integer not null primary key " +
            "generated always as identity " +
            "(start with 1, increment by 1), " +
            "WISH_PRODUCT_ID integer, " +
            "WISH_QUANTITY decimal(10,2) default 0.0, " +
            "CREATION_DATE date, " +
            "REMINDER_DATE date, " +
            "foreign key(WISH_PRODUCT_ID) references PRODUCTS(ID) " +
            ")";


    /**
     * Six catalog rows in one multi-row insert. ID is left out because the column is generated
     * always, so an explicit value would be rejected. Two rows share generic name, dosage form and
     * strength but differ in brand and maker, so the five-column unique key accepts both.
     */
    public static final String INSERT_ALL_PRODUCTS = "insert into ALL_PRODUCTS" +
            " (BRAND_NAME, GENERIC_NAME, MANUFACTURER, DOSAGE_TYPE, STRENGTH) values " +
            "('Napa','Paracetamol','Beximco','Tablet','500 mg'), " +
            "('Napa Extend','Paracetamol','Beximco','Tablet','665 mg'), " +
            "('Atova','Atorvastatin','Beximco','Tablet','10 mg'), " +
            "('Seclo','Omeprazole','Square','Capsule','20 mg'), " +
            "('Ace','Paracetamol','Square','Tablet','500 mg'), " +
            "('Maxpro','Esomeprazole','Incepta','Tablet','20 mg')";

    /**
     * Nineteen rows whose generated IDs follow list order on a new table, so a CATEGORY_ID of 12
     * in INSERT_PRODUCTS resolves to the twelfth entry, 'Hair Care'. Reordering the list, or
     * adding rows above that entry, changes which category those products get.
     */
    public static final String INSERT_CATEGORIES = "insert into CATEGORIES" +
            "(CATEGORY_NAME)" +
            " values " +
            "('Medicinals'), " +
            "('Cold and Flu'), " +
            "('First Aid'), " +
            "('Baby'), " +
            "('Family Planning'), " +
            "('Skin Care'), " +
            "('Toiletries'), " +
            "('Oral Care'), " +
            "('Intimacy'), " +
            "('Fragrances'), " +
            "('Giftwares'), " +
            "('Hair Care'), " +
            "('Healthy Kids'), " +
            "('Household and Domestic'), " +
            "('Medical Devices'), " +
            "('Vitamins'), " +
            "('Cosmetics'), " +
            "('Pet Care'), " +
            "('Others') " +
            "";

    /**
     * Three suppliers that receive IDs 1 to 3 on a new table. INSERT_PRODUCTS uses only IDs 1 and
     * 2, so this insert must run before it and keep its row order.
     */
    public static final String INSERT_SUPPLIERS = "insert into SUPPLIERS " +
            "(NAME, EMAIL, ADDRESS, PHONE)" +
            " values " +
            "('Beximco','products@beximco.com','BD','054789541256')," +
            "('Square','products@square.com','BD','954784156325')," +
            "('Incepta','products@incepta.com','BD','642578653452')";

    /**
     * Forty-one rows, which receive IDs 1 to 41 on a new table; every row uses category 12 and
     * origin 'LOCAL'. Omitted columns take their defaults: GENERIC_NAME and SIZE become empty
     * strings, and VAT and STOCK_LOW_THRESHOLD become 0. Empty UNIT and STRENGTH values, as in the
     * third row, still satisfy not null. Later seeds refer to these IDs by position, so inserting
     * a row earlier in the list shifts the ID of every product after it.
     */
    public static final String INSERT_PRODUCTS = "insert into PRODUCTS " +
            "(NAME, SUPPLIER_ID, UNIT, STRENGTH, CURRENT_BUYING_PRICE, " +
            "CURRENT_SELLING_PRICE, LOCATION, CATEGORY_ID, ORIGIN)" +
            " values " +
            "('Acifix', 1,'Tablet', '20 mg', 2, 3,'A-2', 12, 'LOCAL')," +
            "('Amdocal', 1,'Tablet','10 mg',1.5 , 2,'A-4', 12, 'LOCAL')," +
            "('Azithrocin IV', 1,'', '', 10, 15, 'Freezer', 12, 'LOCAL')," +
            "('Atova', 1,'Tablet', '10 mg', 1.5, 2.5, 'A-3', 12, 'LOCAL')," +
            "('Atova', 1,'Tablet', '20 mg', 2.5, 3.5, 'A-3', 12, 'LOCAL')," +
            "('Atova', 1,'Tablet', '40 mg', 3, 3.5, 'A-3', 12, 'LOCAL')," +
            "('Betapro', 1,'Tablet', '5 mg', 5, 7, 'A-10', 12, 'LOCAL')," +
            "('Betapro', 1,'Tablet', '10 mg', 10, 15, 'A-10', 12, 'LOCAL')," +
            "('Bexipred', 1,'Tablet', '20 mg', 5, 6, 'A-2', 12, 'LOCAL')," +
            "('Bexipred Eye Drop', 1,'Eye Drop', '5 ml', 20, 25,'Freezer', 12, 'LOCAL')," +
            "('Bextram Teen Hm', 1,'Tablet', '', 10, 15,'A-5', 12, 'LOCAL')," +
            "('Burnsil', 1,'Cream','25 g', 30, 35,'A-8', 12, 'LOCAL')," +
            "('Bextram Kidz', 1,'Syrup', '100 ml', 20, 22,'Freezer', 12, 'LOCAL')," +
            "('Lucidol Injection', 1,'Injection', '2 ml', 10, 12,'Freezer', 12, 'LOCAL')," +
            "('Napa', 1,'Tablet', '500 mg', 20, 25,'A-3', 12, 'LOCAL')," +
            "('Napa Extend', 1,'Tablet', '665 mg', 25, 30,'A-3', 12, 'LOCAL')," +
            "('Napa Rapid', 1,'Tablet', '500 mg', 20, 25,'A-3', 12, 'LOCAL')," +
            "('Respira', 1,'Tablet', '2 mg', 10, 15,'A-5', 12, 'LOCAL')," +
            "('Symbion Bexicap', 1,'Capsule', '200 mg', 20, 25,'A-4', 12, 'LOCAL')," +
            "('Tycil', 1,'Capsule', '500 mg', 10, 15,'A-4', 12, 'LOCAL')," +
            "('Tofen', 1,'Tablet', '1 mg', 15, 20,'A-6', 12, 'LOCAL')," +
            "('Xidolac', 1,'Tablet', '10 mg', 20, 25,'A-7', 12, 'LOCAL')," +
            "('Zolax', 1,'Tablet', '0.5 mg', 10, 12,'A-10', 12, 'LOCAL')," +
            "('Ecotrim', 1,'Cream', '10 g', 30, 35,'A-5', 12, 'LOCAL')," +
            "('Emonium Injection', 1,'Injection', '2 ml', 5, 8,'Freezer', 12, 'LOCAL')," +
            "('Calorate Kit', 1,'Tablet', '150 mg', 7, 8,'A-8', 12, 'LOCAL')," +
            "('Candoral oral gel', 1,'Gel', '15 g', 10, 12,'Freezer', 12, 'LOCAL')," +
            "('Cox B', 1,'Capsule', '200 mg', 4, 5,'A-8', 12, 'LOCAL')," +
            "('D-Rise', 1,'Capsule', '20000 IU', 10, 15,'A-5', 12, 'LOCAL')," +
            "('Diapro 60 MR', 1,'Tablet', '60 mg', 8, 12,'A-7', 12, 'LOCAL')," +
            "('Dextromethorphan', 1,'Syrup', '100 ml', 5, 10,'Freezer', 12, 'LOCAL')," +
            "('Anadol', 2,'Tablet', '100 mg', 4, 6,'B-2', 12, 'LOCAL')," +
            "('Alacot Eye Drops', 2,'Eye Drop', '5 ml', 10, 18,'Freezer', 12, 'LOCAL')," +
            "('Zif-CI', 2,'Tablet','', 5, 7,'B-1', 12, 'LOCAL')," +
            "('Deprex', 2,'Tablet', '5 mg', 3, 5,'B-5', 12, 'LOCAL')," +
            "('Dyvon Plus', 2,'Ointment', '20 g', 20, 25,'Freezer', 12, 'LOCAL')," +
            "('Entacyd Plus', 2,'Tablet','', 15, 18,'B-6', 12, 'LOCAL')," +
            "('Evit', 2,'Tablet', '20 mg', 6, 10,'B-4', 12, 'LOCAL')," +
            "('Orostar Antiseptic Mouthwash', 2,'Mouthwash', '120 ml', 30, 35,'Freezer', 12, 'LOCAL')," +
            "('Oxifun', 2,'Cream', '10 g', 12, 15,'Freezer', 12, 'LOCAL')," +
            "('Xcid', 2,'Tablet', '500 mg', 7, 10,'B-5', 12, 'LOCAL')";

    /**
     * Batch rows that reference products by positional ID. The highest ID used is 39, which lies
     * within the 41 seeded products, so INSERT_PRODUCTS must run first. Products 12 and 19 each
     * appear four times, each time with a different EXPIRY_DATE, as the (PRODUCT_ID, EXPIRY_DATE)
     * key requires.
     */
    public static final String INSERT_EXPIRY_DATES = "insert into EXPIRY_DATES" +
            " (PRODUCT_ID, BATCH_NO,EXPIRY_DATE, BUYING_DATE, AMOUNT, BUYING_PRICE) " +
            "values " +
            "(1,'541256','2018-12-07', '2017-01-07', 20, 2.5)," +
            "(10, '541023','2018-11-15', '2017-02-15', 10, 3)," +
            "(11, '564102','2018-10-14', '2017-03-14', 15, 5)," +
            "(12, '894521','2018-09-13', '2017-04-13', 25, 10)," +
            "(12, '672354','2018-12-13', '2017-04-13', 25, 10)," +
            "(12, '807354','2018-10-13', '2017-04-13', 25, 10)," +
            "(12, '970453','2019-05-13', '2017-04-13', 25, 10)," +
            "(13, '650145','2018-08-12', '2017-05-12', 32, 15)," +
            "(14, '750125','2018-12-04', '2017-06-04', 30, 8)," +
            "(16, '985410','2018-07-01', '2017-07-01', 30, 7)," +
            "(17, '456201','2018-04-30', '2017-08-30', 50, 13)," +
            "(19, '601387','2018-05-27', '2017-09-27', 60, 20)," +
            "(19, '978564','2018-11-07', '2017-09-27', 60, 20)," +
            "(19, '304570','2019-01-14', '2017-09-27', 60, 20)," +
            "(19, '798543','2019-06-30', '2017-09-27', 60, 20)," +
            "(2, '940253','2017-05-26', '2016-08-26', 40, 25)," +
            "(20, '705634','2018-04-25', '2016-09-25', 20, 30)," +
            "(21, '460573','2018-07-28', '2016-10-28', 31, 18)," +
            "(24, '806791','2017-09-24', '2016-11-24', 40, 4)," +
            "(25, '670453','2018-11-23', '2016-12-23', 14, 6)," +
            "(27, '940561','2019-05-22', '2018-01-22', 15, 4.5)," +
            "(28, '840652','2019-05-21', '2018-02-21', 25, 10)," +
            "(3, '872560','2019-05-20', '2018-03-20', 20, 12)," +
            "(30, '654128','2019-05-19', '2018-04-19', 35, 8)," +
            "(34, '860354','2019-05-18', '2018-05-18', 30, 6)," +
            "(35, '705462','2019-05-17', '2018-06-17', 10, 2)," +
            "(38, '504358','2019-05-07', '2018-07-07', 40, 10)," +
            "(39, '980564','2019-05-06', '2018-08-06', 45, 5)," +
            "(5, '705862','2019-05-05', '2018-09-05', 50, 3)," +
            "(4, '650892','2019-05-04', '2018-10-04', 55, 7)," +
            "(6, '706843','2019-05-03', '2018-11-03', 45, 15)," +
            "(8, '054632','2019-05-02', '2018-12-02', 60, 18)," +
            "(9, '970130','2019-05-01', '2018-10-01', 40, 20)";

    /**
     * Inserts a single employee with role 'ADMIN', which receives ID 1 on a new table. Every
     * EMPLOYEE_ID and LAST_UPDATED_BY value of 1 in the other seeds points at this row, so it must
     * be inserted before them.
     */
    public static final String INSERT_EMPLOYEES = "insert into EMPLOYEES" +
            " (NAME, ROLE, EMAIL, ADDRESS, PHONE, USERNAME, PASSWORD) values " +
            "('Admin','ADMIN','admin@abc.com','NY','054789541256', 'admin', 'admin') ";

    /**
     * Twenty-seven lines that all share one 17-character invoice number, which fits in
     * varchar(20), so grouping by INVOICE_NUMBER yields a single invoice. ITEM_TOTAL_PRICE and
     * TRANSACTION_TIME are left out and stay null.
     */
    public static final String INSERT_PURCHASE_TRANSACTIONS = "insert into PURCHASE_TRANSACTIONS " +
            "(PRODUCT_ID, INVOICE_NUMBER, BATCH_NO, AMOUNT, UNIT_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, EXPIRY_DATE)" +
            " values " +
            "(9, 'P-20181001-212015', '541256',40, 20, 1, '2018-10-01', '2019-05-01')," +
            "(8, 'P-20181001-212015', '576520',60, 18, 1, '2018-12-02', '2019-05-02')," +
            "(6, 'P-20181001-212015', '542357',45, 15, 1, '2018-11-03', '2019-05-03')," +
            "(4, 'P-20181001-212015', '647842',55, 7, 1, '2018-10-04', '2019-05-04')," +
            "(5, 'P-20181001-212015', '697542',50, 3, 1, '2018-09-05', '2019-05-05')," +
            "(39, 'P-20181001-212015', '450237',45, 5,  1, '2018-08-06', '2019-05-06')," +
            "(38, 'P-20181001-212015', '975403',40, 10,  1, '2018-07-07', '2019-05-07')," +
            "(35, 'P-20181001-212015', '670453',10, 2,  1, '2018-06-17', '2019-05-17')," +
            "(34, 'P-20181001-212015', '970412',30, 6,  1, '2018-05-18', '2019-05-18')," +
            "(30, 'P-20181001-212015', '670453',35, 8,  1, '2018-04-19', '2019-05-19')," +
            "(3, 'P-20181001-212015', '607850',20, 12,  1, '2018-03-20', '2019-05-20')," +
            "(28, 'P-20181001-212015', '704358',25, 10,  1, '2018-02-21', '2019-05-21')," +
            "(27, 'P-20181001-212015', '670423',15, 4.5,  1, '2018-01-22', '2019-05-22')," +
            "(25, 'P-20181001-212015', '670453',14, 6, 1, '2016-12-23', '2018-11-23')," +
            "(24, 'P-20181001-212015', '604752',40, 4,  1, '2016-11-24', '2017-09-24')," +
            "(21, 'P-20181001-212015', '705435',31, 18,  1, '2016-10-28', '2018-07-28')," +
            "(20, 'P-20181001-212015', '837504',20, 30,  1, '2016-09-25', '2018-04-25')," +
            "(2, 'P-20181001-212015', '604752',40, 25,  1, '2016-08-26', '2017-05-26')," +
            "(19, 'P-20181001-212015', '045867',60, 20, 1, '2017-09-27', '2018-05-27')," +
            "(17, 'P-20181001-212015', '604573',50, 13, 1, '2017-08-30', '2018-04-30')," +
            "(16, 'P-20181001-212015', '670423',30, 7,  1, '2017-07-01', '2018-07-01')," +
            "(14, 'P-20181001-212015', '570453',30, 8,  1, '2017-06-04', '2018-12-04')," +
            "(13, 'P-20181001-212015', '057643',32, 15,  1, '2017-05-12', '2018-08-12')," +
            "(12, 'P-20181001-212015', '045863',25, 10,  1, '2017-04-13', '2018-09-13')," +
            "(11, 'P-20181001-212015', '735468',15, 5, 1, '2017-03-14', '2018-10-14')," +
            "(10, 'P-20181001-212015', '850435',10, 3,  1, '2017-02-15', '2018-11-15')," +
            "(1, 'P-20181001-212015', '640253',20, 2.5,  1, '2017-01-07', '2018-12-07')";

    /**
     * Six lines of one sales invoice. VAT_PER_AMOUNT is left out and stays null, and each
     * ITEM_NET_PRICE equals AMOUNT times UNIT_PRICE: 40 times 20 gives 800, 60 times 18 gives
     * 1080, and 20 times 2.5 gives 50. Each line reuses the product, batch number and expiry date
     * of a purchase line in INSERT_PURCHASE_TRANSACTIONS.
     */
    public static final String INSERT_SALES_TRANSACTIONS = "insert into SALES_TRANSACTIONS " +
            "(PRODUCT_ID, INVOICE_NUMBER, BATCH_NO, AMOUNT, UNIT_PRICE, ITEM_NET_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, EXPIRY_DATE)" +
            " values " +
            "(9, 'S-20181001-212015', '541256',40, 20, 800, 1, '2018-10-01', '2019-05-01')," +
            "(8, 'S-20181001-212015', '576520',60, 18, 1080, 1, '2018-12-02', '2019-05-02')," +
            "(6, 'S-20181001-212015', '542357',45, 15, 675, 1, '2018-11-03', '2019-05-03')," +
            "(4, 'S-20181001-212015', '647842',55, 7, 385, 1, '2018-10-04', '2019-05-04')," +
            "(5, 'S-20181001-212015', '697542',50, 3, 150, 1, '2018-09-05', '2019-05-05')," +
            "(1, 'S-20181001-212015', '640253',20, 2.5, 50, 1, '2017-01-07', '2018-12-07')";

    /**
     * Three customers whose email and address are empty strings rather than null. Each name is
     * distinct, as the unique NAME constraint requires, and each phone value is 12 characters, the
     * column's limit.
     */
    public static final String INSERT_CUSTOMERS = "insert into CUSTOMERS" +
            " (NAME, EMAIL, ADDRESS, PHONE) values " +
            "('rahim','','','054789541256')," +
            "('karim','','','095474584512')," +
            "('jamal','','','058479854126')";


    /**
     * Seven expense heads, all starting at amount 0. Rows 4 and 5 are the 'VARIABLE' heads that
     * INSERT_VARIABLE_EXPENSES references by ID, so the row order here fixes those IDs. The two
     * 'OTHER' rows leave LAST_UPDATED_ON and LAST_UPDATED_BY null, which the nullable foreign key
     * allows; the other five point at employee 1.
     */
    public static final String INSERT_EXPENSES = "insert into EXPENSES " +
            "(NAME,TYPE,DESCRIPTION,AMOUNT,LAST_UPDATED_ON,LAST_UPDATED_BY) values " +
            "('Rent','FIXED','Shop Rent',0,'0001-01-01',1), " +
            "('Fixed Monthly Bill','FIXED', 'Monthly Fixed Bills related to shop',0,'0001-01-01',1), " +
            "('Electricity Bill','FIXED','Electricity Bill for the shop',0,'0001-01-01',1), " +
            "('Food and Drink','VARIABLE','Cost of foods and drinks related to shop',0,'0001-01-01',1), " +
            "('Others','VARIABLE','Other Costs',0,'0001-01-01',1), " +
            "('Purchase Cost','OTHER','Total Cost of Product Purchase',0, null, null), " +
            "('Employee Salary','OTHER','Total Employee Salaries',0, null, null)";

    /**
     * Twelve entries split evenly between expense heads 4 and 5. Summed per head, head 4 gets 50 +
     * 60 + 100 + 20 + 50 + 60 = 340 and head 5 gets 200 + 30 + 1000 + 500 + 150 + 5000 = 6880. The
     * heads' own AMOUNT stays 0, because no statement here updates it.
     */
    public static final String INSERT_VARIABLE_EXPENSES = "insert into VARIABLE_EXPENSES" +
            "(EXPENSE_ID,AMOUNT,EMPLOYEE_ID,EXPENSE_DATE,NOTE) values " +
            "(4,50,1,'2018-09-25','Breakfast'), " +
            "(4,60,1,'2018-08-25','Lunch'), " +
            "(4,100,1,'2018-09-15','Tea'), " +
            "(5,200,1,'2018-09-10','Fixing Furniture')," +
                "(5,30,1,'2018-11-15','Transportation'), " +
            "(4,20,1,'2018-12-25','Breakfast'), " +
            "(5,1000,1,'2018-09-04','Painting Shop'), " +
            "(5,500,1,'2018-05-15','Supplies'), " +
            "(4,50,1,'2018-07-17','Lunch'), " +
            "(4,60,1,'2018-02-09','Lunch'), " +
            "(5,150,1,'2018-06-26','Supplies'), " +
            "(5,5000,1,'2018-01-01','Buying Printer')";

    /**
     * Two income heads: on a new table 'Others' receives ID 1 and 'Sales Revenue' receives ID 2,
     * and both leave the updater columns null.
     */
    public static final String INSERT_INCOMES = "insert into INCOMES " +
            "(NAME,DESCRIPTION,AMOUNT,LAST_UPDATED_ON,LAST_UPDATED_BY) values " +
            "('Others','Other Sources of Income',0,null,null), " +
            "('Sales Revenue', 'Revenue Generated by Sales',0,null,null)";

    /**
     * Both entries point at income 1, the 'Others' head, for a combined total of 2000 + 500 =
     * 2500; no entry is recorded against head 2.
     */
    public static final String INSERT_VARIABLE_INCOMES = "insert into VARIABLE_INCOMES" +
            "(INCOME_ID,AMOUNT,EMPLOYEE_ID,INCOME_DATE,NOTE) values " +
            "(1,2000,1,'2018-09-25','Storing Materials for ABC'), " +
            "(1,500,1,'2018-10-25','Selling Products for ABC')";

    /**
     * Three notes written by employee 1. STATUS is left out, so each note gets the 'ACTIVE'
     * default, and all three share the same reminder date.
     */
    public static final String INSERT_NOTES = "insert into NOTES" +
            "(EMPLOYEE_ID, NOTE, CREATION_DATE, REMINDER_DATE) values " +
            "(1,'top-up stock for Napa, Mouthwash', '2018-10-20', '2099-12-30'), " +
            "(1,'pay shop rent', '2018-10-25', '2099-12-30'), " +
            "(1,'hold package for ABC', '2018-10-30', '2099-12-30')";


}
