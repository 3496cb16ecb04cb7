/*
 * Checks the main window in this JVM: the title, the table's values and row colours, the forecast
 * dialog, the reorganisation and reset with their Yes/No boxes, deactivating a row from the popup,
 * Help and About. shortDate builds the expected criteria dates in the locale's short format, and
 * background reads a row's colour from the table's own renderer. The expected counts follow from
 * the fixture data and the ini.
 */
package com.prirarex.ucreorg;

import static com.prirarex.ucreorg.ReorgFixture.all;
import static com.prirarex.ucreorg.ReorgFixture.ago;
import static com.prirarex.ucreorg.ReorgFixture.awaitCell;
import static com.prirarex.ucreorg.ReorgFixture.button;
import static com.prirarex.ucreorg.ReorgFixture.click;
import static com.prirarex.ucreorg.ReorgFixture.close;
import static com.prirarex.ucreorg.ReorgFixture.find;
import static com.prirarex.ucreorg.ReorgFixture.menuItem;
import static com.prirarex.ucreorg.ReorgFixture.table;
import static com.prirarex.ucreorg.ReorgFixture.waitFor;
import static com.prirarex.ucreorg.ReorgFixture.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.prirarex.CDialogAbout;
import com.prirarex.CMsgBox;

class MainWindowTest extends ProgramTest
{
  static String shortDate(int daysAgo)
  {
    // ago gives an ISO date string, which is taken at midnight in the default zone and formatted
    // as the table shows it. For example, shortDate(30) is the date 30 days ago.
    Date date = Date.from(LocalDate.parse(ago(daysAgo)).atStartOfDay(ZoneId.systemDefault()).toInstant());
    return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
  }

  static Color background(JTable table, int row)
  {
    // Renders the dummy value "x" in column 0 as neither selected nor focused, so the colour
    // depends only on the row.
    return table.getCellRenderer(row, 0).getTableCellRendererComponent(table, "x", false, false, row, 0).getBackground();
  }

  /** Answers the back end's question of the reorganisation. */
  static void answerReorganisation(UCYJDBReorg main, String answer)
  {
    click(button(main, "Reorganise"));
    CMsgBox box = window(CMsgBox.class);
    click(button(box, answer));
    waitFor(() -> !box.isShowing());
  }

