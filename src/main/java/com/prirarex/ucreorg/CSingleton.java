/*
 * Holds process-wide state in static fields behind a lazily created instance: the JNI interface,
 * batch settings parsed from the command line, one settings object per reorganization area, the
 * cell renderer, table column items, the main frame rectangle and the dirty flag. The calls must
 * come in order. m_SetApplicationArgs fills the batch settings, including the ini file.
 * m_InitJNIInterface then builds the JNI interface from that ini file. Last, m_InitReorgSettings
 * creates each settings object, which needs the JNI interface and picks up whatever renderer
 * m_SetCellRenderer registered before it. m_CloseAndExit releases the interface and ends the
 * process.
 */
package com.prirarex.ucreorg;

import com.uc4.help.CallHtmlHelp;

import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.JMenuItem;

//*** used for global properties ***
 public class CSingleton
 {
   private static CSingleton ca_oClassInstance = null; 
   
   /**
    * All state is static, so every reference obtained through m_GetInstance sees the same values.
    */
   private static CJNIInterface ca_oJNIInterface = null;
   private static UCYJDBReorg   ca_oRefMainFrame = null;
   private static CErrorManager ca_oErrorManager = null;
   private static CSettingsMessage   ca_oSettingsMessage = null;
   private static CSettingsStatistics ca_oSettingsStatistics = null;
   private static CSettingsReports ca_oSettingsReports = null;
   private static CSettingsVersionControl  ca_oSettingsVC = null;
   private static CSettingsReorg     ca_oSettingsReorg = null;
   private static CSettingsObjectAudit ca_oSettingsObjAudit = null;
   private static CBatchModeSettings ca_oBatchModeSettings = null;
   private static CUserCellRenderer  ca_oCellRenderer = null;
    
   private static Object[][] ca_oColumnItems = null;
   
   private static Rectangle ca_oMainFrameRect = null; 
   
   private static String ca_sAdvancedIniFile = null;
   private static String ca_sImagePath = null;
   private static String ca_sAppName = "";
   private static boolean ca_bDirtyFlag = false;
   
   /**
    * Holds all arguments, each preceded by a space, in upper case. Options are searched in this
    * copy, while values are cut from ca_sOrigCommandLine at the same positions.
    */
   private static String ca_sCommandLine = "";
   private static String ca_sOrigCommandLine = ""; //without modification to UPPER CASE...
   
   private static JMenuItem ca_oMenuItemSave = null;
   
   private CSingleton(){};
   
   static {ca_oMainFrameRect = new Rectangle(0,0,0,0);
           ca_oErrorManager  = new CErrorManager();
           ca_oBatchModeSettings = new CBatchModeSettings();
           }
   
   public boolean m_InitJNIInterface(String sCommandLine)
   {
	   // The ini file comes from the batch settings, so -I only takes effect here if
	   // m_SetApplicationArgs ran first. The method always returns true.
	   ca_oJNIInterface = new CJNIInterface(ca_oBatchModeSettings.m_GetIniFile(),sCommandLine );
 
	   if (ca_oJNIInterface == null)
	     { 
	  	   ca_oErrorManager.m_TraceError("static", 32027, null);	  	   
	     }
    
        return true;
   }
   
   public void m_SetSaveMenuItemRef(JMenuItem oMenuItemSave)
   {
	   ca_oMenuItemSave = oMenuItemSave;
   }
   
   //--- get batch mode settings
   public CBatchModeSettings m_GetBatchModeSettings()
   {
	  return ca_oBatchModeSettings; 
   }
   
   /**
    * Returns the text between an option and the next " -", in original case. Example: args -B
    * -S100 -Ifoo.ini give " -B -S100 -IFOO.INI". For "-S" the match is at 4 and the next " -" at
    * 9, so the value is "100". For "I" a dash is added, no later option follows, and "foo.ini" is
    * returned. An option followed directly by another, like -B, returns the option text "-B", so
    * flags read as non-empty. Returns an empty string when the option is absent or no arguments
    * were given.
    */
   public String m_GetCommandArg(String sCommand)
   {
	   int liFoundIndex = -1;
	   int liEndCommandPos = -1;
	   String sCommandValue = "";
	   
	   //nothing to do ...
	   if ("".equals(ca_sCommandLine))
		{
		 return ca_sCommandLine;   
		}
	   
	   sCommand = sCommand.toUpperCase();
	   if(!sCommand.startsWith("-"))
	   {
		 sCommand = "-"+sCommand;   
	   }
	   
	   liFoundIndex = ca_sCommandLine.indexOf(sCommand);
	   if(liFoundIndex >= 0)
	   {
		   //--- search for next command ---
		   liEndCommandPos = ca_sCommandLine.indexOf(" -", liFoundIndex + 1);
		   // No later option (-1) means the value runs to the end of the line.
		   if(liEndCommandPos <= 0)
		   {
			 sCommandValue = ca_sOrigCommandLine.substring(liFoundIndex + sCommand.length());
		   }
		   else if(liFoundIndex + sCommand.length() == liEndCommandPos)
		   {
			 sCommandValue = sCommand;
		   }
		   else
		    sCommandValue = ca_sOrigCommandLine.substring(liFoundIndex + sCommand.length(), liEndCommandPos);
	   }
	   return 	sCommandValue;
   }
   
   //--- gets the Comandline arguments and set the according properties --- 
   public int m_SetApplicationArgs(String[] args)
   {
      // Returns 0 on success, or a message number: 33115 when both -D and -S are given, 32202 in
      // batch mode with neither -S nor -D. A non-numeric client in -D or -S makes Integer.parseInt
      // throw NumberFormatException.
      int liFoundIndex = -1;
	  String lsCommandValue = "";
      
      //--- nothing to do
	  if(args.length == 0)
	  	return 0;
	  
	  //save original command string;
	  for(int li = 0; li < args.length; li++)
	  {
	   ca_sCommandLine = ca_sCommandLine + " " + args[li];
	  }
	  ca_sOrigCommandLine = ca_sCommandLine;
	  // Upper-casing makes option matching case-insensitive; the original is kept for values such
	  // as file names.
	  ca_sCommandLine = ca_sCommandLine.toUpperCase();
	 
	  //--- check command for version call --
	  if( ca_sCommandLine.indexOf("-v") >= 0 || 
		  ca_sCommandLine.indexOf("-V") >= 0 ||
		  ca_sCommandLine.indexOf("-version") >= 0    )
	  {
		  // Any line containing -V, such as -VERSION, reaches here. A value, if present, names a
		  // file to write the version text into; otherwise the text is printed.
		  if(ca_sCommandLine.indexOf("-VERSION") >= 0)
		   lsCommandValue = m_GetCommandArg("-version");
		  else
		  {  
		  lsCommandValue = m_GetCommandArg("-v");
		  }
		  if (lsCommandValue.length() == 0)
		       System.out.println("ucybdbre version 24.4.1+build.1750080835938");
		  else
		  {
			  try (BufferedWriter out = new BufferedWriter(new FileWriter(lsCommandValue, StandardCharsets.US_ASCII)))
			  {
			      out.write("ucybdbre version 24.4.1+build.1750080835938");
			  }
			  catch (IOException e)
			  {
			      System.out.println("Error while writing file " + lsCommandValue);
		    	  System.out.println("ucybdbre version 24.4.1+build.1750080835938");
			  }
		  }
		  // The process ends after a version request, whether or not writing the file succeeded.
		  System.exit(0);
	  }
	  
	  //--- batch mode ? ---
	  liFoundIndex = ca_sCommandLine.indexOf("-B");
	  // -B anywhere in the line selects batch mode; no value is read for it.
	  if(liFoundIndex >= 0)
	   	ca_oBatchModeSettings.m_SetBatchMode(true);
	  else
		ca_oBatchModeSettings.m_SetBatchMode(false);
    
      //language file if provided 
	  lsCommandValue = m_GetCommandArg("-L");
	  // The JNI interface gets the language even when it is empty, but only if the interface
	  // already exists. The batch settings only take a non-empty value.
	  if (ca_oJNIInterface != null)
		{
	    ca_oJNIInterface.m_SetReorgLanguage(lsCommandValue);
		}
	  
	  if(lsCommandValue.length() > 0)
	  	ca_oBatchModeSettings.m_SetLanguage(lsCommandValue);
	  
	  //client if provided
	  lsCommandValue = m_GetCommandArg("-D");
	  // A client given with -D turns on both domain and single logon.
	  if(lsCommandValue.length() > 0)
	  {
	   ca_oBatchModeSettings.m_SetDomainLogon(true);
	   ca_oBatchModeSettings.m_SetSingleLogon(true);
	   ca_oBatchModeSettings.m_SetClient(Integer.parseInt(lsCommandValue));
	  }
	  
	  lsCommandValue = m_GetCommandArg("-S");
	  if(lsCommandValue.length() > 0)
	  {
		 // -D and -S exclude each other.
		 if(ca_oBatchModeSettings.m_GetDomainLogon())
			return 33115;
		 ca_oBatchModeSettings.m_SetSingleLogon(true);
		 ca_oBatchModeSettings.m_SetClient(Integer.parseInt(lsCommandValue));
	  }
	  else if(ca_oBatchModeSettings.m_GetBatchMode())
	  {
		// Batch mode needs a logon client, from either -S or -D.
		if(!ca_oBatchModeSettings.m_GetDomainLogon())  
		{
		 return 32202;
		}
      }
	  
	  //--- check for ini file ---
	  lsCommandValue = m_GetCommandArg("-I");
	  if(lsCommandValue.length() > 0)
	  	ca_oBatchModeSettings.m_SetIniFile(lsCommandValue);
	  
	  return 0;
   }
   
   public boolean m_CloseAndExit(int iRetCode)
   {
	   // Any non-zero code becomes 1, e.g. 32202 exits with 1.
	   if (iRetCode != 0) 
		   iRetCode = 1;
	   
	   // Without a JNI interface the process keeps running and true is returned.
	   if (ca_oJNIInterface != null)
		   {
		   ca_oJNIInterface.m_ReleaseJNIInterface();
		   System.exit(iRetCode);
		   }
	   
	   return true;
   }
   
   public String m_GetImagePath()
   {
	  // Built once from the canonical parent of the working directory plus Data and Images, ending
	  // in a separator. On failure the message is traced and the path stays null, so the next call
	  // tries again.
	  if (ca_sImagePath == null)
	  {
		File loParentDir = new File("..");
		try {  ca_sImagePath = loParentDir.getCanonicalPath()+System.getProperty("file.separator")+
				               "Data"+System.getProperty("file.separator")+
				               "Images"+System.getProperty("file.separator"); 
		    }
		catch (Exception e)
			{
			ca_oJNIInterface.m_WriteUCTraceMessage(e.getMessage());
			}
	  }
	  
	  return ca_sImagePath; 
   }
   
   public CSettingsMessage m_GetSettingsMessage()
   {
	   return ca_oSettingsMessage;
   }
   
   public CSettingsStatistics m_GetSettingsStatistics()
   {
	   return ca_oSettingsStatistics;
   }
   
   public CSettingsReports m_GetSettingsReport()
   {
	   return ca_oSettingsReports;
   }
   
   public CSettingsVersionControl m_GetSettingsVC()
   {
	   return ca_oSettingsVC;
   }
   
   public CSettingsReorg m_GetSettingsReorg()
   {
	   return ca_oSettingsReorg;
   }
   
   public CSettingsObjectAudit m_GetSettingsObjAudit() 
   {
	   return ca_oSettingsObjAudit;
   }
   
   public boolean m_GetDirtyFlag()
   {
	   return ca_bDirtyFlag;
   }
   public boolean m_SetDirtyFlag(boolean bDirtyFlag)
   {
	   ca_bDirtyFlag = bDirtyFlag;
	   // Keeps the Save menu item enabled exactly while there are unsaved changes.
	   if(ca_oMenuItemSave != null)
	     {
		  ca_oMenuItemSave.setEnabled(bDirtyFlag);
	     }	   
	   return ca_bDirtyFlag;
   }
   
   //--- set all class instances to the actual dialog values --
   public boolean m_InitReorgSettings()
   {  
	   // Without a JNI interface nothing is created and true is returned, so the settings getters
	   // keep returning null.
	   if(ca_oJNIInterface != null)
	    {
	   	 ca_oSettingsMessage = new CSettingsMessage(ca_oJNIInterface);
	   	 // Objects are built in this fixed order. The first failed init returns false, and the
	   	 // ones after it are left as they were.
	   	 if(ca_oSettingsMessage.m_InitSettings() != true)
	   		 return false;
	   	
	   	 ca_oSettingsStatistics = new CSettingsStatistics(ca_oJNIInterface);
	   	 if(ca_oSettingsStatistics.m_InitSettings() != true)
	  		 return false;
	   	 
	   	 ca_oSettingsReports = new CSettingsReports(ca_oJNIInterface);
	   	 if(ca_oSettingsReports.m_InitSettings() != true)
	  	   	 return false;
	   	 
	   	 ca_oSettingsReorg = new CSettingsReorg(ca_oJNIInterface);
	   	 if(ca_oSettingsReorg.m_InitSettings() != true)
	   		 return false;
	   	 
	   	 ca_oSettingsVC = new CSettingsVersionControl(ca_oJNIInterface);
	   	 if(ca_oSettingsVC.m_InitSettings() != true)   	 
	      	return false;
	   	 
	   	 ca_oSettingsObjAudit = new CSettingsObjectAudit(ca_oJNIInterface);
	   	 if(ca_oSettingsObjAudit.m_InitSettings() != true)   	 
		    return false;
	    }
	return true;
   }
   
   public String m_GetAdvancedIniFile()
   { return ca_sAdvancedIniFile;
   }
   
   public boolean m_AdvancedIniFileAvailable()
   {
	   return ca_sAdvancedIniFile != null;
   }
   
 //*** get instance of CSingleton class (and create if necessary) ***
   public static CSingleton m_GetInstance()
   {
     if (ca_oClassInstance == null)
	    {
	     ca_oClassInstance = new CSingleton();
	    }	
     return ca_oClassInstance;
   }
   
 	public CJNIInterface m_GetJNIInterface()
 	{
 	  return ca_oJNIInterface;
   	}

 	public String m_GetUCMsgString(int iMsgNr, String sMsgInsert)
 	{
 	 return ca_oJNIInterface.m_GetUCMsgString(iMsgNr, sMsgInsert);
 	}	     
 	
   public Rectangle m_GetMainFrameRect()
   { return ca_oMainFrameRect; }
   
   public boolean m_SetMainFrameRect(Rectangle oNewRectRange)
   {  if (oNewRectRange != null)
	  {ca_oMainFrameRect = oNewRectRange; 
	   return true; 
	  }
      return false;
   }
   
   public void m_SetCellRenderer(CUserCellRenderer oCellRenderer)
   {ca_oCellRenderer = oCellRenderer;}
   
   public CUserCellRenderer m_GetCellRenderer()
   { return ca_oCellRenderer;}
   
   public void m_SetColumnItems(Object[][] oNewColumnItem)
   {ca_oColumnItems = oNewColumnItem;}
   
   /**
    * Requires items set through m_SetColumnItems, with the row and column in range.
    */
   public void m_SetColumnValue(String sColumnValue, int iRow, int iColumn)
   {ca_oColumnItems[iRow][iColumn] = sColumnValue;}
   
   public void m_SetMainFrameRef(UCYJDBReorg oRefMainFrame)
   {ca_oRefMainFrame = oRefMainFrame;}
   
   public boolean m_ShowHelp(String sHelpID)
   {
	CallHtmlHelp.displayHtmlHelp("uc4.chm",0X000F,0X0000083);
	return true;
   }
   
  public boolean m_SetApplicationName(String sAppName)
  {
   ca_sAppName = sAppName;
   return true;
  }
}
