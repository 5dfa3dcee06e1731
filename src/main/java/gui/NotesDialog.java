/*
 * Shows the notes held in MainFrame.NOTES_MAP in a modal, read-only table, with rows sorted by map
 * key, and lets the user view, delete or add notes. Selecting a cell outside the Delete? column
 * opens the note text in a message box. Pressing a Delete? cell asks for confirmation, passes the
 * note id to deleteNote, then drops the row. The Add Note button opens the inner AddNoteDialog,
 * which sends a new note map to addNote and then closes itself and this dialog. Each data call is
 * skipped when no Interface_LoadUpdateData was supplied.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class NotesDialog extends JDialog{
    
    private JButton addNoteButton;
    private JButton editNoteButton;
    private JTable notesTable;
    private DefaultTableModel notesdtm;
    private final int notesTableWidth = 800;
    private final int notesTableHeight = 300;
    private final int notesColumnWidth = 266;
    /**
     * These model indexes must match the column order in addTableColumns: ID is 0, Note is 2 and
     * Delete? is 5.
     */
    private final int NOTE_ID_COLUMN = 0;
    private final int NOTE_TEXT_COLUMN = 2;
    private final int DELETE_BUTTON_COLUMN = 5;
    private Interface_LoadUpdateData loadUpdateDataInterface;
    /**
     * Holds this dialog so that AddNoteDialog's listeners can dispose it; inside an anonymous
     * listener, this refers to the listener.
     */
    private JDialog notesDialog;
    
    /**
     * Builds the table panel before populateNotesTable runs, because that panel creates notesdtm
     * and its columns. The dialog is modal, so setVisible on it blocks the caller until it is
     * closed.
     */
    public NotesDialog(JFrame parent, JButton relativeTo, Interface_LoadUpdateData lui){
        super(parent, "Notes", true);
        this.loadUpdateDataInterface = lui;
        notesDialog = this;
        this.setLayout(new BorderLayout());
        this.add(createNotesTablePanel(), BorderLayout.CENTER);
        this.add(createNotesControllerPanel(), BorderLayout.SOUTH);
        populateNotesTable();
        this.setMinimumSize(new Dimension(notesTableWidth, notesTableHeight));
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(relativeTo);
    }
    
    private JPanel createNotesControllerPanel(){
        JPanel panel = new JPanel();
        this.addNoteButton = new JButton("Add Note");
        this.addNoteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With a null parent and a null relativeTo, the modal add dialog opens centred on
                // the screen.
                AddNoteDialog ad = new AddNoteDialog(null, null);
                ad.setVisible(true);
            }
        });
        this.editNoteButton = new JButton("Edit");
        
        panel.add(addNoteButton);
        return panel;
    }
    
    private JPanel createNotesTablePanel(){
        JPanel panel = new JPanel(new BorderLayout());
        // No cell is editable, so a click only changes the selection and never opens an editor.
        // The selection listener and mouse listener depend on that.
        notesdtm = new DefaultTableModel(){
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        notesTable = new JTable(notesdtm);
        // A single button instance is returned by the renderer for every Delete? cell. It is only
        // painted and is not a live component, so presses on it reach the table's own mouse
        // listener below.
        JButton button = new JButton("X");
        
        notesTable.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Reads the table's current selection rather than the press point. The view column
                // is converted to a model index so that delete detection still works after the
                // user drags columns into a new order.
                int row = notesTable.getSelectedRow();
                int column = notesTable.convertColumnIndexToModel(notesTable.getSelectedColumn());
                if (column == DELETE_BUTTON_COLUMN){
                    String note_id = String.valueOf(notesTable.getModel().getValueAt(row, NOTE_ID_COLUMN));
                    String message = String.format("Delete Note ID = %s ?", note_id);
                    int choice = JOptionPane.showConfirmDialog(notesTable, message, "Delete Note", JOptionPane.YES_NO_OPTION);
                    if (choice == JOptionPane.YES_OPTION){
                        // The id goes to the handler as a String under NOTE_ID. The row is then
                        // removed from the table model even when no handler is set.
                        Map noteMap = new HashMap<>();
                        noteMap.put("NOTE_ID", note_id);
                        if (loadUpdateDataInterface != null){
                            loadUpdateDataInterface.deleteNote(noteMap);
                        }
                        ((DefaultTableModel) notesTable.getModel()).removeRow(row);
                    }
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            
            }

            @Override
            public void mouseExited(MouseEvent e) {
            
            }
        });
        
        notesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Ignores intermediate selection events, so only the settled selection opens the
                // message box.
                if(!e.getValueIsAdjusting()){
                    int row = notesTable.getSelectedRow();
                    //a press on the Delete column asks to delete the note instead of showing it
                    if (row != -1 && notesTable.convertColumnIndexToModel(notesTable.getSelectedColumn()) != DELETE_BUTTON_COLUMN){
                        // The cast works because populateNotesTable stores the id as an Integer.
                        // For example, id 12 gives the title "Note Id 12".
                        int note_id = (int) notesTable.getModel().getValueAt(row, NOTE_ID_COLUMN);
                        String note = String.valueOf(notesTable.getModel().getValueAt(row, NOTE_TEXT_COLUMN));
                        String title = String.format("Note Id %d", note_id);
                        JOptionPane.showMessageDialog(null, note, title, JOptionPane.PLAIN_MESSAGE);
                    }
                }
            }
        });
        notesTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer(){
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                int modelCol = table.convertColumnIndexToModel(col);
                // Rows carry only five values, so the Delete? cell has no value of its own. The
                // shared X button is drawn there instead of the default label.
                if (modelCol == DELETE_BUTTON_COLUMN){
                    return button;
                }
                return comp;
            }
        
        });
        // Columns must exist before the next line runs, because getColumn("Note") throws
        // IllegalArgumentException when no column has that header.
        this.addTableColumns();
        notesTable.getColumn("Note").setPreferredWidth(notesColumnWidth);
        
        JScrollPane jsp = new JScrollPane(notesTable);
        jsp.setPreferredSize(new Dimension(notesTableWidth, notesTableHeight));
        panel.add(jsp, BorderLayout.CENTER);
        
        return panel;
    }
    
    private void addTableColumns(){
        notesdtm.addColumn("ID");
        notesdtm.addColumn("Employee");
        notesdtm.addColumn("Note");
        
        notesdtm.addColumn("Created on");
        notesdtm.addColumn("Reminder on");
        notesdtm.addColumn("Delete?");
    }
    
    private void populateNotesTable(){
        // When the map is null, the table keeps its headers but has no rows.
        if (MainFrame.NOTES_MAP != null){
            // The TreeMap copy orders entries by the natural order of their keys, so rows appear
            // in ascending key order whatever order NOTES_MAP uses. The keys must be mutually
            // comparable.
            TreeMap tmap = new TreeMap(MainFrame.NOTES_MAP);
            tmap.forEach((k, v) -> {
                HashMap vmap = (HashMap) v;
                // ID and EMPLOYEE_ID must be Integers. A missing value fails on unboxing, and
                // another type fails on the cast.
                int id = (int) vmap.get("ID");
                String note = String.valueOf(vmap.get("NOTE"));
                int employee_id = (int) vmap.get("EMPLOYEE_ID");
                String creation_date = String.valueOf(vmap.get("CREATION_DATE"));
                String reminder_date = String.valueOf(vmap.get("REMINDER_DATE"));
                // The values follow the column order ID, Employee, Note, Created on, Reminder on.
                // The sixth column, Delete?, is left without a value.
                Object[] array = {id, employee_id, note, Utilities.getFormattedDate(creation_date), Utilities.getFormattedDate(reminder_date)};
                notesdtm.addRow(array);
            });
        }
    }
    
    /**
     * Inner dialog that collects a note's text and reminder date. It uses the outer dialog's
     * handler and notesDialog field to save the note and close both windows.
     */
    class AddNoteDialog extends JDialog{
    
        private JLabel noteAreaLabel;
        private JLabel reminderDateLabel;
        private JTextArea noteArea;
        private JTextField reminderDateField;
        private JButton selectDateButton;
        private JButton createNoteButton;
        private final int SMALL_FIELD_SIZE = 15;
        /**
         * Holds this dialog for disposal from inside the Create Note listener.
         */
        private JDialog self;

        public AddNoteDialog(JFrame parent, Component relativeTo){
            super(parent, "Add a note", true);
            this.setLayout(new BorderLayout());
            
            self = this;
            this.add(createNoteBodyLeftPanel(), BorderLayout.CENTER);
            this.setMinimumSize(new Dimension(400, 300));
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            this.setLocationRelativeTo(relativeTo);
        }

        private JPanel createNoteBodyLeftPanel(){
            JPanel panel = new JPanel(new BorderLayout());
            noteAreaLabel = new JLabel("Note : ");
            reminderDateLabel = new JLabel("Reminder Date : ");
            noteArea = new JTextArea(3, 30);
            noteArea.setLineWrap(true);
            noteArea.setWrapStyleWord(true);
            JScrollPane jsp = new JScrollPane(noteArea);
            reminderDateField = new JTextField(SMALL_FIELD_SIZE);
            // The user cannot type a date. DateDialog receives this field and is left to fill it
            // in.
            reminderDateField.setEditable(false);
            selectDateButton = new JButton("...");
            selectDateButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    DateDialog dd = new DateDialog(null, selectDateButton, reminderDateField);
                    dd.setVisible(true);
                }
            });
            createNoteButton = new JButton("Create Note");
            createNoteButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Both values are trimmed, so a note made only of whitespace counts as empty
                    // and is rejected.
                    String new_note = noteArea.getText().trim();
                    String new_date = reminderDateField.getText().trim();
                    if (new_note.equals("")){
                        JOptionPane.showMessageDialog(null, "Cannot create an empty note");
                    } else {
                        Map newNoteMap = new HashMap<>();
                        newNoteMap.put("NOTE", new_note);
                        // An empty reminder date is not rejected; it is passed to
                        // Utilities.getSimpleDate as is.
                        newNoteMap.put("REMINDER_DATE", Utilities.getSimpleDate(new_date));
                        // The note is recorded under the current MainFrame.userid rather than any
                        // employee chosen in this dialog.
                        newNoteMap.put("EMPLOYEE_ID", MainFrame.userid);
                        if (loadUpdateDataInterface != null){
                            loadUpdateDataInterface.addNote(newNoteMap);
                        }
                        // Closes both dialogs instead of refreshing the table. The list is rebuilt
                        // from NOTES_MAP only when a new NotesDialog is constructed.
                        self.dispose();
                        notesDialog.dispose();
                    }
                }
            });
            
            // Labels sit in column 0, the inputs in column 1, the date button in column 2 and
            // Create Note below them. The same constraints object is reused, so each weight or
            // fill setting carries on to later adds.
            panel.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.weighty = 1;
            gc.insets = new Insets(5, 5 , 5, 5);
                        
            gc.weightx = 0;
            gc.fill = GridBagConstraints.NONE;
            gc.gridx = 0; gc.gridy = 0;
            panel.add(noteAreaLabel, gc);
                                    
            gc.gridx = 0; gc.gridy = 1;
            panel.add(reminderDateLabel, gc);
            
            gc.gridx = 2; gc.gridy = 1;
            panel.add(selectDateButton, gc);
                        
            gc.gridx = 1; gc.gridy = 2;
            panel.add(createNoteButton, gc);
            
            // From here weightx is 1, so the text area and the date field take the extra width
            // while the labels keep their natural size.
            gc.weightx = 1;
            gc.fill = GridBagConstraints.BOTH;
            gc.gridx = 1; gc.gridy = 0;
            panel.add(jsp, gc);
                        
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.gridx = 1; gc.gridy = 1;
            panel.add(reminderDateField, gc);
            
            return panel;
        }

    }
}
