package com.prirarex.ucreorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the replacement back end, through CJNIInterface as the program calls it. */
class BackEndTest
{
  @TempDir
  Path dir;

  CJNIInterface open(ReorgFixture f)
  {
    CJNIInterface jni = new CJNIInterface(f.ini.toString(), "");
    assertEquals(0, jni.m_InitOk());
    return jni;
  }

  @Test
  void textsTakeTheInsertNameUnknownNumbersAndFollowOfferedLanguagesOnly() throws Exception
  {
    CJNIInterface jni = open(new ReorgFixture(dir));
    assertEquals("Program started, version 1.0 on host pc", jni.m_GetUCMsgString(33103, "1.0|pc"));
    assertEquals("Counting  ...", jni.m_GetUCMsgString(32016));
    assertEquals("(message 99999)", jni.m_GetUCMsgString(99999));
    assertFalse(jni.m_SetReorgLanguage("F"));
    assertEquals("E", jni.m_GetReorgLanguage());
    assertTrue(jni.m_SetReorgLanguage("D"));
    assertEquals("Ja", jni.m_GetUCMsgString(32166));
  }

  @Test
  void timeStampIsTodayLessTheDaysAndEmptyForNonNumbers() throws Exception
  {
    CJNIInterface jni = open(new ReorgFixture(dir));
    assertEquals(LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), jni.m_FillTimeStamp("3"));
    assertEquals("", jni.m_FillTimeStamp(""));
    assertEquals("", jni.m_FillTimeStamp("3a"));
  }

  @Test
  void logonIgnoresTheCaseOfNamesButNotOfThePassword() throws Exception
  {
    CJNIInterface jni = open(new ReorgFixture(dir));
    assertTrue(jni.m_InitializeDB());
    assertTrue(jni.m_CheckLogonSettings(100, "admin", null, "secret", false));
    assertTrue(jni.m_CheckLogonSettings(300, ReorgFixture.USER, "ops", "", false));
    assertFalse(jni.m_CheckLogonSettings(100, "ADMIN", "", "SECRET", false));
    assertFalse(jni.m_CheckLogonSettings(200, "ADMIN", "", "secret", false));
  }

  @Test
  void countsAndForecastsAreMinusOneWithoutADatabase() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    Files.delete(f.db);
    CJNIInterface jni = open(f);
    assertFalse(jni.m_InitializeDB());
    assertEquals(-1, jni.m_GetActMeldCount());
    assertEquals(-1, jni.m_RunForecastStatistics());
    assertFalse(jni.m_ResetReorgFlags());
  }

  @Test
  void saveKeepsTheOtherEntriesAndAddsMissingKeys() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    Files.writeString(f.ini, Files.readString(f.ini).replace("objaudit_keep_last=1\n", "; note\n"));
    CJNIInterface jni = open(f);
    assertTrue(jni.m_SetReorgLanguage("D"));
    assertTrue(jni.m_SaveReorgSettigns());
    String ini = Files.readString(f.ini);
    assertTrue(ini.contains("language=D\nlogfile=ucybdbre.log\n"), ini);
    assertTrue(ini.endsWith("objaudit_days=30\n; note\nobjaudit_keep_last=0\n"), ini);
  }
}
