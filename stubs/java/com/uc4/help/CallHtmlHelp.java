package com.uc4.help;

/**
 * Stand-in for the outside HTML help viewer, which can't be had. It shows no help: it prints one
 * line naming the help file and the two numbers it was asked for.
 */
public class CallHtmlHelp
{
  public static void displayHtmlHelp(String sHelpFile, int iCommand, int iTopic)
  {
    System.out.println("help: " + sHelpFile + " " + iCommand + " " + iTopic);
  }
}
