/*
 * Lets tests start a fresh program and drive its Swing interface. Component work runs on the event
 * dispatch thread through run and call. Private fields are reached by reflection through get, and
 * buttons are found by a depth-first search through find. start deletes the database directory and
 * starts a daemon thread that calls answerOptionPanes every 50 ms. It then builds MainFrame on the
 * event thread. Modal dialogs would block the caller, so open starts them with invokeLater and
 * then polls until they show.
 */
package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

/*
 * Starts the program as its main does, on a new database, and drives its windows:
 * every message or confirm dialog is answered at once (YES / OK) and its message kept.
 */
public class TestSupport {
    /**
     * Written by the answering thread and read by test threads, which is why a copy-on-write list
     * is used; nothing here clears it, so it collects every message from the whole run.
     */
    public static final List<String> MESSAGES = new CopyOnWriteArrayList<>();

    public static MainFrame start() throws Exception {
        // Removing the database directory makes each start see a first start, so MainFrame builds
        // the database anew.
        FileUtils.deleteDirectory(new File(model.DatabaseHandler.DATABASE_NAME));
        Thread answerer = new Thread(() -> {
            // The loop ends only when sleep or invokeAndWait throws, for example on interruption;
            // after that, no dialog is answered any more.
            while (true) {
                try {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(TestSupport::answerOptionPanes);
                } catch (Exception ex) {
                    return;
                }
            }
        });
        // As a daemon thread it does not keep the JVM alive once the tests finish.
        answerer.setDaemon(true);
        answerer.start();
        return call(MainFrame::new);
    }

    public static MainFrame startAndLogin() throws Exception {
        MainFrame frame = start();
        run(() -> frame.checkLogin("admin", "admin"));
        return frame;
    }

