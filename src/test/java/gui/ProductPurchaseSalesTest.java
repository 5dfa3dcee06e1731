/*
 * Walks products, purchases and sales through the GUI in name order, a_ to i_, with each test
 * depending on the stock and dashboard figures the previous one left. Product 15 is bought into
 * one batch, topped up, sold from, and then guarded against an oversized sale. Several steps run
 * under Locale.GERMANY, whose decimal separator is a comma. The expiry date picked in the first
 * purchase is kept in a static field and reused so later purchases land on the same batch.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProductPurchaseSalesTest {
    /**
     * Full list entry of product 15 as the panels show it; the pick helpers select by this exact
     * text, spacing included.
     */
    private static final String NAPA = "Napa  [ Tablet ]  [ 500 mg ] (ID_15)";
    private static MainFrame frame;
    private static ProductPanel products;
    private static PurchasePanel purchase;
    private static SalesAndReturnPanel sales;
    private static DashboardPanel dashboard;
    /**
     * Expiry date the picker returned during the first purchase. It is null until d_ runs and is
     * read by e_, g_ and h_.
     */
    private static String napaExpiry;

    @BeforeClass
    public static void startProgram() throws Exception {
        frame = TestSupport.startAndLogin();
        products = TestSupport.panel(frame, "product");
        purchase = TestSupport.panel(frame, "purchase");
        sales = TestSupport.panel(frame, "salesandreturn");
        dashboard = TestSupport.panel(frame, "dashboard");
    }

    private static void choose(Object panel, String box, String item) throws Exception {
        JComboBox comboBox = TestSupport.get(panel, box);
        TestSupport.run(() -> comboBox.setSelectedItem(item));
    }

    private static int rows(Object panel, String table) throws Exception {
        JTable jtable = TestSupport.get(panel, table);
        return TestSupport.call(jtable::getRowCount);
    }

    private static Object cell(Object panel, String table, int row, int column) throws Exception {
        JTable jtable = TestSupport.get(panel, table);
        return TestSupport.call(() -> jtable.getValueAt(row, column));
    }

    /**
     * Buys product 15 with batch NP-1 and a total discount of 10. With pickDate true, a new expiry
     * is chosen and kept in napaExpiry. With false, the kept date is formatted by
     * Utilities.getFormattedDate and typed back in, so the purchase goes into that same expiry.
     */
    private static void buy(String amount, String price, boolean pickDate) throws Exception {
        TestSupport.click(purchase, "All");
        TestSupport.pick(purchase, NAPA);
        TestSupport.setText(purchase, "amountValueField", amount);
        TestSupport.setText(purchase, "buyingPriceField", price);
        TestSupport.setText(purchase, "batchField", "NP-1");
        if (pickDate) {
            napaExpiry = TestSupport.pickDate(purchase, "...");
        } else {
            TestSupport.setText(purchase, "expiryDateValueField", Utilities.getFormattedDate(napaExpiry));
        }
        TestSupport.click(purchase, "Add To Cart");
        TestSupport.setText(purchase, "totalDiscountField", "10");
        TestSupport.click(purchase, "Purchase");
    }

    /**
     * Returns the quantity in column 3 of the first batch row of product 15 as text, for example
     * 100.00. Product 17 is picked before product 15, so selecting product 15 is a change of
     * selection and its batch table is filled afresh.
     */
    private static String napaStock() throws Exception {
        TestSupport.click(purchase, "All");
        TestSupport.pick(purchase, "Napa Rapid  [ Tablet ]  [ 500 mg ] (ID_17)");
        TestSupport.pick(purchase, NAPA);
        return String.valueOf(cell(purchase, "expiryDatesTable", 0, 3));
    }

    @Test
    public void a_productsAreListedSearchedShownAndEdited() throws Exception {
        TestSupport.click(products, "All");
        // There are 41 products at the start, and the text atov matches 3 of them.
        assertEquals(41, TestSupport.listed(products).size());
        TestSupport.setText(TestSupport.get(products, "allAndSearchPanel"), "searchField", "atov");
        TestSupport.click(products, "Search");
        assertEquals(3, TestSupport.listed(products).size());

        TestSupport.click(products, "All");
        TestSupport.pick(products, "Burnsil  [ Cream ]  [ 25 g ] (ID_12)");
        assertEquals("25 g", TestSupport.text(products, "strengthField"));
        assertEquals("Beximco", TestSupport.text(products, "supplierField"));
        // The chosen product starts with four batches; c_ deletes one and expects three.
        assertEquals(4, rows(products, "expiryDatesTable"));

        // The edit is verified by selecting another product and coming back, so the location field
        // shows the stored value.
        TestSupport.check(products, "editCheckBox");
        TestSupport.setText(products, "locationField", "C-1");
        TestSupport.setText(products, "sizeField", "1 tube");
        TestSupport.click(products, "EDIT");
        assertEquals("Information Updated Successfully", TestSupport.footer(frame));
        TestSupport.pick(products, "Napa  [ Tablet ]  [ 500 mg ] (ID_15)");
        TestSupport.pick(products, "Burnsil  [ Cream ]  [ 25 g ] (ID_12)");
        assertEquals("C-1", TestSupport.text(products, "locationField"));
    }

    @Test
    public void b_productIsAddedFromTheCatalogOrWithASupplierAndADuplicateIsRefused() throws Exception {
        TestSupport.check(products, "addCheckBox");
        ProductPanel.SelectProductDialog catalog = TestSupport.open(() -> TestSupport.find(products, javax.swing.JButton.class, "Select Product").doClick(), ProductPanel.SelectProductDialog.class);
        // The catalog search narrows to one entry. Selecting it fills the generic name and
        // supplier from the catalog. The product is then added under Locale.GERMANY and gets ID
        // 42, one above the 41 counted in a_.
        TestSupport.setText(catalog, "allProductsSearchField", "secl");
        JList catalogList = TestSupport.get(catalog, "all_product_list");
        assertEquals(1, (int) TestSupport.call(() -> catalogList.getModel().getSize()));
        TestSupport.run(() -> catalogList.setSelectedIndex(0));
        assertEquals("Omeprazole", TestSupport.text(products, "genericNameField"));
        assertEquals("Square", TestSupport.text(products, "supplierField"));
        choose(products, "categoryBox", "Medicinals");
        choose(products, "originBox", "LOCAL");
        TestSupport.setText(products, "sellingPriceField", "6");
        TestSupport.inLocale(Locale.GERMANY, () -> TestSupport.click(products, "ADD"));
        assertEquals("New Product Added Successfully", TestSupport.footer(frame));
        assertTrue(Arrays.asList(MainFrame.PRODUCT_NAMES).contains("Seclo  [ Capsule ]  [ 20 mg ] (ID_42)"));

        // The same product is typed in by hand, with the supplier chosen through the supplier
        // dialog. Because it matches the product just added, the add is refused and the product
        // count stays at 42.
        TestSupport.setText(products, "nameField", "Seclo");
        TestSupport.setText(products, "genericNameField", "Omeprazole");
        TestSupport.setText(products, "unitField", "Capsule");
        TestSupport.setText(products, "strengthField", "20 mg");
        TestSupport.setText(products, "sellingPriceField", "6");
        choose(products, "categoryBox", "Medicinals");
        choose(products, "originBox", "LOCAL");
        ProductPanel.SupplierDialog supplierDialog = TestSupport.open(() -> TestSupport.find(products, javax.swing.JButton.class, "...").doClick(), ProductPanel.SupplierDialog.class);
        TestSupport.setText(supplierDialog, "supplierSearchField", "squ");
        JList supplierList = TestSupport.get(supplierDialog, "supplier_list");
        TestSupport.run(() -> supplierList.setSelectedIndex(0));
        assertEquals("Square", TestSupport.text(products, "supplierField"));
        TestSupport.click(products, "ADD");
        assertEquals("ERROR - Product with given information already exists", TestSupport.footer(frame));
        assertEquals(42, MainFrame.PRODUCT_NAMES.length);
    }

    @Test
    public void c_batchIsDeletedFromTheBatchTable() throws Exception {
        TestSupport.inLocale(Locale.GERMANY, ProductPurchaseSalesTest::deleteBurnsilBatch);
    }

    private static void deleteBurnsilBatch() throws Exception {
        TestSupport.click(products, "All");
        TestSupport.pick(products, "Burnsil  [ Cream ]  [ 25 g ] (ID_12)");
        // The dashboard inventory label must fall by exactly the quantity of the deleted batch.
        // BigDecimal keeps the subtraction exact, and toPlainString gives text without exponent
        // notation to compare with the label.
        BigDecimal stock = new BigDecimal(TestSupport.label(dashboard, "inventoryNumberValueLabel"));
        BigDecimal batch = new BigDecimal(String.valueOf(cell(products, "expiryDatesTable", 0, 3)));
        // Column 5 of the first batch row is the delete action.
        TestSupport.press(TestSupport.get(products, "expiryDatesTable"), 0, 5);
        assertEquals("Batch Deleted Successfully", TestSupport.footer(frame));
        assertEquals(stock.subtract(batch).toPlainString(), TestSupport.label(dashboard, "inventoryNumberValueLabel"));
        TestSupport.pick(products, NAPA);
        TestSupport.pick(products, "Burnsil  [ Cream ]  [ 25 g ] (ID_12)");
        assertEquals(3, rows(products, "expiryDatesTable"));
    }

    @Test
    public void d_purchaseStoresTheBatchAndTheDashboardFollows() throws Exception {
        // 100 units at 2 each make 200, which both the daily and the monthly purchase figures must
        // show; the discount of 10 set in buy is not subtracted from them.
        buy("100", "2", true);
        assertEquals("Purchase Transactions Successful", TestSupport.lastMessage());
        assertEquals("100.00", napaStock());
        assertEquals("NP-1", cell(purchase, "expiryDatesTable", 0, 0));
        assertEquals("200", TestSupport.label(dashboard, "dailyPurchaseButton"));
        assertEquals("200", TestSupport.label(dashboard, "monthlyPurchaseButton"));
    }

    @Test
    public void e_purchaseIntoAnExistingExpiryDateTopsThatBatchUp() throws Exception {
        Thread.sleep(1100); // invoice numbers count whole seconds
        // Buying 50 more at 2.5 into the same expiry raises the batch to 100 + 50 = 150 and still
        // leaves one batch row. So a purchase into an existing expiry adds to that batch instead
        // of creating a new one.
        TestSupport.inLocale(Locale.GERMANY, () -> buy("50", "2.5", false));
        assertEquals("Purchase Transactions Successful", TestSupport.lastMessage());
        assertEquals("150.00", napaStock());
        assertEquals(1, rows(purchase, "expiryDatesTable"));
    }

    @Test
    public void f_saleLowersTheBatchAndTheDashboardFollows() throws Exception {
        TestSupport.click(sales, "All");
        TestSupport.pick(sales, NAPA);
        JTable batches = TestSupport.get(sales, "expiryDatesTable");
        TestSupport.run(() -> batches.setRowSelectionInterval(0, 0));
        // Zero and negative amounts are both refused with the same message, and the cart stays
        // empty.
        for (String amount : new String[] {"0", "-5"}) {
            TestSupport.setText(sales, "amountValueField", amount);
            TestSupport.click(sales, "Add To Cart");
            assertEquals("Provide a valid Amount To Buy", TestSupport.lastMessage());
            assertEquals(0, rows(sales, "cartItemsTable"));
        }
        // Selling 30 units at 25 each gives a total of 750, and the 700 paid equals that total
        // less the 50 discount. Stock falls to 150 - 30 = 120, and the daily sale figure shows
        // 750, the amount before discount.
        TestSupport.setText(sales, "amountValueField", "30");
        TestSupport.click(sales, "Add To Cart");
        TestSupport.setText(sales, "customerNameField", "rahim");
        TestSupport.setText(sales, "totalDiscountField", "50");
        TestSupport.setText(sales, "amountPaidField", "700");
        TestSupport.inLocale(Locale.GERMANY, () -> TestSupport.click(sales, "Sell"));
        assertEquals("Sales Transactions Successful", TestSupport.lastMessage());
        assertEquals("120.00", napaStock());
        assertEquals("750", TestSupport.label(dashboard, "dailySaleButton"));
        // The top-selling table is expected to show the product name with the unit and strength
        // brackets replaced by spaces, keeping the ID suffix.
        assertEquals(NAPA.replace("  [ Tablet ]  [ 500 mg ] (ID_15)", "    (ID_15)"), cell(dashboard, "topSellingTable", 0, 0));
    }

    @Test
    public void g_saleOfMoreThanTheBatchHoldsIsRolledBackWhole() throws Exception {
        // Builds a sale and passes it straight to MainFrame.addNewSalesTransaction, without the
        // panel: two lines from batch NP-1 of 20 and 200 units, keyed by their amounts. The batch
        // holds only 120, so the 200 line cannot be met and the whole sale must fail. Stock stays
        // 120.00 and the daily sale stays 750, so the 20-unit line is not kept either.
        Map items = new HashMap();
        for (String amount : new String[] {"20", "200"}) {
            HashMap item = new HashMap();
            item.put("INVOICE_NUMBER", "S-TEST");
            item.put("PRODUCT_ID", 15);
            item.put("AMOUNT", new BigDecimal(amount));
            item.put("UNIT_PRICE", new BigDecimal(25));
            item.put("VAT_PER_AMOUNT", new BigDecimal(0));
            item.put("ITEM_NET_PRICE", new BigDecimal(amount).multiply(new BigDecimal(25)));
            item.put("EMPLOYEE_ID", MainFrame.userid);
            item.put("EXPIRY_DATE", napaExpiry);
            item.put("BATCH_NO", "NP-1");
            items.put(amount, item);
        }
        Map group = new HashMap();
        group.put("INVOICE_NUMBER", "S-TEST");
        TestSupport.run(() -> frame.addNewSalesTransaction(items, group));
        assertEquals("Sales Transactions Failed", TestSupport.lastMessage());
        assertEquals("120.00", napaStock());
        assertEquals("750", TestSupport.label(dashboard, "dailySaleButton"));
    }

    @Test
    public void h_purchaseQuantityMergedIntoASecondBatchShowsInThatBatchsCartRow() throws Exception {
        Thread.sleep(1100); // invoice numbers count whole seconds
        // Adds three cart lines: 2 units into the existing expiry, then 3 and 1 into an expiry a
        // year ahead. The last two share an expiry, so they must merge into the second cart row as
        // 3 + 1 = 4.0, with a total of 4 × 2 = 8.00. The first row keeps 2.0.
        String nextYear = Utilities.getFormattedDate(java.time.LocalDate.now().plusYears(1).toString());
        for (String[] item : new String[][] {{Utilities.getFormattedDate(napaExpiry), "2"}, {nextYear, "3"}, {nextYear, "1"}}) {
            TestSupport.click(purchase, "All");
            TestSupport.pick(purchase, NAPA);
            TestSupport.setText(purchase, "amountValueField", item[1]);
            TestSupport.setText(purchase, "buyingPriceField", "2");
            TestSupport.setText(purchase, "expiryDateValueField", item[0]);
            TestSupport.click(purchase, "Add To Cart");
        }
        assertEquals("2.0", String.valueOf(cell(purchase, "cartItemsTable", 0, 2)));
        assertEquals("4.0", String.valueOf(cell(purchase, "cartItemsTable", 1, 2)));
        assertEquals("8.00", String.valueOf(cell(purchase, "cartItemsTable", 1, 3)));
        TestSupport.click(purchase, "Purchase");
        assertEquals("Purchase Transactions Successful", TestSupport.lastMessage());
    }

    @Test
    public void i_saleQuantityMergedIntoASecondBatchShowsInThatBatchsCartRow() throws Exception {
        TestSupport.click(sales, "All");
        TestSupport.pick(sales, NAPA);
        JTable batches = TestSupport.get(sales, "expiryDatesTable");
        // h_ left product 15 with two batches. Batch rows 0, 1 and 1 are selected here, adding one
        // unit each time. The two picks of row 1 must merge into cart row 1 as 2.0, leaving cart
        // row 0 at 1.0.
        for (int row : new int[] {0, 1, 1}) {
            TestSupport.run(() -> batches.setRowSelectionInterval(row, row));
            TestSupport.setText(sales, "amountValueField", "1");
            TestSupport.click(sales, "Add To Cart");
        }
        assertEquals("1.0", String.valueOf(cell(sales, "cartItemsTable", 0, 2)));
        assertEquals("2.0", String.valueOf(cell(sales, "cartItemsTable", 1, 2)));
    }
}
