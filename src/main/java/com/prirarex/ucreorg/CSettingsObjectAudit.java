/*
 * Caches the object audit reorganisation settings. m_InitSettings pulls the reorg flag, day count,
 * last reorg date and keep-last flag through CJNIInterface, and CJNIInterface.m_SetObjAuditTab
 * calls it again after each successful write. The two counts live only here and change only
 * through their setters.
 */
package com.prirarex.ucreorg;

class CSettingsObjectAudit
{
  private CJNIInterface   ca_oRefJNIInterface      = null;
  private CSingleton      ca_oRefSingleton         = null;
  private CUserCellRenderer     ca_oCellRenderer   = null;
  private int             ca_iObjAuditDayCount     = 0;
  private boolean         ca_bReorgObjAudit        = false;
  /**
   * Stays true until m_InitSettings replaces it with the native value.
   */
  private boolean         ca_bKeepLastObjects      = true;
  private String          ca_sLastReorgDate        = "";
  private long            ca_lActualReorgCount     = 0;
  private long            ca_lCountAfterReorg      = 0;

  public CSettingsObjectAudit(CJNIInterface oJNIInterface)
  {
    ca_oRefJNIInterface = oJNIInterface;
    ca_oRefSingleton    = CSingleton.m_GetInstance();
    ca_oCellRenderer    = ca_oRefSingleton.m_GetCellRenderer();
  }

  public boolean m_InitSettings()
  {
    m_SetReorgFlag(ca_oRefJNIInterface.m_GetUnloadObjAuditFlag());
    ca_iObjAuditDayCount    = ca_oRefJNIInterface.m_GetObjAuditDayCount();
    ca_sLastReorgDate       = ca_oRefJNIInterface.m_GetLastObjAuditReorgDate();
    ca_bKeepLastObjects     = ca_oRefJNIInterface.m_GetKeepLastObjAuditFlag();  
    return true;
  }

  public int m_GetDaysToReorg()
  {
    return ca_iObjAuditDayCount;
  }

  public boolean m_GetReorgObjAuditFlag()
  {
    return ca_bReorgObjAudit;
  }

  /**
   * Enables or disables row 4 of the cell renderer captured in the constructor, when one was
   * present at that point.
   */
  public void m_SetReorgFlag(boolean bReorgFlag)
  {
    ca_bReorgObjAudit = bReorgFlag;
    if(ca_oCellRenderer != null)
    {
      ca_oCellRenderer.m_SetEnableRow(ca_bReorgObjAudit,4);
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

  public boolean m_GetLastObjectKeeping()
  {
    return ca_bKeepLastObjects;
  }

  /**
   * Changes only this cache; nothing here sends the value to the native side, and the next
   * m_InitSettings overwrites it.
   */
  public void m_SetLastObjectKeeping(boolean bNewValue)
  {
    ca_bKeepLastObjects = bNewValue;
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
