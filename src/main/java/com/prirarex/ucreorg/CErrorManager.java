package com.prirarex.ucreorg;

/**
 * Error manager
 */
class CErrorManager {

	// member variables
	private CSingleton       ca_oRefSingleton     = null;
	private CJNIInterface    ca_oRefJNIInterface   = null;		
	private String           ca_sErrorClass        = null;
	
	/**
	 * The constructor
	 *
	 */
	public CErrorManager()
	{
		
		// Instance of the singleton class
		ca_oRefSingleton = CSingleton.m_GetInstance();
		// Without a singleton the JNI reference stays null, and m_TraceError then writes nothing.
		if (ca_oRefSingleton != null)
		{
			// References to the JNI interface layer
			ca_oRefJNIInterface = ca_oRefSingleton.m_GetJNIInterface();
		}	
	}
	
	/**
	 * Stores the name of the class reporting errors
	 * @param sErrorClass
	 * @return always true
	 */
	public boolean m_InitErrorManager(String sErrorClass)
	{
		ca_sErrorClass = sErrorClass;
	    return true;
	}
	
	/**
	 * Writes a trace message and, if given, the exception message
	 * @param sFunction
	 * @param iTraceMsgNumber
	 * @param ex
	 */
	public void m_TraceError(String sFunction, int iTraceMsgNumber, Exception ex)
	{
		// If available write message into UCX protocol-file
		if (ca_oRefJNIInterface != null)
		{
			// The message number is always written first. The exception message follows only when
			// an exception is given.
			ca_oRefJNIInterface.m_WriteUCTraceMessage(iTraceMsgNumber);
			if (ex != null) ca_oRefJNIInterface.m_WriteUCTraceMessage(ex.getMessage());
		}
		
	}
	

}
