/*
 * Shows one month as a grid of day buttons under a header with previous and next arrows. The month
 * Calendar is the only state the listeners share. The arrow listeners shift it by one month and
 * call showMonth, which rebuilds the whole grid. Each day button copies it to write the chosen
 * date into the field and then disposes the dialog.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/*
 * Month calendar of DateDialog: a picked day is written as "MMM dd, yyyy" into the field
 */
public class DateSelectionPanel extends JPanel {
    private final String[] DAY_NAMES = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};

    private JDialog dialog;
    private JTextField field;
    /**
     * Always held at day 1 of the shown month, so its DAY_OF_WEEK gives the weekday of the first,
     * and adding months never spills into the next month.
     */
    private Calendar month;
    private JLabel monthLabel;
    private JPanel daysPanel;

    public DateSelectionPanel(JDialog dialog, JTextField field) {
        this.dialog = dialog;
        this.field = field;
        month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);

        JButton previousButton = new JButton("<");
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        JButton nextButton = new JButton(">");
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        monthLabel = new JLabel("", SwingConstants.CENTER);

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(previousButton, BorderLayout.WEST);
        topPanel.add(monthLabel, BorderLayout.CENTER);
        topPanel.add(nextButton, BorderLayout.EAST);

        // Zero rows with seven columns lets the grid add as many rows as the header labels, blanks
        // and day buttons need.
        daysPanel = new JPanel(new GridLayout(0, 7));

        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);
        add(daysPanel, BorderLayout.CENTER);
        showMonth();
    }

    private void showMonth() {
        monthLabel.setText(String.format("%tB %tY", month, month));
        daysPanel.removeAll();
        for (String dayName : DAY_NAMES) {
            daysPanel.add(new JLabel(dayName, SwingConstants.CENTER));
        }
        // DAY_OF_WEEK counts from 1 for Sunday, so a month that starts on a Wednesday (4) gets
        // three blank cells under Su, Mo and Tu.
        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            daysPanel.add(new JLabel(""));
        }
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            JButton dayButton = new JButton(String.valueOf(day));
            dayButton.setMargin(new Insets(0, 0, 0, 0));
            final int pickedDay = day;
            dayButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The clone keeps the shown month anchored at day 1; setting the day on month
                    // itself would shift the weekday offset on the next redraw.
                    Calendar picked = (Calendar) month.clone();
                    picked.set(Calendar.DAY_OF_MONTH, pickedDay);
                    field.setText(new SimpleDateFormat("MMM dd, yyyy").format(picked.getTime()));
                    dialog.dispose();
                }
            });
            daysPanel.add(dayButton);
        }
        daysPanel.revalidate();
        daysPanel.repaint();
    }
}
