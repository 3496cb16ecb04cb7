package com.prirarex.ucreorg;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 * <p>Description: Dialog to calculate the forecast
 * <p>Classname: CDlgForecast
 */
class CDlgForecast extends JDialog implements ActionListener
{
	
	// *****************************************************************
	// Attributes
	// *****************************************************************
	/** Error manager for exceptions */
	private CErrorManager ca_oErrorManager = null;

	/** Reference to the singleton */
	private CSingleton ca_oRefSingleton = null;

	/** Encapsulates UCMSG Messages. */
	private CJNIInterface ca_oRefJNIInterface = null;

	/** refereing to the main frame, passes as paraemter to make it modal */
	private JFrame ca_oParentFrame = null;

	/** Listener for the window */
	private CForecastWindowEventHandler ca_oWindowHandler = null;

	/** My own Continue Button */
	private JButton ca_oJBtnContinue = null;

	/** A progress bar to show the forecast process */
	private JProgressBar ca_oJPgrBar = null;
	
	/** Label for the messages count */
	private JLabel ca_oJLblMessagesValue = null;

	/** Label for the statistics count */
	private JLabel ca_oJLblStatisticsValue = null;

	/** Label for the report count */	
	private JLabel ca_oJLblReportsValue = null;

	/** Label for the version control count */
	private JLabel	ca_oJLblVCsValue = null;

	/** Label for the object audit count */
	private JLabel ca_oJLblObjAuditValue = null;
	
	/**
	 * Created in cf_CreateComponents. JLblStatusValue is also rewritten during the forecast to
	 * show the current step.
	 */
	private JLabel JLblMessages;
	private JLabel JLblStatusValue;
	private JLabel JLblReports;
	private JLabel JLblStatistics;
	private JLabel JLblVCs;
	private JLabel JLblObjAudits;

	// *****************************************************************
	// Methods
	// *****************************************************************
	/**
	* private int cf_SetControlNames(Container oContainer, int iControlCount)
	* 		Setting Names for all controls
	*		Recursively visits all components of a container and sets component names
	*		The default names are class names of the components with the instance
	*		index number appended.
	*
	* @param oContainer - Container Object
	* @return int - Count of controls accessed recursively
	*/
	private int cf_SetControlNames(Container oContainer, int iControlCount) 
	{
		
		// Depth first: the children of a container are numbered before the container itself, and
		// the counter is passed through the recursion so numbers stay unique across the tree.
		// Example: a pane holding panel P with labels A and B gives A_1, B_2, P_3. An empty
		// container returns the count it was given.
		for (int liIndex = 0; liIndex < oContainer.getComponentCount(); liIndex++) 
		{
			// Every Swing component is a Container, so this recursion also enters labels and
			// buttons, which simply have no children.
			if (oContainer.getComponent(liIndex) instanceof Container) 
			{
				iControlCount = cf_SetControlNames((Container) oContainer.getComponent(liIndex), iControlCount);
				 
			}
			iControlCount++;
			oContainer.getComponent(liIndex).setName(oContainer.getComponent(liIndex).getClass().getName() + "_" + iControlCount);
		}

		// The highest number used so far, so the caller can continue numbering after it.
		return iControlCount;
	}
	
