/*
 * Drives the options dialog in this JVM. It checks that the fields are filled from the ini, that
 * the date label follows the typed days and that letters are refused. It also checks that OK
 * applies every tab to the table's criteria and enables Save settings, and that one invalid field
 * on any tab refuses the whole take-over. Cancel and the close button change nothing. A
 * double-click or the popup's Settings opens the tab of the row, and Save writes the ini that the
 * next start reads.
 */
package com.prirarex.ucreorg;

import static com.prirarex.ucreorg.ReorgFixture.all;
import static com.prirarex.ucreorg.ReorgFixture.awaitCell;
import static com.prirarex.ucreorg.ReorgFixture.button;
import static com.prirarex.ucreorg.ReorgFixture.click;
import static com.prirarex.ucreorg.ReorgFixture.close;
import static com.prirarex.ucreorg.ReorgFixture.find;
import static com.prirarex.ucreorg.ReorgFixture.menuItem;
import static com.prirarex.ucreorg.ReorgFixture.onEdt;
import static com.prirarex.ucreorg.ReorgFixture.table;
import static com.prirarex.ucreorg.ReorgFixture.waitFor;
import static com.prirarex.ucreorg.ReorgFixture.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.prirarex.CMsgBox;

class OptionsTest extends ProgramTest
{
  /** Opens the options from the Settings menu; the day and count fields in tab order. */
  static List<JIntTextField> openOptions(CDlgOptions[] dialog)
  {
    click(menuItem("Settings"));
    // The dialog is returned through a one-element array, because the method returns the fields
    // and the callers' lambdas need a fixed reference.
    dialog[0] = window(CDlgOptions.class);
    // The nine fields follow the ini: messages read and unread days, then the days and keep count
    // of statistics, reports and versions, then the object audit days. This gives 30, 60, 30, 2,
    // 30, 1, 30, 1, 30.
    return all(dialog[0], JIntTextField.class);
  }

  static String criteria(JTable table)
  {
    // Row 0 is Messages and column 3 holds its criteria.
    return (String) table.getModel().getValueAt(0, 3);
  }

  @Test
  void optionsAreFilledFollowTheTypedDaysRefuseLettersAndOkSendsAllTabs() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    UCYJDBReorg main = f.openMain();
    CDlgOptions[] dialog = new CDlgOptions[1];
    List<JIntTextField> fields = openOptions(dialog);
    // There are five tabs, one per table row.
    assertEquals(5, find(dialog[0], JTabbedPane.class, t -> true).getTabCount());
    assertEquals(List.of("30", "60", "30", "2", "30", "1", "30", "1", "30"),
        fields.stream().map(JIntTextField::getText).collect(Collectors.toList()));

    onEdt(() -> {
      try
      {
        fields.get(0).setText("10");
        // Inserting "x" after "10" is refused by the field's document, so the text stays "10".
        // insertString throws a checked exception, which is why it is wrapped.
        fields.get(0).getDocument().insertString(2, "x", null);
      }
      catch (Exception e)
      {
        throw new AssertionError(e);
      }
    });
    assertEquals("10", fields.get(0).getText());
    // The date label follows the typed days, here 10 days ago in the short format.
    assertEquals("Entries before" + " " + MainWindowTest.shortDate(10),
        find(dialog[0], JLabel.class, l -> l.getText().startsWith("Entries before")).getText());
    onEdt(() -> fields.get(2).setText("5"));
    // Before OK nothing is taken over, so Save settings stays disabled.
    assertFalse(menuItem("Save settings").isEnabled());
    click(button(dialog[0], "OK"));
    waitFor(() -> !dialog[0].isShowing());