  @Test
  void mainWindowShowsClientDatabaseRowsCountsCriteriaAndGreysInactiveRows() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // Only Statistics gets a stored date, so the other rows show ???.
    f.execute("INSERT INTO last_reorg VALUES ('statistics', '20260102')");
    UCYJDBReorg main = f.openMain();
    assertTrue(main.getTitle().contains("Client: 100 (SQLite 3."), main.getTitle());
    assertTrue(main.getTitle().endsWith(f.db + ")"), main.getTitle());
    JTable table = table(main);
    // The columns are category, last reorganisation, entry count and criteria. "Keep the last 2"
    // comes from statistics_keep_count=2.
    String[][] expected = {
      { "Messages", "???", "4", "Read: older than 30 days (" + shortDate(30) + ") Unread: older than 60 days (" + shortDate(60) + ")" },
      { "Statistics", DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(126, 0, 2)), "5",
        "Older than 30 days (" + shortDate(30) + ") Keep the last 2 Statistics" },
      { "Reports", "???", "3", "Older than 30 days (" + shortDate(30) + ")" },
      { "Versions", "???", "3", "Older than 30 days (" + shortDate(30) + ")" },
      { "Object audit", "???", "3", "Older than 30 days (" + shortDate(30) + ")" } };
    for (int row = 0; row < 5; row++)
    {
      for (int column = 0; column < 4; column++)
      {
        // This compares model values, not rendered text.
        assertEquals(expected[row][column], table.getModel().getValueAt(row, column), row + "," + column);
      }
    }
    // Active rows are white, and Versions in row 3, which is inactive in the ini, is grey (238,
    // 238, 238).
    assertEquals(Color.WHITE, background(table, 0));
    assertEquals(new Color(238, 238, 238), background(table, 3));
  }

  @Test
  void forecastCountsWhatAReorganisationWouldMarkAndTheMainWindowShowsTheRest() throws Exception
  {
    UCYJDBReorg main = new ReorgFixture(dir).openMain();
    click(button(main, "Forecast"));
    CDlgForecast forecast = window(CDlgForecast.class);
    List<JLabel> labels = all(forecast, JLabel.class); // five names, five values, the status
    // Label 9 is the object audit value. It is filled and Continue is enabled only when counting
    // has finished.
    waitFor(() -> !labels.get(9).getText().isEmpty() && button(forecast, "Continue").isEnabled());
    List<String> values = labels.stream().skip(5).limit(5).map(JLabel::getText).collect(Collectors.toList());
    // Versions would mark 2 but is shown as not active.
    assertEquals(List.of("2", "2", "2", "not active", "1"), values);
    click(button(forecast, "Continue"));
    waitFor(() -> !forecast.isShowing());
    JTable table = table(main);
    // Column 4 shows the entries minus the forecast marks: 4-2, 5-2, 3-2, 3-0 and 3-1.
    String[] rest = { "2", "3", "1", "3", "2" };
    for (int row = 0; row < 5; row++)
    {
      awaitCell(table, row, 4, rest[row]);
    }
  }

  @Test
  void reorganisationAsksYesMarksAndMovesTheBarsNoChangesNothing() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    UCYJDBReorg main = f.openMain();
    answerReorganisation(main, "No");
    // No marks nothing, and Reorganise becomes enabled again.
    waitFor(() -> button(main, "Reorganise").isEnabled());
    assertEquals(List.of(0, 0, 0, 0, 0), f.marked());

    answerReorganisation(main, "Yes");
    JTable table = table(main);
    // After marking, the count column shows only the unmarked rows, so messages drops from 4 to 2.
    awaitCell(table, 0, 2, "2");
    assertEquals(List.of(2, 2, 2, 0, 1), f.marked());
    String[] counts = { "2", "3", "1", "3", "2" };
    for (int row = 0; row < 5; row++)
    {
      awaitCell(table, row, 2, counts[row]);
    }
    assertEquals(100, find(main, JProgressBar.class, b -> true).getValue());
    assertEquals("Reorganisation finished.", find(main, JTextField.class, t -> true).getText());
  }

  @Test
  void resetAsksYesClearsTheMarksNoOrClosingKeepsThem() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // All four messages are marked before the start, so the count column shows 0.
    f.execute("UPDATE messages SET reorg = 1");
    UCYJDBReorg main = f.openMain();
    JTable table = table(main);
    assertEquals("0", table.getModel().getValueAt(0, 2));
    // null stands for closing the box with its close button.
    for (String answer : new String[] { "No", null, "Yes" })
    {
      click(button(main, "Reset marks"));
      CMsgBox box = window(CMsgBox.class);
      if (answer == null) close(box); else click(button(box, answer)); // closing answers No, the last button
      waitFor(() -> !box.isShowing());
      waitFor(() -> button(main, "Reset marks").isEnabled());
      // Only Yes clears the marks, and the other answers leave all 4 messages marked.
      assertEquals("Yes".equals(answer) ? 0 : 4, f.marked().get(0));
    }
    // After the reset the messages count returns to 4.
    awaitCell(table, 0, 2, "4");
  }

  @Test
  void popupDeactivateGreysTheRowReachesTheBackEndAndSave() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    UCYJDBReorg main = f.openMain();
    JTable table = table(main);
    // A right-button release with the popup-trigger flag set, at x 5 in the middle of row 0, opens
    // the row's popup. invokeAndWait is used because the popup is not modal.
    SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED,
        System.currentTimeMillis(), InputEvent.BUTTON3_MASK, 5, table.getRowHeight() / 2, 1, true, MouseEvent.BUTTON3)));
    // Messages is active, so Activate is disabled.
    assertFalse(menuItem("Activate").isEnabled());
    click(menuItem("Deactivate"));
    waitFor(() -> new Color(238, 238, 238).equals(background(table, 0)));
    waitFor(() -> menuItem("Save settings").isEnabled());

    // With messages deactivated, the reorganisation leaves its rows unmarked.
    answerReorganisation(main, "Yes");
    // Statistics drops from 5 to 3, which shows the run has finished.
    awaitCell(table, 1, 2, "3");
    assertEquals(List.of(0, 2, 2, 0, 1), f.marked());
    click(menuItem("Save settings"));
    waitFor(() -> !menuItem("Save settings").isEnabled());
    assertTrue(Files.readString(f.ini).contains("messages=0\n"));
  }

  @Test
  void helpGoesToTheViewerWithTheHelpFileAndAboutShowsItsLines() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    UCYJDBReorg main = f.openMain();
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Captures standard output, where Help is expected to print a line with the help file from the
    // ini, resolved in the fixture folder, followed by the numbers shown.
    System.setOut(new PrintStream(printed, true));
    try
    {
      click(menuItem("Help"));
      waitFor(() -> printed.toString().contains("help: " + dir.resolve("help.chm") + " 15 3"));
    }
    finally
    {
      // Restores the output in finally, so later tests print normally even if the wait times out.
      System.setOut(out);
    }

    click(menuItem("About"));
    CDialogAbout about = window(CDialogAbout.class);
    assertEquals(List.of("Database reorganisation, version 24.4.1", "Marks old records for reorganisation",
        "Copyright Prirarex", "All rights reserved."),
        all(about, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList()));
    click(button(about, "OK"));
    waitFor(() -> !about.isShowing());
    // Closing About leaves the main window open.
    assertTrue(main.isShowing());
  }
}
