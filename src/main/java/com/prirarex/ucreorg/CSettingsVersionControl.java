/*
 * Holds the version-control reorganization settings: the reorg flag, day count, keep-last-objects
 * flag and count, and last reorg date. The constructor keeps the JNI interface and looks up the
 * cell renderer from CSingleton. m_InitSettings loads the values through the JNI interface, and
 * the remaining methods only read and write fields.
 */
package com.prirarex.ucreorg;

class CSettingsVersionControl
{
	private CJNIInterface ca_oRefJNIInterface = null; 
    private CSingleton ca_oRefSingleton = null;
	private CUserCellRenderer ca_oCellRenderer = null;
	
	private int ca_iVCDayCount = 0;
	private boolean ca_bReorgVCs = false;
		
	private boolean ca_bKeepLastObjects = false;
	private int ca_iKeepObjectCount = 0;
		
	private String ca_sLastReorgDate = "";
		
	/**
	 * Counts are not part of the loaded values; they stay 0 until set through the setters below.
	 */
	private long ca_lActualReorgCount = 0;
	private long ca_lCountAfterReorg = 0;
	
	//--- set to state on first call ---
	public CSettingsVersionControl(CJNIInterface oJNIInterface)
	{
		ca_oRefJNIInterface = oJNIInterface;
        ca_oRefSingleton = CSingleton.m_GetInstance();
        ca_oCellRenderer = ca_oRefSingleton.m_GetCellRenderer();
	}
		
	//--- get values from ini file
	public boolean m_InitSettings()
	{
		// The loaded flag goes through m_SetReorgFlag, which here only stores the value without
		// touching the renderer.
		m_SetReorgFlag(ca_oRefJNIInterface.m_GetUnloadVCFlag());
		ca_iVCDayCount = ca_oRefJNIInterface.m_GetVCDayCount();
			
		ca_bKeepLastObjects = ca_oRefJNIInterface.m_GetKeepLastVCObjectsFlag();
		ca_iKeepObjectCount = ca_oRefJNIInterface.m_GetKeepLastVCObjectsCount();
		
		ca_sLastReorgDate = ca_oRefJNIInterface.m_GetLastVCReorgDate();
			
		return true;
	}
	 	 
	public int m_GetDaysToReorg()
	{
		return ca_iVCDayCount;
	}
		 
	public boolean m_GetReorgVCFlag()
	{
		return ca_bReorgVCs;
	}
		
	public void m_SetReorgFlag(boolean bReorgFlag)
	{
		ca_bReorgVCs = bReorgFlag;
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
	
	public boolean m_GetLastObjectKeeping()
	{
		return 	ca_bKeepLastObjects;
	}
	
	public void m_SetLastObjectKeeping(boolean bNewValue)
	{
		ca_bKeepLastObjects = bNewValue;
	}
	
	public int m_GetKeepingCount()
	{
		return ca_iKeepObjectCount;
	}
	
	public void m_SetKeepingCount(int iNewValue)											
	{
		ca_iKeepObjectCount = iNewValue;
	}
}
