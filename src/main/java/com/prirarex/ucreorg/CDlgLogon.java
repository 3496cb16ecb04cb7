package com.prirarex.ucreorg;

import com.prirarex.CINIFileParser;
import com.prirarex.CMsgBox;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Logon window
 */
class CDlgLogon extends JFrame implements ActionListener,
											DocumentListener,
											KeyListener
{
	// member variables
	private CErrorManager          ca_oErrorManager = null;
	private CSingleton             ca_oRefSingleton = null;
	private CJNIInterface		   ca_oRefJNIInterface = null;		
	private UCYJDBReorg            ca_oParentFrame       = null;              // references to the main frame
	private CLoginWindowEventHandler ca_oWindowHandler   = null;              // management in case the Logon window is closed
    private JPanel                 ca_oJPanelLogon      = new JPanel(); 	    // main panel for the logon parameters
    private JPanel		           ca_oJPanelButtons    = new JPanel();      // panel for the buttons	
	private JLabel                 ca_oJLabelClient     = new JLabel();
    private JLabel                 ca_oJLabelUserName   = new JLabel();
    private JLabel                 ca_oJLabelDepartment = new JLabel();
    private JLabel                 ca_oJLabelPassword   = new JLabel();
    private JLabel                 ca_oJLabelLanguage   = new JLabel();
    
    private JTextField             ca_oJTextUserName     = new JTextField();
    private JTextField             ca_oJTextDepartment   = new JTextField();
    private JIntTextField          ca_oJTextClient       = new JIntTextField();    // logon information
    
    private JButton                ca_oJButtonCancel  = new JButton();            	   // "Cancel" button
    private JButton                ca_oJButtonOk      = new JButton();				  	   // "OK" button
    
    private JComboBox              ca_oJComboLanguage = new JComboBox();			   // combobox with available languages
    private JPasswordField         ca_oJPwdFieldPassword = new JPasswordField();     // password field
    
    /**
	 * This function assigns names to the components
	 * @param oContainer
	 * @param iControlCount
	 * @return the number of named components
	 */
	private int cf_SetControlNames(Container oContainer, int iControlCount) {
		
		// Names components depth first, so a child container's descendants are numbered before the
		// container itself. The counter is threaded through the recursion, so names are unique
		// within one call. Every Swing component is a Container, so all of them are visited. For
		// example, a panel holding two buttons gives the buttons 1 and 2 and the panel 3.
		for (int liIndex = 0; liIndex < oContainer.getComponentCount(); liIndex++) {
			if (oContainer.getComponent(liIndex) instanceof Container)
				iControlCount = cf_SetControlNames((Container) oContainer.getComponent(liIndex), iControlCount);
			
			iControlCount++;
			
			// The name is the class name plus the counter, for example "javax.swing.JButton_2".
			oContainer.getComponent(liIndex).setName(oContainer.getComponent(liIndex).getClass().getName()+"_"+iControlCount);
		}
		
		return iControlCount;
	}
	
	/**
 * Constructor 
 * @param oParentFrame Pointer to the main window
 */	
	public CDlgLogon (JFrame oParentFrame)
	{
		
		// Store the icon from the main window
		setIconImage(oParentFrame.getIconImage());
	
		// The parent must be a UCYJDBReorg; any other frame throws ClassCastException here. The
		// error manager and the window handler must exist before cf_InitMainFrame runs, because it
		// traces through the first and registers the second. A null listener would simply be
		// ignored, and with closing disabled the window could then not be closed.
		ca_oParentFrame = (UCYJDBReorg) oParentFrame;
		
		// Instance of the singleton class
		ca_oRefSingleton = CSingleton.m_GetInstance();
		
	    // References to the JNI interface layer
		ca_oRefJNIInterface = ca_oRefSingleton.m_GetJNIInterface();
		
		// Create Instance of the Error Manager
		ca_oErrorManager = new CErrorManager();
		
		// Init the CErrorManager
		ca_oErrorManager.m_InitErrorManager("CDlgLogin");    
		
		// Set the window title
		setTitle(ca_oRefJNIInterface.m_GetUCMsgString(32000));
		
		// used for close event window messages
		ca_oWindowHandler = new CLoginWindowEventHandler();		
		
		// Build the Login Window in function cf_InitMainFrame()
	    if (!cf_InitMainFrame())
	    {
	    	ca_oErrorManager.m_TraceError("CDlgLogin", 32007, null);
	    }
	    // Runs after the frame is built and shown, so every component added by cf_CreateComponents
	    // gets a name.
	    cf_SetControlNames(getContentPane(), 0);
	}
	
	/**
	* The method is called if some string is inserted into the Textfields
	* @param oDocEvent
	*/
	public void insertUpdate(DocumentEvent oDocEvent)
	{
		// OK follows CheckLogonValues on every edit of the client or user name field. Once OK is
		// enabled it becomes the default button, so Enter triggers it.
		ca_oJButtonOk.setEnabled(CheckLogonValues());
		
		if (ca_oJButtonOk.isEnabled())
		{
			rootPane.setDefaultButton(ca_oJButtonOk);
		}
	}
	
	/**
	 * The method is called if some string is deleted from the Textfields
	 * @param oDocEvent
	 */
	public void removeUpdate(DocumentEvent oDocEvent)
	{
		// Same rule as insertUpdate.
		ca_oJButtonOk.setEnabled(CheckLogonValues());
		
		if (ca_oJButtonOk.isEnabled())
		{
			rootPane.setDefaultButton(ca_oJButtonOk);
		}
	}
	
	/**
	 * The method is called if an attribute of the Textfields changes
	 * @param oDocEvent
	 */
	public void changedUpdate(DocumentEvent oDocEvent)
	{
		// Same rule as insertUpdate.
		ca_oJButtonOk.setEnabled(CheckLogonValues());
		
		if (ca_oJButtonOk.isEnabled())
		{
			rootPane.setDefaultButton(ca_oJButtonOk);
		}
	}
	
   /**
    * The method is called whenever a key is typed ....
    * @param e
    */
	public void keyTyped(KeyEvent e)
	{
		// Upper-cases characters typed into the user name and department fields. Pasted text is
		// not converted.
		e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
	}
	
	/**
	 * The method is called whenever a key is pressed ....
	 * @param e
	 */
	public void keyPressed(KeyEvent e)
	{
		
	}
	
	/**
	 * The method is called whenever a key is released ....
	 * @param e
	 */
	public void keyReleased(KeyEvent e)
	{
		
	}
	
	/**
	 * The method checkes if at least the user name 
	 * has been inserted
	 * @return boolean value
	 */
	private boolean CheckLogonValues()
	{
	    // Only the user name and the client are required; department and password may stay empty.
	    if (ca_oJTextUserName.getText().length()>0 && ca_oJTextClient.IsValid()) 
	       return true;
	    else
	       return false;
	}
	
	/**
	 * Initialize the logon window
	 * @return if initialization was successful.
	 */
	private boolean cf_InitMainFrame()
	{
		CINIFileParser loMyParser = new CINIFileParser();
		loMyParser.m_ParseLanguageDef(ca_oRefJNIInterface.m_GetLanguageDef());
	
		ca_oJComboLanguage = new JComboBox(loMyParser.m_GetLanguageDef());
	
		// Create the window components
	    if (!cf_CreateComponents())
	    {
	    	ca_oErrorManager.m_TraceError("cf_InitMainFrame", 32008, null);
	
	    }
	 
	    // Set the event handler for the Main window
	    addWindowListener(ca_oWindowHandler);     	
	

       // we handle the "closing" - event in the event class of the window. 
       // so please don't change the parameter
	       
           setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	
	    // Disable the OK Button at first
	    ca_oJButtonOk.setEnabled(false);
	
	    // Show the Logon Window
	    setVisible(true);
	
	    return true;
	}

	/**
	 * Constructor call for creating the components of the user interface
	 * @return boolean value has the initialization been performed successfully?
	 */
	private boolean cf_CreateComponents()
	{
	    URL resourceURL;
	    
	    // The content pane holds the optional image, the logon panel at row 1 and the button panel
	    // at row 2. Inside the logon panel, labels sit in column 0 and fields in column 1, in rows
	    // 1 to 5 from client down to language.
	    getContentPane().setLayout(new GridBagLayout());
	    ca_oJPanelLogon.setLayout(new GridBagLayout());
	    ca_oJPanelLogon.setBorder(new TitledBorder(""));
	 	
		// Define the main panel where the logon values are placed in
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		// Create the "Client" Label
		gridBagConstraints.gridy  = 1;
		gridBagConstraints.insets = new Insets( 5, 5, 2, 5 );
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJLabelClient, gridBagConstraints);
	
	   // Define the textfield for the client number
	    ca_oJTextClient.setHorizontalAlignment(JTextField.RIGHT);
	    // Only the client and user name fields get document listeners, so only they drive the OK
	    // button.
	    ca_oJTextClient.getDocument().addDocumentListener(this);
	    ca_oJTextClient.setMinimumSize(new Dimension(50, 20));
	    ca_oJTextClient.setPreferredSize(new Dimension(50, 20));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx   = 1;
	    gridBagConstraints.gridy   = 1;
	    gridBagConstraints.insets  = new Insets(5, 5, 2, 5);
	    gridBagConstraints.anchor  = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJTextClient, gridBagConstraints);
	
		// Create the "UserName" Label
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridy  = 2;
	    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJLabelUserName, gridBagConstraints);
	
		// Define the textfield for the UserName
	    ca_oJTextUserName.setMinimumSize(new Dimension(250, 20));
	    ca_oJTextUserName.addKeyListener(this);
	    ca_oJTextUserName.getDocument().addDocumentListener(this);
	    ca_oJTextUserName.setPreferredSize(new Dimension(250, 20));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 2;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJTextUserName, gridBagConstraints);
	
		// Create the "Department" Label
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridy  = 3;
	    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJLabelDepartment, gridBagConstraints);
	
	    // Define the textfield for the Department
	    ca_oJTextDepartment.setMinimumSize(new Dimension(250, 20));
	    ca_oJTextDepartment.addKeyListener(this);
	    ca_oJTextDepartment.setPreferredSize(new Dimension(250, 20));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 3;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJTextDepartment, gridBagConstraints);
	
		// Create the "Password" Label
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridy  = 4;
	    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJLabelPassword, gridBagConstraints);
	
	  // Define the textfield for the Password
	  ca_oJPwdFieldPassword.setMinimumSize(new Dimension(250, 20));
	  ca_oJPwdFieldPassword.setPreferredSize(new Dimension(250, 20));
	  gridBagConstraints = new GridBagConstraints();
	  gridBagConstraints.gridx  = 1;
	  gridBagConstraints.gridy  = 4;
	  gridBagConstraints.gridwidth = 2;
	  gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	  gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	  ca_oJPanelLogon.add(ca_oJPwdFieldPassword, gridBagConstraints);
	
	  // Create the "Language" Label
	  gridBagConstraints = new GridBagConstraints();
	  gridBagConstraints.gridy  = 5;
	  // The larger top inset of 20 sets the language row apart from the logon fields.
	  gridBagConstraints.insets = new Insets(20, 5, 2, 5);
	  gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	  ca_oJPanelLogon.add(ca_oJLabelLanguage, gridBagConstraints);
	
	  // Insert the available languages into the combo box,
	  // taken from the batch settings if given there
	    CINIFileParser loParser = new CINIFileParser();
	    // A language from the batch settings takes precedence over the definition from the JNI
	    // layer. It goes through the same parser, so it must be a single character or a
	    // parenthesised list.
	    if (!ca_oRefSingleton.m_GetBatchModeSettings().m_GetLanguage().equals(""))
	    {
	    	loParser.m_ParseLanguageDef(ca_oRefSingleton.m_GetBatchModeSettings().m_GetLanguage());
	    }
	    else
	    {
	    	loParser.m_ParseLanguageDef(ca_oRefJNIInterface.m_GetLanguageDef());
	    }
	    // Replaces the combo box created in cf_InitMainFrame. Only this instance gets the action
	    // listener and is added to the panel.
	    ca_oJComboLanguage = new JComboBox(loParser.m_GetLanguageDef());
	   
	    ca_oJComboLanguage.setMinimumSize(new Dimension(50, 20));
	    ca_oJComboLanguage.setPreferredSize(new Dimension(50, 20));
	    ca_oJComboLanguage.addActionListener(this);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx  = 1;
	    gridBagConstraints.gridy  = 5;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.insets = new Insets(20, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    ca_oJPanelLogon.add(ca_oJComboLanguage, gridBagConstraints);

        
		/* Get the logon image ...*/
		resourceURL = CDlgLogon.class.getResource("Images/loginscr.gif");
	
	  /* Add the Logon App Image */
	    if (resourceURL != null)
	    {
	        // The image is optional; without the resource the logon and button panels are laid out
	        // alone.
	        JLabel loLogonImage = new JLabel();
	        loLogonImage.setIcon(new ImageIcon(resourceURL));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridwidth = 2;
	        getContentPane().add(loLogonImage, gridBagConstraints);
	    }
		
		// Add the main panel ....
		gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.gridy = 1;
	    // Only this panel has weights, so it takes all extra space when the window is resized.
	    gridBagConstraints.weightx = 100;
	    gridBagConstraints.weighty = 100;
	    getContentPane().add(ca_oJPanelLogon, gridBagConstraints);
	
	   //The following panel contains the "Ok" and "Cancel" buttons    
	    ca_oJPanelButtons.setLayout(new GridBagLayout());
	
	   // Build the "Ok" button where logon takes place ....
	    ca_oJButtonOk.addActionListener(this);
	    // The OK text is fixed; cf_InitControlText does not change it.
	    ca_oJButtonOk.setText("Ok");
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.EAST;
	    ca_oJPanelButtons.add(ca_oJButtonOk, gridBagConstraints);
	
	  // Build the "Cancel" button 
	    ca_oJButtonCancel.addActionListener(this);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx  = 1;
	    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	    gridBagConstraints.anchor = GridBagConstraints.EAST;
	    ca_oJPanelButtons.add(ca_oJButtonCancel, gridBagConstraints);
	
	  // Add the button panel to the content pane
	  gridBagConstraints = new GridBagConstraints();
	  gridBagConstraints.gridy  = 2;
	  gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	  gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
	  getContentPane().add(ca_oJPanelButtons, gridBagConstraints);
	
	   // center the window into the screen ....	
	    Dimension oScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    // The window has a fixed size of 385 x 270 and is centred. On a 1920 x 1080 screen its
	    // top-left corner is at (767, 405).
	    setSize(new Dimension(385, 270));
	    setLocation((oScreenSize.width - 385) / 2, (oScreenSize.height - 270) / 2);
	
	   // Fill the window with language dependent values
	    cf_InitControlText();

		return true;
	}

	/**
	 * Close the Application
	 * @param iRetCode termination code
	 * @return boolean value
	 */
	private boolean cf_CloseAndExit (int iRetCode)
	{
	
	   // Exit goes through the singleton. Closing the window and pressing Cancel both pass 0.
	   return ca_oRefSingleton.m_CloseAndExit(iRetCode);
	    	    
	}

	/**
	 * Close the Login Window
	 */
	private class CLoginWindowEventHandler extends WindowAdapter 
	{
	        /**
	         * Cancel the application
	         * @param e window event
	         */
	        public void windowClosing(WindowEvent e) 
	        {
	        	cf_CloseAndExit(0);
	        }
	}
	/**
	 * Check the Logon Information with the UC4 System
	 * @return boolean value
	 */
	private boolean cf_CheckLoginSettings ()
	{
		// Integer.parseInt throws NumberFormatException if the client text is not an integer. The
		// password char array becomes a String.
		if ( ca_oRefJNIInterface.m_CheckLogonSettings(Integer.parseInt(ca_oJTextClient.getText()), ca_oJTextUserName.getText(),
								ca_oJTextDepartment.getText(),
								String.valueOf(ca_oJPwdFieldPassword.getPassword()), false))
		{
			return true;
		}
		else
		{
			// On failure the message box gets a new frame carrying the application icon.
			// Images/DBReorg.png must be found next to UCYJDBReorg, or building the icon throws.
			JFrame loDummyFrame = new JFrame();
		    URL resourceURL = UCYJDBReorg.class.getResource("Images/DBReorg.png");
			loDummyFrame.setIconImage (new ImageIcon(resourceURL).getImage());
		    CMsgBox loMsg = new CMsgBox( ca_oRefJNIInterface.m_GetUCMsgString(32000), 
		    					  ca_oRefJNIInterface.m_GetUCMsgString(32127), 
		    					  1, loDummyFrame );
			loMsg.m_AddButton( ca_oRefJNIInterface.m_GetUCMsgString(36141), "OK");
			loMsg.m_ViewMsgBox();
			// Returning false leaves the logon window open for another attempt.
			return false;
		}
	}
	
	/**
	 * Handles the action events in the Logon window ...
	 * @param loActionEvent action event of the window
	 */
	public void actionPerformed(ActionEvent loActionEvent) 
	{    
	    Object loActionObject = null;
	    
		loActionObject = loActionEvent.getSource();
	    
	   if (loActionObject != null)
	   {
	    // The OK button is selected .....
	        if (loActionObject.equals(ca_oJButtonOk))
	        {	
				// On success the wait cursor stays while the main window is shown. It is reset
				// only when the check fails, so the user can retry.
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));				 
	
			   if (cf_CheckLoginSettings())
			   {
				   // Parses the client again; the same text already passed parseInt in
				   // cf_CheckLoginSettings.
				   ca_oParentFrame.m_ShowWindow(Integer.parseInt(ca_oJTextClient.getText()) );
			   } 
			   else
			   {
				   this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			   }
	        }
	    // .... or the Cancel button is selected
	       if (loActionObject.equals(ca_oJButtonCancel))
	       {  
	            cf_CloseAndExit(0);
	       }
	       // Language changed
	       if (loActionObject.equals(ca_oJComboLanguage))
	       {
	       	// Stores the chosen language in the reorg settings, then reloads the window texts.
	       	ca_oRefSingleton.m_GetSettingsReorg().m_SetReorgLanguage(ca_oJComboLanguage.getSelectedItem().toString());
	       	cf_InitControlText();
	       }
	    }
	}
	
	/**
	 * Fill the windows with language dependant values
	 * @return boolean value
	 */
	private boolean cf_InitControlText()
	{
	    // Called while the window is built and on each language change. Every text here comes from
	    // a message number of the JNI layer.
	    ca_oJLabelUserName.setText(ca_oRefJNIInterface.m_GetUCMsgString(36154));
	    ca_oJLabelDepartment.setText(ca_oRefJNIInterface.m_GetUCMsgString(36151));
	    ca_oJLabelPassword.setText(ca_oRefJNIInterface.m_GetUCMsgString(36152));
	    ca_oJLabelClient.setText(ca_oRefJNIInterface.m_GetUCMsgString(36150));
	    ca_oJLabelLanguage.setText(ca_oRefJNIInterface.m_GetUCMsgString(36153));
	    ca_oJButtonCancel.setText(ca_oRefJNIInterface.m_GetUCMsgString(36065));
	
	    return true;
	}
}
