/*
 * Drives the notes dialog, the purchase wish cart and the inventory report's wish-cart action
 * through the running GUI. Results are checked both in what the dialogs show and in the static
 * maps on MainFrame. One frame, logged in once for the class, is shared by every test, so notes
 * and wish-cart entries a test adds stay in those maps for the others. Dialogs are opened by
 * clicking toolbar buttons and disposed at the end of each test, so the next test gets a fresh
 * dialog.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

public class NotesAndWishCartTest {
    private static MainFrame frame;
    private static ToolbarPanel toolbar;

    @BeforeClass
    public static void startProgram() throws Exception {
        frame = TestSupport.startAndLogin();
        toolbar = TestSupport.toolbar(frame);
    }

    /**
     * Scans the values of MainFrame.NOTES_MAP for the row whose NOTE equals the given text. It
     * returns null when none matches, which the deletion test uses to show the note is gone.
     */
    private static Map noteRow(String text) {
        for (Object row : MainFrame.NOTES_MAP.values()) {
            if (text.equals(((Map) row).get("NOTE"))) return (Map) row;
        }
        return null;
    }

    /**
     * Adds one note through the notes dialog and its nested add dialog, then checks the stored
     * REMINDER_DATE. With withReminder true, the expected value is whatever the date picker
     * returns. Otherwise the caller passes the value the program should store on its own, such as
     * 2099-12-31.
     */
    private static void addNote(String text, boolean withReminder, String expectedReminder) throws Exception {
        NotesDialog notes = TestSupport.open(() -> TestSupport.find(toolbar, javax.swing.JButton.class, "Notes +").doClick(), NotesDialog.class);
        NotesDialog.AddNoteDialog add = TestSupport.open(() -> TestSupport.find(notes, javax.swing.JButton.class, "Add Note").doClick(), NotesDialog.AddNoteDialog.class);
        TestSupport.setText(add, "noteArea", text);
        String reminder = withReminder ? TestSupport.pickDate(add, "...") : expectedReminder;
        TestSupport.click(add, "Create Note");
        Map row = noteRow(text);
        assertEquals(reminder, row.get("REMINDER_DATE"));
        // Creating a note is expected to close the notes dialog as well as the add dialog, so
        // callers open it again afterwards.
        assertFalse(notes.isDisplayable());
    }

    @Test
    public void notesAreListedAddedWithAndWithoutReminderAndDeleted() throws Exception {
        NotesDialog notes = TestSupport.open(() -> TestSupport.find(toolbar, javax.swing.JButton.class, "Notes +").doClick(), NotesDialog.class);
        JTable table = TestSupport.get(notes, "notesTable");
        // The class starts with three notes, so after the two additions and one deletion below,
        // NOTES_MAP holds 3 + 2 - 1 = 4.
        assertEquals(3, (int) TestSupport.call(table::getRowCount));
        TestSupport.run(notes::dispose);

        addNote("order Napa", true, null);
        addNote("call Square", false, "2099-12-31");
        assertEquals("New Note Added Successfully", TestSupport.footer(frame));

        notes = TestSupport.open(() -> TestSupport.find(toolbar, javax.swing.JButton.class, "Notes +").doClick(), NotesDialog.class);
        table = TestSupport.get(notes, "notesTable");
        // The note's ID is looked up in the map and matched against column 0 to find its table
        // row. Column 5 of that row is then pressed to delete it.
        int id = (int) noteRow("call Square").get("ID");
        int row = -1;
        for (int i = 0; i < table.getRowCount(); i++) if (table.getValueAt(i, 0).equals(id)) row = i;
        TestSupport.press(table, row, 5);
        assertEquals("Note Deleted Successfully", TestSupport.footer(frame));
        assertEquals(null, noteRow("call Square"));
        assertEquals(4, MainFrame.NOTES_MAP.size());
        TestSupport.run(notes::dispose);
    }

    @Test
    public void emptyNoteIsRefused() throws Exception {
        // Whitespace-only text must be refused: an error message is shown, the add dialog stays
        // open and the note count does not change.
        int before = MainFrame.NOTES_MAP.size();
        NotesDialog notes = TestSupport.open(() -> TestSupport.find(toolbar, javax.swing.JButton.class, "Notes +").doClick(), NotesDialog.class);
        NotesDialog.AddNoteDialog add = TestSupport.open(() -> TestSupport.find(notes, javax.swing.JButton.class, "Add Note").doClick(), NotesDialog.AddNoteDialog.class);
        TestSupport.setText(add, "noteArea", "   ");
        TestSupport.click(add, "Create Note");
        assertEquals("Cannot create an empty note", TestSupport.lastMessage());
        assertTrue(add.isShowing());
        assertEquals(before, MainFrame.NOTES_MAP.size());
        TestSupport.run(add::dispose);
        TestSupport.run(notes::dispose);
    }

    private static PurchaseWishCartDialog openWishCart() throws Exception {
        return TestSupport.open(() -> TestSupport.find(toolbar, javax.swing.JButton.class, "Purchase Wish Cart").doClick(), PurchaseWishCartDialog.class);
    }

    @Test
    public void wishCartItemIsSearchedAddedShownAndRemoved() throws Exception {
        PurchaseWishCartDialog cart = openWishCart();
        // The product is chosen through three nested dialogs: cart, add-item, then product
        // selection. The search text narrows the list to exactly one product, and its description
        // (ID 16) is copied into the add dialog's product field.
        PurchaseWishCartDialog.AddItemDialog add = TestSupport.open(() -> TestSupport.find(cart, javax.swing.JButton.class, "Add Product to Cart").doClick(), PurchaseWishCartDialog.AddItemDialog.class);
        PurchaseWishCartDialog.AddItemDialog.SelectFromCurrentProductDialog select = TestSupport.open(() -> TestSupport.find(add, javax.swing.JButton.class, "Select Product").doClick(), PurchaseWishCartDialog.AddItemDialog.SelectFromCurrentProductDialog.class);
        TestSupport.setText(select, "currentProductsSearchField", "napa e");
        JList list = TestSupport.get(select, "current_product_list");
        assertEquals(1, (int) TestSupport.call(() -> list.getModel().getSize()));
        TestSupport.run(() -> list.setSelectedIndex(0));
        assertEquals("Napa Extend  [ Tablet ]  [ 665 mg ] (ID_16)", TestSupport.text(add, "productNameIDField"));
        TestSupport.setText(add, "quantityField", "30");
        // A one-element array lets the lambda below hand back the picked date, because a lambda
        // can only capture effectively final locals.
        String[] reminder = new String[1];
        TestSupport.inLocale(java.util.Locale.GERMANY, () -> {
            reminder[0] = TestSupport.pickDate(add, "...");
            TestSupport.click(add, "Add");
        });
        assertEquals("New Product Added to Wish Cart Successfully", TestSupport.footer(frame));

        PurchaseWishCartDialog reopened = openWishCart();
        JTable table = TestSupport.get(reopened, "itemsTable");
        assertEquals(1, (int) TestSupport.call(table::getRowCount));
        // Column 0 holds the product ID as a number and column 2 the quantity as text. Column 5 is
        // the remove action pressed below, which must leave the map empty.
        assertEquals(16, TestSupport.call(() -> table.getValueAt(0, 0)));
        assertEquals("30", TestSupport.call(() -> table.getValueAt(0, 2)));
        assertEquals(reminder[0], ((Map) MainFrame.WISH_CART_PRODUCTS_MAP.get(1)).get("REMINDER_DATE"));

        TestSupport.press(table, 0, 5);
        assertEquals("Product Removed from Wish Cart Successfully", TestSupport.footer(frame));
        assertEquals(0, MainFrame.WISH_CART_PRODUCTS_MAP.size());
        TestSupport.run(reopened::dispose);
    }

    @Test
    public void inventoryReportRowGoesToTheWishCart() throws Exception {
        Report_InventoryPanel inventory = TestSupport.panel(frame, "inventoryreport");
        TestSupport.click(inventory, "Generate Report");
        JTable table = TestSupport.get(inventory, "reportTable");
        int row = -1;
        // The report row for product ID 19 is found by column 0 and its column 12 is pressed. The
        // resulting wish-cart entry must carry that ID and the default reminder 2099-12-31.
        for (int i = 0; i < table.getRowCount(); i++) if (table.getValueAt(i, 0).equals(19)) row = i;
        TestSupport.press(table, row, 12);
        Map item = (Map) MainFrame.WISH_CART_PRODUCTS_MAP.values().iterator().next();
        assertEquals(19, item.get("WISH_PRODUCT_ID"));
        assertEquals("2099-12-31", item.get("REMINDER_DATE"));
    }
}