    JTable table = table(main);
    waitFor(() -> criteria(table).startsWith("Read: older than 10 days"));
    // Statistics days 5 shows up in row 1, and its keep count is unchanged.
    awaitCell(table, 1, 3, "Older than 5 days (" + MainWindowTest.shortDate(5) + ") Keep the last 2 Statistics");
    waitFor(() -> menuItem("Save settings").isEnabled());
  }

  @Test
  void anEmptyFieldOnALaterTabIsReportedAndNoTabIsSent() throws Exception
  {
    UCYJDBReorg main = new ReorgFixture(dir).openMain();
    JTable table = table(main);
    String before = criteria(table);
    CDlgOptions[] dialog = new CDlgOptions[1];
    List<JIntTextField> fields = openOptions(dialog);
    onEdt(() -> {
      fields.get(0).setText("10");
      // Field 8 is the object audit days on the last tab, left empty.
      fields.get(8).setText("");
    });
    click(button(dialog[0], "OK"));
    assertEquals("The settings could not be taken over.", StartupTest.confirmBox());
    waitFor(() -> !ReorgFixture.showing(CMsgBox.class));
    // The dialog stays open after the refusal, so the input can be corrected.
    assertTrue(dialog[0].isShowing());
    click(button(dialog[0], "Cancel"));
    waitFor(() -> !dialog[0].isShowing());
    waitFor(() -> main.isEnabled());
    // Row 0 is unchanged even though its own field was valid.
    assertEquals(before, criteria(table));
    assertFalse(menuItem("Save settings").isEnabled());
  }

  @Test
  void cancelAndTheCloseButtonChangeNothing() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    UCYJDBReorg main = f.openMain();
    JTable table = table(main);
    String before = criteria(table);
    // true presses Cancel and false presses the close button.
    for (boolean cancel : new boolean[] { true, false })
    {
      CDlgOptions[] dialog = new CDlgOptions[1];
      List<JIntTextField> fields = openOptions(dialog);
      onEdt(() -> fields.get(0).setText("10"));
      if (cancel) click(button(dialog[0], "Cancel")); else close(dialog[0]);
      waitFor(() -> !dialog[0].isShowing());
      waitFor(() -> main.isEnabled());
      assertEquals(before, criteria(table));
      assertFalse(menuItem("Save settings").isEnabled());
    }
  }

  @Test
  void doubleClickAndPopupSettingsOpenTheRowsTab() throws Exception
  {
    UCYJDBReorg main = new ReorgFixture(dir).openMain();
    JTable table = table(main);
    onEdt(() -> table.setRowSelectionInterval(2, 2));
    // The double-click on the selected Reports row runs later, because it opens the modal options
    // dialog.
    SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
        System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
    CDlgOptions options = window(CDlgOptions.class);
    assertEquals(2, find(options, JTabbedPane.class, t -> true).getSelectedIndex());
    click(button(options, "Cancel"));
    waitFor(() -> !options.isShowing());

    // This is the middle of row 4, object audit.
    int y = table.getRowHeight() * 4 + table.getRowHeight() / 2;
    SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED,
        System.currentTimeMillis(), InputEvent.BUTTON3_MASK, 5, y, 1, true, MouseEvent.BUTTON3)));
    click(menuItem("Settings"));
    CDlgOptions popupOptions = window(CDlgOptions.class);
    // The popup's Settings opens the tab of the row under the click.
    assertEquals(4, find(popupOptions, JTabbedPane.class, t -> true).getSelectedIndex());
  }

  @Test
  void saveWritesTheIniWhichTheNextStartShows() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    f.openMain();
    CDlgOptions[] dialog = new CDlgOptions[1];
    List<JIntTextField> fields = openOptions(dialog);
    onEdt(() -> fields.get(0).setText("10"));
    click(button(dialog[0], "OK"));
    waitFor(() -> menuItem("Save settings").isEnabled());
    click(menuItem("Save settings"));
    waitFor(() -> !menuItem("Save settings").isEnabled());
    String ini = Files.readString(f.ini);
    assertTrue(ini.contains("messages_read_days=10\n"), ini);
    // The GLOBAL keys come first, in the order the fixture wrote them.
    assertTrue(ini.startsWith("[GLOBAL]\nlanguages=(ED)\nlanguage=E\nlogfile=ucybdbre.log\n"), ini);

    // openMain restarts the program, which reads the saved ini.
    UCYJDBReorg next = f.openMain();
    waitFor(() -> criteria(table(next)).startsWith("Read: older than 10 days"));
  }
}
