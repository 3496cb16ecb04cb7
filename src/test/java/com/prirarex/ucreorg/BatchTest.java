/*
 * Runs the program as a subprocess in batch mode on a fresh fixture folder and checks the exit
 * code, the marks in each table, the rows of last_reorg and the log. The client runs use exit code
 * 0, and the failing logons and the run with no client use exit code 1.
 */
package com.prirarex.ucreorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BatchTest
{
  /**
   * These tests use their own folder without ProgramTest's exit trap, because System.exit ends
   * only the subprocess.
   */
  @TempDir
  Path dir;

  @Test
  void batchRunMarksWhatTheRulesSelectOnceStoresTheDatesAndLogs() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // run returns the exit code and the output, and [0] is the exit code. -S100 logs on as the OS
    // user of client 100, for whom the fixture has a row.
    assertEquals(0, ReorgFixture.run(dir, Map.of(), "-B", "-S100", "-I" + f.ini)[0]);
    // Versions is inactive in the ini (versions=0), so it gets no marks.
    assertEquals(List.of(2, 2, 2, 0, 1), f.marked());
    String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    // group_concat joins one row per active category with commas, and versions has no row.
    try (Connection c = f.connect();
         ResultSet rs = c.createStatement().executeQuery("SELECT group_concat(category || '=' || reorg_date) FROM last_reorg"))
    {
      assertEquals("messages=" + today + ",statistics=" + today + ",reports=" + today + ",objaudit=" + today, rs.getString(1));
    }
    String log = f.logText();
    assertTrue(log.contains("Batch run for client 100, user " + ReorgFixture.USER + " started"), log);
    assertTrue(log.contains("Statistics: 2 entries marked"), log);
    assertTrue(log.contains("Batch run finished"), log);

    // A second run on the same data leaves the counts as they were, so marked rows are not marked
    // again.
    assertEquals(0, ReorgFixture.run(dir, Map.of(), "-B", "-S100", "-I" + f.ini)[0]);
    assertEquals(List.of(2, 2, 2, 0, 1), f.marked());
  }

  @Test
  void domainLogonTakesTheDepartmentFromUserDomain() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // The fixture stores department OPS for client 300, so the lower-case value must still be
    // accepted.
    assertEquals(0, ReorgFixture.run(dir, Map.of("USERDOMAIN", "ops"), "-B", "-D300", "-I" + f.ini)[0]);
    assertEquals(List.of(2, 2, 2, 0, 1), f.marked());
  }

  @Test
  void unknownClientOrUserExitsWithOneAndMarksNothing() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // The fixture has no user for client 200.
    assertEquals(1, ReorgFixture.run(dir, Map.of(), "-B", "-S200", "-I" + f.ini)[0]);
    // Department OTHER does not match the OPS row of client 300.
    assertEquals(1, ReorgFixture.run(dir, Map.of("USERDOMAIN", "OTHER"), "-B", "-D300", "-I" + f.ini)[0]);
    assertEquals(List.of(0, 0, 0, 0, 0), f.marked());
    assertTrue(f.logText().contains("Batch logon failed for client 200"), f.logText());
  }

  @Test
  void batchWithoutClientIsLoggedAndExitsWithOne() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    // There is no -I here, and the log is still expected in the fixture folder, which is the
    // subprocess's working directory.
    assertEquals(1, ReorgFixture.run(dir, Map.of(), "-B")[0]);
    assertTrue(f.logText().contains("Batch mode needs a client: -S or -D."), f.logText());
  }
}
