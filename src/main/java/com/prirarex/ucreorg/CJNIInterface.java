/*
 * Wraps a native library behind Java methods, so the rest of the program reads and writes
 * reorganisation settings, runs forecasts and reorganisations, and writes trace and log messages
 * through it. The constructor loads the library and initialises it with an ini path, the
 * batch-mode setting taken from CSingleton, the start parameter and the Java version, and keeps
 * that result for m_InitOk. Most public methods forward to one native method each. The m_Set...Tab
 * methods also reload the matching cached settings object after a successful native write. Static
 * callback methods show message boxes and update a progress bar and an info field, using the
 * instance and Swing components held in static fields.
 */
package com.prirarex.ucreorg;

import com.prirarex.CMsgBox;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class CJNIInterface
{
  /**
   * Holds the last constructed instance; the static m_CallBackViewMsgBox uses it to turn button
   * numbers into labels, so an instance must exist before that callback runs.
   */
  private static CJNIInterface ca_JNIInterface      = null;
  /**
   * Fetched in the constructor before cf_InitInterface, which reads the batch mode from it; later
   * used to reload the cached settings objects.
   */
  private static CSingleton    ca_oRefSingleton     = null;
  /**
   * Starts at 1, the same value cf_InitInterface returns when loading the library throws, and is
   * replaced by that method's result in the constructor.
   */
  private long                 ca_lJNIInitOk        = 1;
  /**
   * Only m_Logon changes this flag; m_InitializeDB leaves it alone.
   */
  private boolean              ca_bDBInitOk         = false;
  /**
   * Static, so a setter called on any instance changes what the static callbacks draw into; while
   * it is null the callbacks skip drawing and still return true.
   */
  private static JProgressBar  ca_oRefJProgressBar  = null;
  private static JTextField    ca_oRefJTxtInfoBar   = null;

  /**
   * Each native method binds to the library loaded in cf_InitInterface; calling one before that
   * load has succeeded throws UnsatisfiedLinkError.
   */
  private native String  JNIGetLanguageDef             ();
  private native String  JNIGetDBInfo                  ();
  private native int     JNIGetLastErrorCode           ();
  private native boolean JNIStartReorgBatchMode        ();
  private native long    JNIInitializeDLL              (String sIniFileName, boolean bBatchMode,String sProgInfo,String sJavaVersion);
  private native String  JNIGetCompanyInfo             ();
  private native boolean JNIDoReorgBatchMode           (int iClient);
  private native boolean JNIGetKeepLastAHObjectsFlag   ();
  private native int     JNIGetKeepLastAHObjectsCount  ();
  private native boolean JNIResetReorgFlags            ();
  private native String  JNIGetLastMessageReorgDate    ();
  private native String  JNIFillTimeStamp              (String sDayCount);
  private native String  JNIGetLastStatisticsReorgDate ();
  private native String  JNIGetLastReportReorgDate     ();
  private native String  JNIGetLastVCReorgDate         ();
  private native int     JNIGetReadMessageDayCount     ();
  private native String  JNIGetUCMSGString             (long lUCMessageNr, String sParam1,int iParmLen);
  private native int     JNIGetReportLeftJO            ();
  private native int     JNICheckParametersAndRun      (int g_Argc,String g_Argv,String g_ProgName,String ProgPath,String sUserName,String ntDomain);
  private native int     JNIGetReportDayCount          ();
  private native boolean JNIGetUnloadMessageFlag       ();
  private native boolean JNIGetUnloadStatisticFlag     ();
  private native boolean JNIGetUnloadVCFlag            ();
  private native boolean JNIInitializeDB               ();
  private native boolean JNIWriteUCTraceMessage        (String sLogMessage,int iLogMessageLen);
  private native boolean JNIWriteUCLoggMessage         (String sLogMessage,int iLogMessageLen);
  private native boolean JNIGetKeepLastRHObjectsFlag   ();
  private native int     JNIGetKeepLastRHObjectsCount  ();
  private native boolean JNIGetKeepLastVCObjectsFlag   ();
  private native int     JNIGetKeepLastVCObjectsCount  ();
  private native String  JNIGetReorgLanguage           ();
  private native long    JNIRunForecastReports         ();
  private native long    JNIRunForecastStatistics      ();
  private native long    JNIRunForecastVCs             ();
  private native long    JNIRunForecastMessages        ();
  private native boolean JNISetMessageSettings         (boolean bReorgMessages,int iReadDays,int iUnreadDays);
  private native boolean JNISetStatisticSettings       (boolean bReorgStatistic,int iStatisticDays,boolean bKeepLastStatistic,int iKeepLastStatisticCount);
  private native boolean JNISetReportSettings          (boolean bReorgReports,int iReportDays,boolean bKeepLastReports,int iKeepLastReportsCount);
  private native boolean JNISetVCSettings              (boolean bReorgVersionControl,int iVCDays,boolean bKeepLastVC,int iKeepLastVCCount);
  private native boolean JNISaveReorgSettings          ();
  private native boolean JNISetReorgLanguage           (String sNewReorgLanguage);
  private native long    JNIGetActAHCount              ();
  private native long    JNIGetActRHCount              ();
  private native long    JNIGetActVCCount              ();
  private native long    JNIGetActMeldCount            ();
  private native boolean JNIDoReorg                    ();
  private native boolean JNISetReorgSettings           (String sSearchName,int iMessageLen,String sNmsgInsertion);
  private native boolean JNIGetUnloadReportFlag        ();
  private native int     JNIGetUnReadMessageDayCount   ();
  private native int     JNIGetStatisticDayCount       ();
  private native int     JNIGetVCDayCount              ();
  private native String  JNIGetLastObjAuditReorgDate   ();
  private native int     JNIGetObjAuditDayCount        ();
  private native boolean JNIGetUnloadObjAuditFlag      ();
  private native boolean JNIGetKeepLastObjAuditFlag    ();
  private native long    JNIRunForecastObjAudit        ();
  private native boolean JNISetObjAuditSettings        (boolean bReorgObjAudit,int iObjAuditDays,boolean bKeepLastObjects);
  private native long    JNIGetActObjAuditCount        ();
  private native boolean JNIReleaseDLL                 ();
  private native boolean JNICheckLogonSettings         (int iClient, String sUser, String sDepartment, String sPassWord, boolean bReplaceOldSessions);
  private native String  JNIGetDocuPath                ();
  private native String  JNIGetUCVarValue              (String sVarName, String sVarSection);

  /**
   * Sets the static instance first, so a callback reaching m_CallBackViewMsgBox during native
   * initialisation already finds this object, then fetches the singleton that cf_InitInterface
   * needs.
   */
  public CJNIInterface(String sIniFileName, String sCommandLine)
  {
    ca_JNIInterface   = this;
    ca_oRefSingleton  = CSingleton.m_GetInstance();
    ca_lJNIInitOk     = cf_InitInterface(sIniFileName,sCommandLine);
  }

  public long m_InitOk()
  {
    return ca_lJNIInitOk; 
  }

  public String m_GetUCVarValue(String sVarName,String sVarSection)
  {
    return JNIGetUCVarValue(sVarName,sVarSection);
  }
  
  /**
   * A negative number returns an empty string without a native call; otherwise the insert text and
   * its length go to the native lookup, so sMsgInsert must not be null.
   */
  public String m_GetUCMsgString(long lMsgNr,String sMsgInsert)
  {
    if(lMsgNr < 0)
    {
      return "";
    }
    return JNIGetUCMSGString(lMsgNr, sMsgInsert,sMsgInsert.length());
  }
  
  public String m_GetUCMsgString(long lMsgNr)
  {
    if(lMsgNr < 0)
    {
      return "";
    }
    return JNIGetUCMSGString(lMsgNr, "",0);
  }

  /**
   * Initialises the database until one attempt succeeds: a false result leaves the flag false so
   * the next call tries again, and a true result makes later calls skip the native call. The
   * return value is true whatever the native call reports.
   */
  public boolean m_Logon()
  {
    if(ca_bDBInitOk == false)
    {
      ca_bDBInitOk = JNIInitializeDB();
    }
    return true;
  }

  public boolean m_InitializeDB()
  {
    return JNIInitializeDB();
  }

  /**
   * Loads the native library, chooses the ini file and passes it, with the batch mode, start
   * parameter and Java version, to the native initialisation, returning that call's result.
   */
  private long cf_InitInterface(String sIniFileName, String sStartParam)
  {
    try
    {
      System.loadLibrary("ucydbreorg");
    }
    catch(Exception oException)
    {
      // Unable to load the native library
      m_WriteUCTraceMessage(32033);
      m_WriteUCTraceMessage(oException.getMessage());
      return 1;
    }
    String lsIniFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + "ucybdbre.ini";
    // A non-empty argument replaces the default path as given; a null argument throws here.
    if (sIniFileName.length() > 0)
    {
      lsIniFileName = sIniFileName;
    }
    String sJavaVersion = System.getProperty("java.version");
    // The batch mode is read from the singleton at this moment, so it has to be set before the
    // constructor runs.
    return JNIInitializeDLL(lsIniFileName,ca_oRefSingleton.m_GetBatchModeSettings().m_GetBatchMode(),sStartParam, sJavaVersion);
  }

  public boolean m_ReleaseJNIInterface()
  {
    return JNIReleaseDLL();
  }

  public boolean m_CheckLogonSettings(int iClient, String sUser, String sDepartment, String sPassWord, boolean bReplaceOldSessions)
  {
    return JNICheckLogonSettings(iClient, sUser, sDepartment, sPassWord, bReplaceOldSessions);
  }

  public boolean m_GetUnloadReportFlag()
  {
    return JNIGetUnloadReportFlag();
  }

  public int m_GetReportDayCount()
  {
    return JNIGetReportDayCount();
  }

  public int m_GetVCDayCount()
  {
    return JNIGetVCDayCount();
  }

  public int m_GetReportLeftJO()
  {
    return JNIGetReportLeftJO();
  }

  public boolean m_GetUnloadMessageFlag()
  {
    return JNIGetUnloadMessageFlag();
  }

  public int m_GetReadMessageDayCount()
  {
    return JNIGetReadMessageDayCount();
  }

  public int m_GetUnReadMessageDayCount()
  {
    return JNIGetUnReadMessageDayCount();
  }

  public boolean m_GetUnloadStatisticFlag()
  {
    return JNIGetUnloadStatisticFlag();
  }

  public boolean m_GetUnloadVCFlag()
  {
    return JNIGetUnloadVCFlag();
  }

  public int m_GetStatisticDayCount()
  {
    return JNIGetStatisticDayCount();
  }

  public String m_GetLastStatisticReorgDate()
  {
    return JNIGetLastStatisticsReorgDate();
  }

  public String m_GetLastVCReorgDate()
  {
    return JNIGetLastVCReorgDate();
  }

  public String m_GetLastReportReorgDate()
  {
    return JNIGetLastReportReorgDate();
  }

  public boolean m_GetKeepLastAHObjectsFlag()
  {
    return JNIGetKeepLastAHObjectsFlag();
  }

  public int m_GetKeepLastAHObjectsCount()
  {
    return JNIGetKeepLastAHObjectsCount();
  }
                                               
  public boolean m_GetKeepLastRHObjectsFlag()
  {
    return JNIGetKeepLastRHObjectsFlag();
  }

  public String m_FillTimeStamp(String DayCount)
  {
    return JNIFillTimeStamp(DayCount);
  }
  
  public int m_GetKeepLastRHObjectsCount()
  {
    return JNIGetKeepLastRHObjectsCount();
  }

  public boolean m_GetKeepLastVCObjectsFlag()
  {
    return JNIGetKeepLastVCObjectsFlag();
  }

  public int m_GetKeepLastVCObjectsCount()
  {
    return JNIGetKeepLastVCObjectsCount();
  }

  public String m_GetLastMessageReorgDate()
  {
    return JNIGetLastMessageReorgDate();
  }

  /**
   * Once the native side accepts the new values, the cached message settings are reloaded from it,
   * so the cache shows what the native side stores rather than just the arguments. On failure the
   * cache keeps its old values.
   */
  public boolean m_SetMessageTab(boolean  bReorgMessages,int iReadDaysToReorg,int iUnreadDaysToReorg)
  {
    if(JNISetMessageSettings(bReorgMessages,iReadDaysToReorg,iUnreadDaysToReorg) == true)
    {
      ca_oRefSingleton.m_GetSettingsMessage().m_InitSettings();
      return true;
    }
    return false;
  }

  /**
   * Same write-then-reload order, for the statistics settings.
   */
  public boolean m_SetStatisticTab(boolean bReorgStatistic,int iStatisticDays,boolean bKeepLastStatistic,int iKeepLastStatisticCount)
  {
    if(JNISetStatisticSettings(bReorgStatistic,iStatisticDays,bKeepLastStatistic,iKeepLastStatisticCount) == true)
    {
      ca_oRefSingleton.m_GetSettingsStatistics().m_InitSettings();
      return true;
    }
    return false;
  }

  /**
   * Same write-then-reload order, for the VC settings.
   */
  public boolean m_SetVersionControlTab(boolean bReorgVersionControl,int iVCDays,boolean bKeepLastVC,int iKeepLastVCCount)
  {
    if(JNISetVCSettings(bReorgVersionControl,iVCDays,bKeepLastVC,iKeepLastVCCount) == true)
    {
      ca_oRefSingleton.m_GetSettingsVC().m_InitSettings();
      return true;
    }
    return false;
  }

  /**
   * Same write-then-reload order, for the report settings.
   */
  public boolean m_SetReportTab(boolean bReorgReports,int iReportDays,boolean bKeepLastReports,int iKeepLastReportsCount)
  {
    if(JNISetReportSettings(bReorgReports,iReportDays,bKeepLastReports,iKeepLastReportsCount) == true)
    {
      ca_oRefSingleton.m_GetSettingsReport().m_InitSettings();
      return true;
    }
    return false;
  }

  public long m_RunForecastMessages()
  {
    return JNIRunForecastMessages();
  }

  public long m_RunForecastStatistics()
  {
    return JNIRunForecastStatistics();
  }

  public long m_RunForecastReports()
  {
    return JNIRunForecastReports();
  }

  public long m_RunForecastVCs()
  {
    return JNIRunForecastVCs();
  }

  public boolean m_ResetReorgFlags()
  {
    return JNIResetReorgFlags();
  }

  public String m_GetLastObjAuditReorgDate()
  {
    return JNIGetLastObjAuditReorgDate();
  }

  public int m_GetObjAuditDayCount()
  {
    return JNIGetObjAuditDayCount();
  }

  public boolean m_GetUnloadObjAuditFlag()
  {
    return JNIGetUnloadObjAuditFlag();
  }

  public boolean m_GetKeepLastObjAuditFlag()
  {
    return JNIGetKeepLastObjAuditFlag();
  }

  public long m_RunForecastObjAudit()
  {
    return JNIRunForecastObjAudit();
  }

  /**
   * Same write-then-reload order, for the object audit settings.
   */
  public boolean m_SetObjAuditTab(boolean bReorgObjAudit,int iObjAuditDays,boolean bKeepLastObjects)
  {
    if(JNISetObjAuditSettings(bReorgObjAudit,iObjAuditDays,bKeepLastObjects) == true)
    {
      ca_oRefSingleton.m_GetSettingsObjAudit().m_InitSettings();
      return true;
    }
    return false;
  }

  public long m_GetActObjAuditCount()
  {
    return JNIGetActObjAuditCount();
  }

  public boolean m_DoReorg()
  {
    return JNIDoReorg();
  }

  /**
   * Shows a message box and returns the number parsed from its result. An empty sButtonDef gives
   * one button labelled Ok with id 38029. Otherwise the definition is a colon-separated list of
   * message numbers, and each number is looked up through the static instance for its label and
   * kept as its id. For example, "38029:38030" gives two buttons with ids 38029 and 38030.
   */
  public static long m_CallBackViewMsgBox(String sMessage, String sButtonDef,String sMsgType)
  {
    CMsgBox loMsgBox   = null;
    String  lsMsgResult = "";
    // Pass an owner to the MsgBox to get the DBReorg Icon
    JFrame loDummyFrame = new JFrame();
    // The path has no leading slash, so getResource resolves it relative to the package of
    // UCYJDBReorg.
    URL    resourceURL = UCYJDBReorg.class.getResource("Images/DBReorg.png");
    loDummyFrame.setIconImage(new ImageIcon(resourceURL).getImage());
    loMsgBox = new CMsgBox("ucybdbre",sMessage, sMsgType, loDummyFrame);
    if(sButtonDef.length() <= 0)
    {
      loMsgBox.m_AddButton("Ok","38029"); // 38029 default "OK"
    }
    else
    {
      String[] lsaButtons = sButtonDef.split(":");    
      for(int liIndex = 0;liIndex < lsaButtons.length;liIndex++)
      {
        // Each part must be an integer; Integer.parseInt throws NumberFormatException on anything
        // else, including the empty part left by a doubled colon.
        loMsgBox.m_AddButton(ca_JNIInterface.m_GetUCMsgString(Integer.parseInt(lsaButtons[liIndex])),lsaButtons[liIndex]);
      }
    }
    lsMsgResult = loMsgBox.m_ViewMsgBox(); 
    // Long.parseLong throws if the string from m_ViewMsgBox is not a number.
    return Long.parseLong(lsMsgResult);
  }

  /**
   * A null message returns false; when no info field is registered, the message is dropped and
   * true is returned.
   */
  public static boolean m_CallBackSendMessage(int iMessageType, String sCallBackMessage)
  {
    if(sCallBackMessage == null)
    {
      return false;
    }
    if(ca_oRefJTxtInfoBar ==  null)
    {
      return true;
    }
    ca_oRefJTxtInfoBar.setText(sCallBackMessage);
    // Calling update with the component's own Graphics paints the new text at once instead of
    // queuing a repaint.
    ca_oRefJTxtInfoBar.update(ca_oRefJTxtInfoBar.getGraphics());
    return true;
  }

  /**
   * Sets both the bar value and its text, so 42 becomes value 42 with the label "42%"; when no bar
   * is registered, nothing is drawn and true is returned.
   */
  public static boolean m_CallBackSetStatusBar(int iNewStatusBarValue)
  {
    if(ca_oRefJProgressBar == null)
    {
      return true;
    }
    ca_oRefJProgressBar.setValue(iNewStatusBarValue);
    ca_oRefJProgressBar.setString(iNewStatusBarValue + "%");
    ca_oRefJProgressBar.update(ca_oRefJProgressBar.getGraphics());
    return true;
  }

  /**
   * Stores into a static field, so this bar serves the callbacks of every instance until it is
   * replaced; passing null turns progress updates off.
   */
  public void m_SetProgressBar(JProgressBar oRefProgressBar)
  {
    ca_oRefJProgressBar = oRefProgressBar;
  }

  /**
   * Also static; passing null makes m_CallBackSendMessage drop messages.
   */
  public void m_SetInfoBar(JTextField oRefJTxtInfoBar)
  {
    ca_oRefJTxtInfoBar = oRefJTxtInfoBar;
  }

  public long m_GetActMeldCount()
  {
    return JNIGetActMeldCount();
  }
  public long m_GetActRHCount()
  {
    return JNIGetActRHCount();
  }

  public long m_GetActVCCount()
  {
    return JNIGetActVCCount();
  }

  public long m_GetActAHCount()
  {
    return JNIGetActAHCount();
  }

  public String m_GetReorgLanguage()
  {
    return JNIGetReorgLanguage();
  }

  public boolean m_SetReorgLanguage(String sNewLanguage)
  {
    return JNISetReorgLanguage(sNewLanguage);
  }

  public boolean m_SaveReorgSettings()
  {
    return JNISaveReorgSettings();
  }

  /**
   * Passes the Java string length along with the text; a null message throws here.
   */
  public boolean m_WriteUCTraceMessage(String sTraceMsg)
  {
    return JNIWriteUCTraceMessage(sTraceMsg,sTraceMsg.length());
  }

  public boolean m_WriteUCLogMessage(String sTraceMsg)
  {
    return JNIWriteUCLoggMessage(sTraceMsg,sTraceMsg.length());
  }

  
  /**
   * Looks the text up by number first, so a negative number writes an empty string;
   * cf_InitInterface uses this form when the library load throws.
   */
  public boolean m_WriteUCTraceMessage(int iMsgNr)
  {
    String lsTraceMsg = m_GetUCMsgString(iMsgNr);
    return JNIWriteUCTraceMessage(lsTraceMsg,lsTraceMsg.length());
  }

  public boolean m_DoReorgBatchMode(int iClient)
  {
    return JNIDoReorgBatchMode(iClient);
  }

  public boolean m_StartReorgBatchMode()
  {
    return JNIStartReorgBatchMode();
  }

  public int m_GetLastErrorCode()
  {
    return JNIGetLastErrorCode();
  }
  
  public String m_GetDocuPath()
  {
    return JNIGetDocuPath();
  }

  public String m_GetCompanyInfo()
  {
    return JNIGetCompanyInfo();
  }   

  public int m_CheckParametersAndRun(int g_Argc,String g_Argv,String g_ProgName,String ProgPath,String sUserName,String ntDomain)
  {
    return JNICheckParametersAndRun(g_Argc, g_Argv,g_ProgName,ProgPath,sUserName,ntDomain);
  }

  public String m_GetDBInfo()
  {
    return JNIGetDBInfo();
  }    

  public String m_GetLanguageDef()
  {
    return JNIGetLanguageDef();
  }
}
