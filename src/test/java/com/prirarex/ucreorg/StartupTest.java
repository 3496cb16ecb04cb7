/*
 * Starts the program through ReorgFixture with command-line options and checks what follows: the
 * logon window with a start line in the log, an error box with a fixed text, the exit code, and
 * log text. Each test works in the directory dir taken from ProgramTest, where the fixture is
 * built. Tests that expect an error use confirmBox to read and close the box before awaiting exit.
 */
package com.prirarex.ucreorg;

import static com.prirarex.ucreorg.ReorgFixture.awaitExit;
import static com.prirarex.ucreorg.ReorgFixture.button;
import static com.prirarex.ucreorg.ReorgFixture.click;
import static com.prirarex.ucreorg.ReorgFixture.find;
import static com.prirarex.ucreorg.ReorgFixture.start;
import static com.prirarex.ucreorg.ReorgFixture.waitFor;
import static com.prirarex.ucreorg.ReorgFixture.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.prirarex.CMsgBox;
import com.prirarex.CMultilineLabel;

class StartupTest extends ProgramTest
{
  /** The error box's text; OK closes it. */
  static String confirmBox()
  {
    CMsgBox box = window(CMsgBox.class);
    // The predicate accepts any CMultilineLabel, so the first one found in the box supplies the
    // text, read before OK closes the box.
    String text = waitFor(() -> find(box, CMultilineLabel.class, l -> true)).getText();
    click(button(box, "OK"));
    return text;
  }

  @Test
  void goodIniAndDatabaseOpenTheLogonDialogAndLogTheStart() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    start("-I" + f.ini);
    window(CDlgLogon.class);
    assertTrue(f.logText().contains("Program started, version 24.4.1+build.1750080835938 on host"), f.logText());
  }

  @Test
  void unreadableIniShowsTheBoxAndExitsWithOne() throws Exception
  {
    // No file named missing.ini is written to dir, so reading the settings fails.
    start("-I" + dir.resolve("missing.ini"));
    assertEquals("The settings file can't be read.", confirmBox());
    assertEquals(1, awaitExit());
  }

  @Test
  void missingDatabaseShowsTheBoxAndExitsWithOne() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // The fixture's database is deleted before start; the final check shows the failed start does
    // not create it again.
    Files.delete(f.db);
    start("-I" + f.ini);
    assertEquals("The database can't be opened.", confirmBox());
    assertEquals(1, awaitExit());
    assertTrue(Files.notExists(f.db));
  }

  @Test
  void singleAndDomainLogonTogetherAreLoggedAndExitWithOne() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // No -I option is passed here, so user.dir is pointed at the test directory the fixture was
    // built in.
    System.setProperty("user.dir", dir.toString());
    start("-S100", "-D100");
    assertEquals(1, awaitExit());
    assertTrue(f.logText().contains("The options -S and -D can't be used together."), f.logText());
  }
}