	/**
	 * Creates the forecast dialog and shows it.
	 */
	public CDlgForecast(JFrame oParentFrame)
	{
		// Modal (third argument true): the constructor returns only after the dialog has been
		// disposed.
		super(oParentFrame, "", true);  
		
		ca_oParentFrame = oParentFrame;		
		// The singleton and JNI interface must be available before any text is loaded; every
		// caption and label reads its text through m_GetUCMsgString.
		ca_oRefSingleton =  CSingleton.m_GetInstance();
		ca_oRefJNIInterface = ca_oRefSingleton.m_GetJNIInterface();
		
		//Setting the Error manager first
		ca_oErrorManager = new CErrorManager();	
		// cf_InitMainFrame reports its errors through this manager, so it must be set up before
		// that call.
		ca_oErrorManager.m_InitErrorManager("CDlgForecast");		

		oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));  
		
		// The title is set before cf_InitMainFrame, because its setVisible(true) does not return
		// until the dialog closes.
		setTitle(ca_oRefJNIInterface.m_GetUCMsgString(32018L));
		//Creating a window listener for this dialog
		ca_oWindowHandler = new CForecastWindowEventHandler();

		// The controls are named inside cf_InitMainFrame, before the modal dialog is shown.
		if(cf_InitMainFrame() == false)
		{
			ca_oErrorManager.m_TraceError("CDlgForecast", 32007, null);			
		}
	}
	

	/**
	 * private cf_InitMainFrame()
	 *
	 * Instantiate all components and do initialization (set listeners, size, location)
	 *
	 * @param none
	 * @return boolean -	TRUE if successfully instantiated otherwise FALSE
	 */
	private boolean cf_InitMainFrame()
	{
		int liLocationX = 0;
		int liLocationY = 0;

		Dimension loScreenSize = Toolkit.getDefaultToolkit().getScreenSize();		
		
		ca_oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		if(cf_CreateComponents() == false)
			ca_oErrorManager.m_TraceError("cf_InitMainFrame", 32008, null);

		// The listener must be registered before setVisible(true): windowOpened starts the
		// forecast, and once the modal dialog is shown this method does not continue until it
		// closes.
		addWindowListener(ca_oWindowHandler);

		// it's then size 499,293
		setSize(new Dimension(499,293));

			// Centers the fixed 499x293 size on the screen. On a 1920x1080 screen this gives x =
			// (1920-499)/2 = 710 and y = (1080-293)/2 = 393, with integer division truncating the
			// result.
			liLocationX = (loScreenSize.width - 499) / 2;
			liLocationY = (loScreenSize.height - 293) / 2;

			setLocation(liLocationX, liLocationY);
			//Set control names for automatic test
			cf_SetControlNames(getContentPane(), 0);
			// The dialog is modal, so setVisible(true) blocks here until dispose() is called, and
			// the whole forecast runs inside this call from windowOpened.
			setVisible(true);
			

		return true;
		
	}

	
	/**
	* private boolean cf_CreateComponents()
	*
	* Initialize all GUI - components.
	* Use GridBagLayout to place the components
	* @param none
	* @return boolean -	TRUE if successfully instantiated otherwise FALSE
	*/
	private boolean cf_CreateComponents()
	{
		JPanel JPnlStatus = new JPanel();
		JPanel JPanelForecast = new JPanel();
		JPanel JPnlValues = new JPanel();

		JLblMessages = new JLabel();
		JLblStatistics = new JLabel();
		JLblReports = new JLabel();
		JLblVCs = new JLabel();
		JLblObjAudits = new JLabel();
		
		this.getContentPane().setLayout(new GridBagLayout());
		
		JPanelForecast.setLayout(new GridBagLayout());
		JPanelForecast.setBorder(new EtchedBorder());
		
		JPnlValues.setLayout(new GridBagLayout());
		JPnlValues.setForeground((Color)UIManager.getDefaults().get("ProgressBar.foreground"));
		
	    JLblMessages.setForeground(new java.awt.Color(45, 55, 94));
	    JLblMessages.setText(ca_oRefJNIInterface.m_GetUCMsgString(32009L) + ":");	    
	    GridBagConstraints gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;    
	    JPnlValues.add(JLblMessages, gridBagConstraints);
	    JLblStatistics.setForeground(new java.awt.Color(45, 55, 94));
	    JLblStatistics.setText(ca_oRefJNIInterface.m_GetUCMsgString(32010L) + ":");
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(JLblStatistics, gridBagConstraints);
	    JLblReports.setForeground(new java.awt.Color(45, 55, 94));
	    JLblReports.setText(ca_oRefJNIInterface.m_GetUCMsgString(32011L) + ":");
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 2;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(JLblReports, gridBagConstraints);
	    JLblVCs.setForeground(new java.awt.Color(45, 55, 94));
	    JLblVCs.setText(ca_oRefJNIInterface.m_GetUCMsgString(32193L) + ":");
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 3;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(JLblVCs, gridBagConstraints);
	    JLblObjAudits.setForeground(new java.awt.Color(45, 55, 94));
	    JLblObjAudits.setText(ca_oRefJNIInterface.m_GetUCMsgString(32212L) + ":");
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 4;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(JLblObjAudits, gridBagConstraints);
	    ca_oJLblMessagesValue = new JLabel();
	    ca_oJLblMessagesValue.setBackground(new java.awt.Color(204, 204, 204));
	    ca_oJLblMessagesValue.setForeground(new java.awt.Color(45, 55, 94));	    
	    ca_oJLblMessagesValue.setHorizontalAlignment(SwingConstants.LEFT);	    

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 0;
	    // Values sit in column 1 on the same rows (0 to 4) as their captions in column 0. When
	    // adding a category, both its caption and its value need a new matching gridy.
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    // The extra width gives the value labels room for formatted counts before any text is set.
	    gridBagConstraints.ipadx = 50;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(ca_oJLblMessagesValue, gridBagConstraints);
	    ca_oJLblStatisticsValue = new JLabel();
	    ca_oJLblStatisticsValue.setBackground(new java.awt.Color(204, 204, 204));
	    ca_oJLblStatisticsValue.setForeground(new java.awt.Color(45, 55, 94));
	    ca_oJLblStatisticsValue.setHorizontalAlignment(SwingConstants.LEFT);	    

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.ipadx = 50;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(ca_oJLblStatisticsValue, gridBagConstraints);
	    ca_oJLblReportsValue = new JLabel();
	    ca_oJLblReportsValue.setBackground(new java.awt.Color(204, 204, 204));
	    ca_oJLblReportsValue.setForeground(new java.awt.Color(45, 55, 94));
	    ca_oJLblReportsValue.setHorizontalAlignment(SwingConstants.LEFT);	    

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 2;
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.ipadx = 50;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(ca_oJLblReportsValue, gridBagConstraints);
	    ca_oJLblVCsValue = new JLabel();
	    ca_oJLblVCsValue.setBackground(new java.awt.Color(204, 204, 204));
	    ca_oJLblVCsValue.setForeground(new java.awt.Color(45, 55, 94));
	    ca_oJLblVCsValue.setHorizontalAlignment(SwingConstants.LEFT);	    

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 3;
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.ipadx = 50;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(ca_oJLblVCsValue, gridBagConstraints);
	    ca_oJLblObjAuditValue = new JLabel();
	    ca_oJLblObjAuditValue.setBackground(new java.awt.Color(204, 204, 204));
	    ca_oJLblObjAuditValue.setForeground(new java.awt.Color(45, 55, 94));
	    ca_oJLblObjAuditValue.setHorizontalAlignment(SwingConstants.LEFT);	    

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 4;
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.ipadx = 50;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 100.0D;
	    JPnlValues.add(ca_oJLblObjAuditValue, gridBagConstraints);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.weightx = 100.0D;
	    gridBagConstraints.weighty = 100.0D;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	    JPanelForecast.add(JPnlValues, gridBagConstraints);
	    JPnlStatus.setLayout(new GridBagLayout());
	    JPnlStatus.setBackground(new Color(215, 219, 240));
	    JPnlStatus.setBorder(new EtchedBorder());
	    JLblStatusValue = new JLabel();
	    JLblStatusValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32017L));	    
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.ipadx = 20;
	    gridBagConstraints.weightx = 100.0D;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	    JPnlStatus.add(JLblStatusValue, gridBagConstraints);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;	    
	    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	    ca_oJPgrBar = new JProgressBar();
	    
	    // Add progressBar to panel
	    JPnlStatus.add(ca_oJPgrBar, gridBagConstraints);	    
		
	    // The status panel is placed in row 1 of the forecast panel, below the values panel, which
	    // uses the default position.
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.weightx = 100.0D;
	    gridBagConstraints.weighty = 100.0D;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	    JPanelForecast.add(JPnlStatus, gridBagConstraints);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.anchor = GridBagConstraints.NORTH;
	    gridBagConstraints.weightx = 100.0D;
	    gridBagConstraints.weighty = 100.0D;
	    gridBagConstraints.insets = new Insets(20, 20, 5, 20);
	    getContentPane().add(JPanelForecast, gridBagConstraints);
	    ca_oJBtnContinue = new JButton();
	    ca_oJBtnContinue.addActionListener(this);	    
	    ca_oJBtnContinue.setText(ca_oRefJNIInterface.m_GetUCMsgString(37084L));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    // Row 1 of the content pane places Continue below the forecast panel.
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.ipadx = 150;
	    gridBagConstraints.anchor = GridBagConstraints.SOUTH;
	    gridBagConstraints.insets = new Insets(0, 20, 5, 20);
	    // Pressing Enter triggers Continue, which closes the dialog.
	    getRootPane().setDefaultButton(ca_oJBtnContinue);
	    getContentPane().add(ca_oJBtnContinue, gridBagConstraints);
		     
	    
		return true;
	}
	
	/**
	 * Handles the Continue button: closes the dialog.
	 */
	public void actionPerformed(ActionEvent loActionEvent) 
	{		
		Object loActionObject = null;
		loActionObject = loActionEvent.getSource();
		// This dialog is the action listener only for the Continue button. Checking the source
		// keeps other events from closing it.
		if((loActionObject != null) && ( loActionObject.equals (ca_oJBtnContinue)))
		{
			//Close the window and exit
			cf_CloseAndExit();		
		}
	}
	
	
	/**
	* Closing this dialog
	*/	
	private boolean cf_CloseAndExit()
	{
		// Used both by Continue and by the window close request, so both paths end the modal
		// setVisible(true) call.
		dispose();

		return true;
	} 
	
	
	/** 
	* public boolean cf_RunForecast()
	* 		Do the forecast process.
	* 		Set cursors, output via panel, call the JNI interface 
	*		for messages, statistics, reports, version controls and object audits
	*		and write the resulting counts to the main window.
	*
	* @param none
	* @return boolean - false if a settings object is missing, otherwise true.
	*/	
	public boolean cf_RunForecast()
	{	
		String lsMsgLibRetString = "";
		String lsSubString = "";
		// The number format uses the default locale, so in an English locale 1234567 is shown as
		// "1,234,567".
		NumberFormat  lnf = NumberFormat.getNumberInstance();

		CSettingsMessage 		loSettingsMessage = null;
		CSettingsStatistics 	loSettingsStatistics = null;
		CSettingsReports 		loSettingsReports = null;
		CSettingsVersionControl loSettingsVCs = null;
		CSettingsObjectAudit 	loSettingsObjAudits = null;

		//Set the cursors, progress bar
		ca_oJPgrBar.setStringPainted(true);
		// The parent frame's wait cursor is reapplied after each step and reset to the default
		// at the end of this method, or by windowOpened when a settings object is missing.
		ca_oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));	
		
		long llActualXAOCount = 0L;
		long llActualVCCount = 0L;
		long llActualReportCount = 0L;
		long llActualStatisticsCount = 0L;
		long llActualMsgCount = 0L;
		
		long llXAORecordCount = 0L;
		long llVCRecordCount = 0L;
		long llRHRecordCount = 0L;
		long llAHRecordCount = 0L;
		long llMessageRecordCount = 0L;
			
		//1. Calculate messages
		loSettingsMessage = ca_oRefSingleton.m_GetSettingsMessage();
		// A missing settings object ends the forecast here. The later labels, all after-reorg
		// counts and the main window values stay unset, and windowOpened restores the parent
		// frame's cursor.
		if(loSettingsMessage == null)
			return false;	
		
		// When the flag is off, both the actual count and the forecast count stay 0. In that case
		// 0 is stored as the count after reorg, and the main window row shows the current count
		// unchanged.
		if(loSettingsMessage.m_GetReorgMessageFlag())
		{	
			llActualMsgCount = loSettingsMessage.m_GetActualReorgCount();
			JLblStatusValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32016L, ca_oRefJNIInterface.m_GetUCMsgString(32009L)));
						
			llMessageRecordCount = ca_oRefJNIInterface.m_RunForecastMessages();			
						
			// A negative result from the JNI call is shown as "???" and counts as nothing to mark.
			// For non-negative counts the formatted number is shown.
			if(llMessageRecordCount < 0)
			{
				ca_oJLblMessagesValue.setText("???");
				llMessageRecordCount = 0L;
			}
			else
				ca_oJLblMessagesValue.setText(lnf.format(llMessageRecordCount));
		}
		else
		{
			ca_oJLblMessagesValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32132L));			
		}	
		ca_oJPgrBar.repaint();
		ca_oJPgrBar.setValue(20);
		ca_oJPgrBar.setString("20%");
		// Painted directly because the event dispatch thread is busy in this method; a plain
		// repaint would only take effect after the whole forecast ends.
		update(getGraphics());
		ca_oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		//2. Calculate statistics
		loSettingsStatistics = ca_oRefSingleton.m_GetSettingsStatistics();
		if(loSettingsStatistics == null)
			return false;	
		
		if(loSettingsStatistics.m_GetReorgStatisticFlag())
		{	
			llActualStatisticsCount = loSettingsStatistics.m_GetActualReorgCount();
			JLblStatusValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32016L, ca_oRefJNIInterface.m_GetUCMsgString(32010L)));
			
			llAHRecordCount = ca_oRefJNIInterface.m_RunForecastStatistics();
			
			if(llAHRecordCount < 0)
			{
				ca_oJLblStatisticsValue.setText("???");
				llAHRecordCount = 0L;
			}
			else
			{
				ca_oJLblStatisticsValue.setText(lnf.format(llAHRecordCount));
			}
		}
		else
			ca_oJLblStatisticsValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32132L));
				
		ca_oJPgrBar.repaint();		
		ca_oJPgrBar.setValue(40);
		ca_oJPgrBar.setString("40%");
		update(getGraphics());
		ca_oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
		//3. Calculate reports
		loSettingsReports = ca_oRefSingleton.m_GetSettingsReport();
		if(loSettingsReports == null)
			return false;
		
		if(loSettingsReports.m_GetReorgReportFlag())
		{
			llActualReportCount = loSettingsReports.m_GetActualReorgCount();
			JLblStatusValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32016L, ca_oRefJNIInterface.m_GetUCMsgString(32011L)));
			
			llRHRecordCount = ca_oRefJNIInterface.m_RunForecastReports();
						
			if(llRHRecordCount < 0)
			{
				ca_oJLblReportsValue.setText("???");
				llRHRecordCount = 0L;
			}
			else
			{
				ca_oJLblReportsValue.setText(lnf.format(llRHRecordCount));
			}
		}
		else
			ca_oJLblReportsValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32132L));
					
		ca_oJPgrBar.repaint();
		ca_oJPgrBar.setValue(60);
		ca_oJPgrBar.setString("60%");
		update(getGraphics());
		ca_oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		//4. Calculate Version control
		loSettingsVCs = ca_oRefSingleton.m_GetSettingsVC();
		if(loSettingsVCs == null)
			return false;
		
		if(loSettingsVCs.m_GetReorgVCFlag())
		{
			llActualVCCount = loSettingsVCs.m_GetActualReorgCount();
			JLblStatusValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32016L, ca_oRefJNIInterface.m_GetUCMsgString(32193L)));
			
			llVCRecordCount = ca_oRefJNIInterface.m_RunForecastVCs();
			
			if(llVCRecordCount < 0)
			{
				ca_oJLblVCsValue.setText("???");
				llVCRecordCount = 0L;
			}
			else
			{
				ca_oJLblVCsValue.setText(lnf.format(llVCRecordCount));
			}
		}
		else
			ca_oJLblVCsValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32132L));
					
		ca_oJPgrBar.repaint();
		ca_oJPgrBar.setValue(80);
		ca_oJPgrBar.setString("80%");
		update(getGraphics());		
		ca_oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		//5.	Calculate XAO count
		loSettingsObjAudits = ca_oRefSingleton.m_GetSettingsObjAudit();
		if(loSettingsObjAudits == null)
			return false;
		
		if(loSettingsObjAudits.m_GetReorgObjAuditFlag())
		{
			llActualXAOCount = loSettingsObjAudits.m_GetActualReorgCount();
			JLblStatusValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32016L, ca_oRefJNIInterface.m_GetUCMsgString(32212L)));
			
			llXAORecordCount = ca_oRefJNIInterface.m_RunForecastObjAudit();
						
			if(llXAORecordCount < 0)
			{
				ca_oJLblObjAuditValue.setText("???");
				llXAORecordCount = 0L;
			}
			else
			{
				ca_oJLblObjAuditValue.setText(lnf.format(llXAORecordCount));
			}
		}
		else
			ca_oJLblObjAuditValue.setText(ca_oRefJNIInterface.m_GetUCMsgString(32132L));
					
		ca_oJPgrBar.repaint();		
		ca_oJPgrBar.setValue(100);
		ca_oJPgrBar.setString("100%");
		update(getGraphics());		
		ca_oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		// After the last step, the status label returns to the same text it was given when the
		// dialog was built.
		lsSubString = ca_oRefJNIInterface.m_GetUCMsgString(32017L);
		lsMsgLibRetString += "\n" + lsSubString;
		JLblStatusValue.setText(lsMsgLibRetString);		
		
		//Count how many message will  be there after the reorg
		if(llActualMsgCount - llMessageRecordCount < 0)
			loSettingsMessage.m_SetCountAfterReorg(0L);	
		else
			loSettingsMessage.m_SetCountAfterReorg(llActualMsgCount - llMessageRecordCount);
		
		//Count how many statistics will  be there after the reorg
		if(llActualStatisticsCount - llAHRecordCount < 0)
			loSettingsStatistics.m_SetCountAfterReorg(0L);	
		else
			loSettingsStatistics.m_SetCountAfterReorg(llActualStatisticsCount - llAHRecordCount);
		
		//Count how many reports will  be there after the reorg
		if(llActualReportCount - llRHRecordCount < 0)				
			loSettingsReports.m_SetCountAfterReorg(0L);
		else
			loSettingsReports.m_SetCountAfterReorg(llActualReportCount - llRHRecordCount);
		
		//Count how many VCs will  be there after the reorg
		if(llActualVCCount - llVCRecordCount < 0)				
			loSettingsVCs.m_SetCountAfterReorg(0L);
		else
			loSettingsVCs.m_SetCountAfterReorg(llActualVCCount - llVCRecordCount);
		
		//Count how many XAOs will  be there after the reorg
		if(llActualXAOCount - llXAORecordCount < 0)				
			loSettingsObjAudits.m_SetCountAfterReorg(0L);
		else
			loSettingsObjAudits.m_SetCountAfterReorg(llActualXAOCount - llXAORecordCount);
		
		//Write the remaining counts to the forecast row of the main window
		long llRecordCount = 0;
		// The same clamp applies to the main window values. The row index 0 to 4 follows the order
		// messages, statistics, reports, version controls, object audits, and the column index is
		// always 4.
		llRecordCount = ca_oRefJNIInterface.m_GetActMeldCount() - llMessageRecordCount;
		if (llRecordCount < 0) llRecordCount = 0;
		ca_oRefSingleton.m_SetColumnValue(lnf.format(llRecordCount), 0, 4);		
		
		llRecordCount = ca_oRefJNIInterface.m_GetActAHCount() - llAHRecordCount;
		if (llRecordCount < 0) llRecordCount = 0;
		ca_oRefSingleton.m_SetColumnValue(lnf.format(llRecordCount), 1, 4);
		
		llRecordCount = ca_oRefJNIInterface.m_GetActRHCount() - llRHRecordCount;
		if (llRecordCount < 0) llRecordCount = 0;
		ca_oRefSingleton.m_SetColumnValue(lnf.format(llRecordCount), 2, 4);
		
		llRecordCount = ca_oRefJNIInterface.m_GetActVCCount() - llVCRecordCount;
		if (llRecordCount < 0) llRecordCount = 0;
		ca_oRefSingleton.m_SetColumnValue(lnf.format(llRecordCount), 3, 4);
		
		llRecordCount = ca_oRefJNIInterface.m_GetActObjAuditCount() - llXAORecordCount;
		if (llRecordCount < 0) llRecordCount = 0;
		ca_oRefSingleton.m_SetColumnValue(lnf.format(llRecordCount), 4, 4);
		
		ca_oParentFrame.update(ca_oParentFrame.getGraphics());			
		
		// Restores the parent frame's default cursor when all five settings objects exist;
		// otherwise windowOpened does.
		ca_oParentFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return true;		
	}

	/**
	 * Window listener: runs the forecast when the dialog is opened
	 * and closes the dialog on a close request
	 */			
	private class CForecastWindowEventHandler extends WindowAdapter 
	{
		
		/**
		* Closes the dialog
		* @param none
		* @return void
		*/	
		@Override
		public void windowClosing(WindowEvent e) 
		{
			cf_CloseAndExit();
		}

		/**
		* This window listens for the window open event
		* @param none
		* @return void
		*/	
		@Override
		public void windowOpened(WindowEvent e) 
		{
			//Forecast process will be started here
			CDlgForecast.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Continue stays disabled while the forecast runs and is enabled again only after
			// cf_RunForecast returns, whatever that method returns.
			ca_oJBtnContinue.setEnabled(false);
			// cf_RunForecast runs on the event dispatch thread, so queued repaints would not
			// happen until it returns; painting directly shows the disabled button before the long
			// call starts.
			update(getGraphics());	
			if (!cf_RunForecast())
				ca_oParentFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			ca_oJBtnContinue.setEnabled(true);
			update(getGraphics());
			// Turning the string off again hides the percentage text once the run has finished.
			ca_oJPgrBar.setStringPainted(false);
			CDlgForecast.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
