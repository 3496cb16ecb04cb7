/*
 * Caches the message reorganisation settings read through CJNIInterface. m_InitSettings pulls the
 * reorg flag, the read and unread day counts and the last reorg date, and
 * CJNIInterface.m_SetMessageTab calls it again after each successful write. The two counts live
 * only here and change only through their setters.
 */
package com.prirarex.ucreorg;

class CSettingsMessage
{
  private CJNIInterface   ca_oRefJNIInterface      = null;
  private CSingleton      ca_oRefSingleton         = null;
  private boolean         ca_bReorgMessages        = false;
  /**
   * Taken from the singleton once in the constructor; if it is null at that point, the row is
   * never updated later.
   */
  private CUserCellRenderer     ca_oCellRenderer   = null;
  private int             ca_iReadDaysToReorg      = 0;
  private int             ca_iUnreadDaysToReorg    = 0;
  private String          ca_sLastReorgDate        = "";
  private long            ca_lActualReorgCount     = 0;
  private long            ca_lCountAfterReorg      = 0;
  
  public CSettingsMessage(CJNIInterface oJNIInterface)
  {
    ca_oRefJNIInterface = oJNIInterface;
    ca_oRefSingleton    = CSingleton.m_GetInstance();
    ca_oCellRenderer    = ca_oRefSingleton.m_GetCellRenderer();
  }

  public boolean m_InitSettings()
  {
    m_SetReorgFlag(ca_oRefJNIInterface.m_GetUnloadMessageFlag());
    ca_iReadDaysToReorg     = ca_oRefJNIInterface.m_GetReadMessageDayCount();
    ca_iUnreadDaysToReorg   = ca_oRefJNIInterface.m_GetUnReadMessageDayCount();
    ca_sLastReorgDate       = ca_oRefJNIInterface.m_GetLastMessageReorgDate();
    return true;
  }
  
  public int m_GetUnreadDaysToReorg()
  {
    return ca_iUnreadDaysToReorg;
  }

  public int m_GetReadDaysToReorg()
  {
    return ca_iReadDaysToReorg;
  }

  public boolean m_GetReorgMessageFlag()
  {
    return ca_bReorgMessages;
  }

  /**
   * Also enables or disables row 0 of the cell renderer to match the flag.
   */
  public void m_SetReorgFlag(boolean bReorgFlag)
  {
    ca_bReorgMessages = bReorgFlag;
    if(ca_oCellRenderer != null)
    {
      ca_oCellRenderer.m_SetEnableRow(ca_bReorgMessages,0);
    }
  }

  public long m_GetActualReorgCount()
  {
    return ca_lActualReorgCount;
  }

  public long m_GetCountAfterReorg()
  {
    return ca_lCountAfterReorg;
  } 

  public void m_SetActualReorgCount(long lNewValue)
  {
    ca_lActualReorgCount = lNewValue;
  }
  
  public void m_SetCountAfterReorg(long lNewValue)
  {
    ca_lCountAfterReorg = lNewValue;
  }
}
