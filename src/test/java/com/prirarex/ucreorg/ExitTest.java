/*
 * Drives the main window's Exit menu item and close button in this JVM, with System.exit trapped
 * by ProgramTest. Without unsaved changes the program ends at once with status 0. After a change
 * the program asks first: Cancel keeps the window, No ends without writing the ini, and Yes writes
 * the ini and then ends.
 */
package com.prirarex.ucreorg;

import static com.prirarex.ucreorg.ReorgFixture.awaitExit;
import static com.prirarex.ucreorg.ReorgFixture.button;
import static com.prirarex.ucreorg.ReorgFixture.click;
import static com.prirarex.ucreorg.ReorgFixture.close;
import static com.prirarex.ucreorg.ReorgFixture.menuItem;
import static com.prirarex.ucreorg.ReorgFixture.waitFor;
import static com.prirarex.ucreorg.ReorgFixture.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.prirarex.CMsgBox;

class ExitTest extends ProgramTest
{
  /** Opens the main window and changes the read days to 10 without saving. */
  static UCYJDBReorg changedMain(ReorgFixture f) throws Exception
  {
    // openMain restarts the program and disposes the windows left by an earlier start.
    UCYJDBReorg main = f.openMain();
    click(menuItem("Settings"));
    CDlgOptions options = window(CDlgOptions.class);
    // The first JIntTextField is the messages read days, the first field of the options dialog's
    // tab order.
    ReorgFixture.onEdt(() -> ReorgFixture.all(options, JIntTextField.class).get(0).setText("10"));
    // OK takes the settings over without writing the ini, which enables Save settings.
    click(button(options, "OK"));
    // Waiting for Save settings to be enabled makes sure the change is registered before the test
    // exits.
    waitFor(() -> menuItem("Save settings").isEnabled());
    return main;
  }

  static void answer(String text)
  {
    CMsgBox box = window(CMsgBox.class);
    click(button(box, text));
    // Waits until the box has closed, so the next step sees the state after the answer.
    waitFor(() -> !box.isShowing());
  }

  @Test
  void exitWithoutChangesEndsWithZero() throws Exception
  {
    new ReorgFixture(dir).openMain();
    click(menuItem("Exit"));
    assertEquals(0, awaitExit());
  }

  @Test
  void exitWithChangesAsksCancelKeepsNoEndsWithoutSavingYesSavesAndEnds() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // Keeps the ini as written before any change, to prove later that No writes nothing.
    String saved = Files.readString(f.ini);
    UCYJDBReorg main = changedMain(f);
    click(menuItem("Exit"));
    answer("Cancel");
    // The main window is disabled while the modal question is open.
    waitFor(() -> main.isEnabled());
    assertTrue(main.isShowing());
    // No status was queued, so System.exit was not called.
    assertTrue(ReorgFixture.EXITS.isEmpty());

    // The close button goes through the same question as the Exit menu item.
    close(main);
    answer("No");
    assertEquals(0, awaitExit());
    assertEquals(saved, Files.readString(f.ini));

    // The program has already exited, so changedMain starts it anew.
    close(changedMain(f));
    answer("Yes");
    assertEquals(0, awaitExit());
    assertTrue(Files.readString(f.ini).contains("messages_read_days=10\n"));
  }
}
