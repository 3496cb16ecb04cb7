/*
 * Runs the program with -V, expecting exit code 0 and output containing VERSION, then with
 * -version followed directly by a file path, expecting exit code 0 and that file to hold exactly
 * VERSION.
 */
package com.prirarex.ucreorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionTest
{
  static final String VERSION = "ucybdbre version 24.4.1+build.1750080835938";

  @Test
  void versionIsPrintedOrWrittenToTheFileAndTheProgramEnds(@TempDir Path dir) throws Exception
  {
    // Element 0 of the result is the exit code and element 1 the printed text.
    Object[] printed = ReorgFixture.run(dir, Map.of(), "-V");
    assertEquals(0, printed[0]);
    assertTrue(((String) printed[1]).contains(VERSION), (String) printed[1]);

    Path file = dir.resolve("version.txt");
    // The path is appended to -version with no separator.
    Object[] written = ReorgFixture.run(dir, Map.of(), "-version" + file);
    assertEquals(0, written[0]);
    assertEquals(VERSION, Files.readString(file));
  }
}
