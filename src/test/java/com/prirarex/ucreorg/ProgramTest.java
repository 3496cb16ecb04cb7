package com.prirarex.ucreorg;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Base of the tests that run the program in this JVM: a folder, and System.exit trapped. */
abstract class ProgramTest
{
  @TempDir
  Path dir;

  @BeforeAll
  static void trap()
  {
    ReorgFixture.trapExit();
  }

  @AfterAll
  static void release()
  {
    ReorgFixture.releaseExit();
  }
}
