package com.prirarex.ucreorg;

/**
 * Provides functionality for storing the batch mode settings
 */
class CBatchModeSettings 
{
	// member variables
		private String  ca_sUserName   = "";    // user name
		/**
		 * Text settings start empty and the client starts at 0 until a setter is called.
		 */
		private String  ca_sDepartment = "";    // user department
		private String	ca_sPassword   = "";    // user password
		private String	ca_sLanguage   = "";    // UC language
		private int		ca_iClient     = 0;     // UC4 client
	
		private boolean ca_bBatchEnabled = false;
		
		private boolean ca_bBatchMode   = false;  // Batch mode (Y/N)
		private boolean ca_bDomainLogon = false;  // Domain logon (Y/N)
		
		private String  ca_sIniFile = "";		  // Path and Name of ini-file
		
		private boolean ca_bSingleLogon = false;  // is singlelogon enabled

		
	 /**
	  * Set the values of the logon window for the batch mode
	  * @param iClient
	  * @param sUserName
	  * @param sDepartment
	  * @param sPassword
	  * @return boolean
	  */
		public boolean m_SetBatchLogonInformation (int iClient, String sUserName, String sDepartment, String sPassword)
		{
			// Stores the values as given, without checks, so the result is always true.
			ca_iClient     = iClient;
			ca_sUserName   = sUserName;
			ca_sDepartment = sDepartment;
			ca_sPassword   = sPassword;

			return true;
		}
		
	
		
	
 /**
  * Get the User name
  */
    public String m_GetUserName()
	{
	    return ca_sUserName;
	}
	
	
 /**
  * Get the Client
  */
    public int m_GetClient()
	{
	    return ca_iClient;
	}
	
	
 /**
  * Set the Client
  */
    public void m_SetClient( int iClient )
    {
	    ca_iClient = iClient;
	}
    
	 /**
    * Get the Department
  */
    public String m_GetDepartment()
	{
	    return ca_sDepartment;
	}
	
	
 /**
  * Get the Password
  */
    public String m_GetPassword()
	{
	    return ca_sPassword;
	}
	
	

	 
 /**
  * Set the Batch Mode (Y/N)
  * @param bValue
  */
    public void m_SetBatchMode( boolean bValue )
    {
    	ca_bBatchMode = bValue;
    }
    
	 /**
  * Set the Single Logon
  * @param bValue
  */
    public void m_SetSingleLogon ( boolean bValue )
    {
    	ca_bSingleLogon = bValue;
    }
    
    
 /**
  * Get the Batch Mode
  */
    public boolean m_GetBatchMode()
    {
    	return ca_bBatchMode;
    }
    
	

 /**
  * Get the Single Logon
  */
    public boolean m_GetSingleLogon( )
    {
    	return ca_bSingleLogon;
    }
    
 /**
  * Set the UC4 language
  * @param sLanguage
  */
    public void m_SetLanguage ( String sLanguage )
    {
    	ca_sLanguage = sLanguage;
    }
    
      /**
  * Get the UC4 language
  */
    public String m_GetLanguage( )
    {
    	return ca_sLanguage;
    }
    
    
 /**
  * Set the INI-File the system is using.
  * The default file name is combined with the current directory.
  * @param sIniFile
  */
 public void m_SetIniFile ( String sIniFile )
 {
 	// Only the default file name, matched ignoring case, is placed in the working directory. For
 	// example, "UCYBDBRE.INI" becomes user.dir, then the platform separator, then "UCYBDBRE.INI".
 	// Any other name or path is kept unchanged. A null name throws.
 	if ( sIniFile.equalsIgnoreCase ( "ucybdbre.ini" ))
 	{
 		ca_sIniFile = System.getProperty ( "user.dir" ) + 
 		System.getProperty( "file.separator" ) +	sIniFile;
 	}
 	else
 	{
 		ca_sIniFile = sIniFile;
 	}
 }
 
 
  /**
  * Get the current INI-File
  */
 public String m_GetIniFile ()
 {
 	return ca_sIniFile;
 }
 
 /**
  * Set the Domain Logon
  */
 public void m_SetDomainLogon( boolean bDomainLogon )
 {
 	ca_bDomainLogon = bDomainLogon;
 }
 
 /**
  * Get the Domain Logon
  */
 public boolean m_GetDomainLogon()
 {
 	return ca_bDomainLogon;
 }

}
