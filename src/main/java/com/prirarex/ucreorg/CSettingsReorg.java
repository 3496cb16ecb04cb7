package com.prirarex.ucreorg;

/**
 * Holds the language setting. Changes made here are written back through the JNI interface.
 */
class CSettingsReorg
{
	private CJNIInterface ca_oRefJNIInterface = null; 
	private String  ca_sLanguage = "";
	@SuppressWarnings("unused")
	private boolean ca_bBatchMode = false;
	@SuppressWarnings("unused")
	private boolean ca_bAutoLogin = false;
	
	//--- set to state on first call ---
	public CSettingsReorg(CJNIInterface oJNIInterface)
	{
		ca_oRefJNIInterface = oJNIInterface;
	}
		
	//--- get values from ini file
	public boolean m_InitSettings()
	{
		ca_sLanguage = ca_oRefJNIInterface.m_GetReorgLanguage();
		return true;
	}
	
	//--- save current settings dialog values into ini file ---
	//-- return true if setting has been saved
	public boolean m_SetReorgLanguage(String sNewLanguage)
	{
		// The cached language is updated before the write, so m_GetReorgLanguage returns the new
		// value even when saving fails and false is returned.
		ca_sLanguage = sNewLanguage;
		return ca_oRefJNIInterface.m_SetReorgLanguage(sNewLanguage);
	}
	
	public String m_GetReorgLanguage()
	{
		return ca_sLanguage;
	}
}
