package com.uc4.plaf.synthetica;

/**
 * Stand-in for a licensed outside look and feel, which can't be had. No licence key is made for
 * it: it refuses to install (isSupportedLookAndFeel answers false), so the program keeps Swing's
 * default look.
 */
public class LookAndFeel extends javax.swing.LookAndFeel
{
  private static String ca_sTheme = "";

  public static void setCurrentTheme(String sTheme)
  {
    ca_sTheme = sTheme;
  }

  public String getName()
  {
    return "Synthetica " + ca_sTheme;
  }

  public String getID()
  {
    return "Synthetica";
  }

  public String getDescription()
  {
    return "Stand-in that refuses to install";
  }

  public boolean isNativeLookAndFeel()
  {
    return false;
  }

  public boolean isSupportedLookAndFeel()
  {
    return false;
  }
}
