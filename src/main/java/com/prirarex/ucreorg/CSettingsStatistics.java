/*
 * Holds the statistics reorganization settings and mirrors its on/off flag into the table cell
 * renderer. The constructor keeps the JNI interface and fetches the renderer from CSingleton once,
 * so a renderer registered afterwards is not seen by this instance. m_InitSettings reads the flag,
 * day count, last reorg date and keep-last-objects values through the JNI interface; the other
 * methods read and write fields.
 */
package com.prirarex.ucreorg;

class CSettingsStatistics
{
	private CJNIInterface ca_oRefJNIInterface = null;
	private CSingleton ca_oRefSingleton = null;
	private CUserCellRenderer ca_oCellRenderer = null; 					
	
	//--- current settings in UI 
	private int    ca_iStatisticsDayCount = 0;
	private boolean ca_bReorgStatistics = false;
	
	private boolean ca_bKeepLastObjects = false;
	private int ca_iKeepObjectCount = 0;
	
	private String ca_sLastReorgDate = "";
	
	/**
	 * Counts are not loaded from the ini values; they stay 0 until set through the setters.
	 */
	private long ca_lActualReorgCount = 0;
	private long ca_lCountAfterReorg = 0;
	
	//--- set to state on first call ---
	public CSettingsStatistics(CJNIInterface oJNIInterface)
	{
		ca_oRefJNIInterface = oJNIInterface;
		ca_oRefSingleton = CSingleton.m_GetInstance();
		ca_oCellRenderer = ca_oRefSingleton.m_GetCellRenderer();
	}
		
	//--- get values from ini file
	public boolean m_InitSettings()
	{
		// Routed through m_SetReorgFlag so the loaded flag also colours row 1 of the renderer.
		m_SetReorgFlag(ca_oRefJNIInterface.m_GetUnloadStatisticFlag());
		ca_iStatisticsDayCount = ca_oRefJNIInterface.m_GetStatisticDayCount();
		ca_sLastReorgDate = ca_oRefJNIInterface.m_GetLastStatisticReorgDate();
		
		ca_bKeepLastObjects = ca_oRefJNIInterface.m_GetKeepLastAHObjectsFlag();
		ca_iKeepObjectCount = ca_oRefJNIInterface.m_GetKeepLastAHObjectsCount();
		
		return true;
	}
	 
	public int m_GetDaysToReorg()
	{
		return ca_iStatisticsDayCount;
	}
	
	public boolean m_GetReorgStatisticFlag()
	{
		return ca_bReorgStatistics;
	}
	
	public void m_SetReorgFlag(boolean bReorgFlag)
	{
		ca_bReorgStatistics = bReorgFlag;
		
		// With no renderer registered when this object was built, only the field changes.
		if(ca_oCellRenderer != null)
		{
		  // Row 1 of the renderer belongs to statistics. A false flag paints that row light gray
		  // and repaints the last table the renderer drew.
		  ca_oCellRenderer.m_SetEnableRow(ca_bReorgStatistics, 1);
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

	public void m_SetActualReorgCount(long lNewValue)
	{
		ca_lActualReorgCount = lNewValue;
	}

	public void m_SetCountAfterReorg(long lNewValue)
	{
		ca_lCountAfterReorg = lNewValue;
	}
}