    /**
     * Runs on the event thread; find with a null text returns the first JOptionPane in the dialog,
     * and YES_OPTION equals OK_OPTION, so it confirms either kind of dialog, and dispose lets the
     * blocked show call return.
     */
    private static void answerOptionPanes() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                JOptionPane pane = find((JDialog) window, JOptionPane.class, null);
                if (pane != null) {
                    MESSAGES.add(String.valueOf(pane.getMessage()));
                    pane.setValue(JOptionPane.YES_OPTION);
                    window.dispose();
                }
            }
        }
    }

    /**
     * Returns null when no dialog has been answered yet.
     */
    public static String lastMessage() {
        return MESSAGES.isEmpty() ? null : MESSAGES.get(MESSAGES.size() - 1);
    }

    public static void run(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Any Exception thrown by the action, checked or runtime, is caught on the event thread and
     * rethrown here unwrapped; an Error still escapes into invokeAndWait's
     * InvocationTargetException.
     */
    public static <T> T call(Callable<T> action) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(action.call());
            } catch (Exception ex) {
                failure.set(ex);
            }
        });
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    // opens a modal window without waiting for it to close, and returns it once it shows
    public static <T extends Window> T open(Runnable action, Class<T> type) throws Exception {
        // invokeLater keeps a modal dialog's blocking show from holding up the test thread; 200
        // polls at 50 ms give the window about ten seconds to appear before the AssertionError.
        SwingUtilities.invokeLater(action);
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                // Returns the first showing window of the type, which could be an older instance
                // if one is still showing.
                if (type.isInstance(window) && window.isShowing()) return type.cast(window);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    public static void click(Container container, String text) throws Exception {
        // Searches depth-first and clicks the first button whose text matches exactly.
        AbstractButton button = find(container, AbstractButton.class, text);
        if (button == null) throw new AssertionError("no button " + text);
        run(button::doClick);
    }

    public static <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            // A non-null text is only valid with a button type, because the component is cast to
            // AbstractButton to read its text; the search covers only child components, not
            // separate windows.
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        // getDeclaredField sees only one class's own fields, so the loop climbs the superclasses,
        // and a field in a subclass hides one of the same name above it.
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The cast is unchecked, so asking for the wrong type fails only where the caller
                // uses the result.
                return (T) field.get(owner);
            } catch (NoSuchFieldException ex) {
                type = type.getSuperclass();
            }
        }
        throw new AssertionError("no field " + name);
    }

    public static <T> T panel(MainFrame frame, String name) throws Exception {
        BodyPanel body = get(frame, "bodyPanel");
        return (T) body.getPanel(name);
    }

    public static void setText(Object owner, String field, String text) throws Exception {
        javax.swing.text.JTextComponent component = get(owner, field);
        run(() -> component.setText(text));
    }

    public static String text(Object owner, String field) throws Exception {
        javax.swing.text.JTextComponent component = get(owner, field);
        return call(component::getText);
    }

    // picks a value in the list of a panel's AllAndSearchPanel, as a click would
    public static void pick(Object panel, String value) throws Exception {
        // Clearing the selection first makes listeners see a new selection even if the value was
        // already selected; if the value is not in the list, the selection stays empty.
        javax.swing.JList list = get(get(panel, "allAndSearchPanel"), "itemList");
        run(() -> {
            list.clearSelection();
            list.setSelectedValue(value, true);
        });
    }

    public static java.util.List<Object> listed(Object panel) throws Exception {
        javax.swing.JList list = get(get(panel, "allAndSearchPanel"), "itemList");
        return call(() -> {
            java.util.List<Object> values = new java.util.ArrayList<>();
            // Copies the model into a new list on the event thread, so the result does not change
            // as the list changes later.
            for (int i = 0; i < list.getModel().getSize(); i++) values.add(list.getModel().getElementAt(i));
            return values;
        });
    }

    public static String footer(MainFrame frame) throws Exception {
        return text(get(frame, "footerPanel"), "notificationArea");
    }

    public static String label(Object owner, String field) throws Exception {
        Object component = get(owner, field);
        // Works only for buttons and labels; any other component type fails the cast.
        return call(() -> component instanceof AbstractButton ? ((AbstractButton) component).getText() : ((javax.swing.JLabel) component).getText());
    }

    // a mouse press on a table cell, as the panels' own mouse listeners see it
    public static void press(javax.swing.JTable table, int row, int column) throws Exception {
        // Selects the cell first because the listeners receive a null event and so must read the
        // row and column from the table's selection.
        run(() -> table.changeSelection(row, column, false, false));
        for (java.awt.event.MouseListener listener : table.getMouseListeners()) {
            // Only listeners whose classes live in the gui package are called, which leaves out
            // Swing's own UI listeners that would need a real event.
            if (listener.getClass().getName().startsWith("gui.")) run(() -> listener.mousePressed(null));
        }
    }

    // picks the 15th of next month in the date dialog that the button opens
    public static String pickDate(Container container, String button) throws Exception {
        AbstractButton opener = find(container, AbstractButton.class, button);
        DateDialog dialog = open(opener::doClick, DateDialog.class);
        click(dialog, ">");
        click(dialog, "15");
        // Setting day 15 before adding a month avoids month-end clamping; from 31 January, day 15
        // gives 15 January and adding a month gives 15 February, matching the '>' then '15'
        // clicks.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.DAY_OF_MONTH, 15);
        day.add(java.util.Calendar.MONTH, 1);
        // Picking a day is expected to close the dialog, so a dialog that is still displayable
        // means the pick did not take effect.
        if (dialog.isDisplayable()) throw new AssertionError("date dialog still open");
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    // ticks a panel's check box (as a click would) unless it is ticked already
    public static void check(Object panel, String box) throws Exception {
        javax.swing.JCheckBox checkBox = get(panel, box);
        run(() -> {
            // doClick fires the box's action listeners, unlike setSelected, and the check keeps an
            // already ticked box from being unticked.
            if (!checkBox.isSelected()) checkBox.doClick();
        });
    }

    /**
     * Like Runnable, but the steps may throw checked exceptions.
     */
    public interface Steps {
        void run() throws Exception;
    }

    // takes the steps under another default locale, as on a machine set to it
    public static void inLocale(java.util.Locale locale, Steps steps) throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(locale);
        try {
            steps.run();
        } finally {
            // The old default is restored even if the steps fail, so later tests keep the
            // machine's locale.
            java.util.Locale.setDefault(before);
        }
    }

    public static ToolbarPanel toolbar(MainFrame frame) throws Exception {
        BodyPanel body = get(frame, "bodyPanel");
        return call(() -> (ToolbarPanel) body.getToolbarPanel());
    }
}
