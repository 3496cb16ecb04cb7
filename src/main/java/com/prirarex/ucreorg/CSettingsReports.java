/*
 * Holds the report reorganization settings: whether reports are reorganized, the day count, the
 * last reorg date, and the keep-last-objects flag and count. The constructor keeps the JNI
 * interface and looks up the cell renderer through CSingleton. m_InitSettings then loads the
 * values through the JNI interface, and after that the getters and setters only read and write
 * fields.
 */
package com.prirarex.ucreorg;

class CSettingsReports
{
	private CJNIInterface ca_oRefJNIInterface = null;
	private CSingleton    ca_oRefSingleton = null;
	private CUserCellRenderer ca_oCellRenderer = null; 
	
	private int    ca_iReportsDayCount = 0;
	private boolean ca_bReorgReports = false;
	
	private boolean ca_bKeepLastObjects = false;
	private int ca_iKeepObjectCount = 0;
	
	private String ca_sLastReorgDate = "";
	
	/**
	 * Counts are not among the values m_InitSettings loads; they stay 0 until the setters below
	 * are called.
	 */
	private long ca_lActualReorgCount = 0;
	private long ca_lCountAfterReorg = 0;
	
	public CSettingsReports(CJNIInterface oJNIInterface)
	{
		ca_oRefJNIInterface = oJNIInterface;
		ca_oRefSingleton = CSingleton.m_GetInstance();
		ca_oCellRenderer = ca_oRefSingleton.m_GetCellRenderer();
	}
	
	//--- get values from ini file
	public boolean m_InitSettings()
	{
		// The loaded flag goes through m_SetReorgFlag, which here only stores the value.
		m_SetReorgFlag(ca_oRefJNIInterface.m_GetUnloadReportFlag());
		ca_iReportsDayCount = ca_oRefJNIInterface.m_GetReportDayCount();
		ca_sLastReorgDate = ca_oRefJNIInterface.m_GetLastReportReorgDate();
		
		ca_bKeepLastObjects = ca_oRefJNIInterface.m_GetKeepLastRHObjectsFlag();
		ca_iKeepObjectCount = ca_oRefJNIInterface.m_GetKeepLastRHObjectsCount();
		
		return true;
	}
	 
	public int m_GetDaysToReorg()
	{
		return ca_iReportsDayCount;
	}
	
	public boolean m_GetReorgReportFlag()
	{
		return ca_bReorgReports;
	}
	
	public void m_SetReorgFlag(boolean bReorgFlag)
	{
		ca_bReorgReports = bReorgFlag;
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
