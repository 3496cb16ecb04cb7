/*
 * Edits the reorganisation settings for messages, statistics, reports, version control and object
 * audit in a modal dialog with five tabs. The constructor builds every tab, loads the current
 * values from the singleton's settings objects, aligns the enabled states with the loaded
 * checkboxes and shows the dialog, so it returns only once the dialog is closed. While the dialog
 * is open, document listeners recompute the date labels after each edit, and checkbox action
 * events switch the dependent controls on or off. OK checks that all nine number fields parse,
 * then sends each tab to the JNI interface in tab order and raises the singleton's dirty flag.
 * Cancel or closing the window disposes the dialog without sending anything.
 */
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.prirarex.CMsgBox;

/**
 * Dialogue zum Setzen einiger Parameter für die Reorganisation.
*/

class CDlgOptions extends JDialog implements ActionListener, DocumentListener
{
	
	/**
	 * Message tab controls. The unload checkbox enables or disables both day fields together. Each
	 * result label shows the date computed from the day field in its own titled panel.
	 */
	private JIntTextField					ca_oJTxtReadMsg				= null;
	private JIntTextField					ca_oJTxtUnReadMsg			= null;
	private JCheckBox						ca_oJChkUnloadMessage		= null;
	private	JLabel							ca_oJLblReadDesc			= null;
	private	JLabel							ca_oJLblReadResultDay		= null;
	private	JLabel							ca_oJLblUnReadDesc			= null;
	private	JLabel							ca_oJLblUnReadResultDay		= null;
	
	/**
	 * Report tab controls. The reorg checkbox enables or disables the rest of the group. The
	 * pick-up checkbox only switches the keeping-count field between editable and read-only.
	 */
	private JIntTextField					ca_oJTxtReportDays			= null;
	private JIntTextField					ca_oJTxtReportObjPickUp		= null;
	private JCheckBox						ca_oJChkPickUpReports		= null;
	private JCheckBox						ca_oJChkReorgReports		= null;
	private JLabel							ca_oJLblReportResultDay		= null;
	private JLabel							ca_oJLblReportAppendix		= null;

	/**
	 * Statistics tab controls, built the same way as the report group: a days field, a
	 * keeping-count field, a pick-up checkbox, a reorg checkbox, a result label and a fixed
	 * appendix label.
	 */
	private JIntTextField					ca_oJTxtStatisticDay		= null;
	private JIntTextField					ca_oJTxtStatisticObjPickUp	= null;
	private JCheckBox						ca_oJChkPickUpStatistics	= null;
	private JCheckBox						ca_oJChkReorgStatistics		= null;
	private JLabel							ca_oJLblStatisticsResultDay	= null;
	private JLabel							ca_oJLblStatisticsAppendix	= null;

	/**
	 * Version control tab controls, built the same way as the report and statistics groups.
	 */
	private JIntTextField					ca_oJTxtVCDay				= null;
	private JIntTextField					ca_oJTxtVCObjPickUp			= null;
	private JCheckBox						ca_oJChkPickUpVCs			= null;
	private JCheckBox						ca_oJChkReorgVCs			= null;
	private JLabel							ca_oJLblVCsResultDay		= null;
	private JLabel							ca_oJLblVCsAppendix 		= null;
	
	/**
	 * Object audit tab controls. This tab has no keeping-count field, so its save call passes only
	 * the reorg flag, the day count and the pick-up flag.
	 */
	private JIntTextField					ca_oJTxtObjAuditDay				= null;
	private JCheckBox						ca_oJChkPickUpObjAudit			= null;
	private JCheckBox						ca_oJChkReorgObjAudit			= null;
	private JLabel							ca_oJLblObjAuditResultDay		= null;
	
	/**
	 * Collaborators set in the constructor. The singleton supplies the settings read at start and
	 * receives the dirty flag after a successful save. The JNI interface supplies every visible
	 * text, turns day values into timestamps and accepts the saved values.
	 */
	private	CSingleton 						ca_oRefSingleton			= null;
	private	CJNIInterface					ca_oRefJNIInterface			= null;
	private	CErrorManager					ca_oErrorManager			= null;
	private JFrame							ca_oParentFrame				= null;
	private COptionsWindowEventHandler		ca_oWindowHandler			= null;

	/**
	 * Created with the field so cf_CreateComponents can add to it. The tabs are added in the order
	 * messages, statistics, reports, version control, object audit, which gives them indices 0 to
	 * 4.
	 */
	private JTabbedPane						ca_oJTabbedPaneOptions		= new JTabbedPane();
	private JButton							ca_oJBtnBrowseArchiveFolder	= null;						// Browser
	private JButton							ca_oJBtnOk					= null;
	private JButton							ca_oJBtnCancel				= null;
	/**
	 * Index of the tab selected at start. JTabbedPane.setSelectedIndex accepts only -1 to 4 here,
	 * because there are five tabs, and throws IndexOutOfBoundsException for any other value. For
	 * example, 2 selects the reports tab.
	 */
	private int 							ca_iTabIndex 				= 0;
	private JFrame 							parent = null;

	/**
	 * 
	 * Setze für alle Componenten den Namen mit der Class Name und einer zählenden Nummer
	 * 
	 * @param oContainer - Der Container, in dem die Componenten gesetzt werden sollen
	 * @param iControlCount
	*/
	private int cf_SetControlNames(Container oContainer, int iControlCount) {

		// Names are given after the children are handled, so each child is numbered before its
		// parent. Example: a content pane holding panel A, which has two children, and then button
		// B. A's children become _1 and _2, the recursion returns 2, A becomes _3 and B becomes
		// _4.
		for (int liIndex = 0; liIndex < oContainer.getComponentCount(); liIndex++) {
			// Achtung rekursiv!!!!
			if (oContainer.getComponent(liIndex) instanceof Container) {
				// Every Swing component is a Container, so this branch runs for labels, fields and
				// buttons too. Their internal children, if any, also receive numbers.
				iControlCount = cf_SetControlNames((Container)oContainer.getComponent(liIndex),iControlCount);
			}
			// The counter passed in and returned carries on across nesting levels. Numbers
			// therefore never repeat within one walk, and they change whenever components are
			// added in a different order.
			iControlCount++;
			// The name is the fully qualified class name, an underscore and the running number,
			// for example "javax.swing.JButton_4".
			oContainer.getComponent(liIndex).setName(oContainer.getComponent(liIndex).getClass().getName() + "_" + iControlCount);
		}
		return iControlCount;
	}
	
	/**
	 * Constructor</br>
	 *
	 * @param oParentFrame       The parent frame for the dialog
	 * @param iTabIndex          The tab index which have to selected at beginning
	 */
	public CDlgOptions(JFrame oParentFrame, int iTabIndex) {
		// Init the base Dialog
		super(oParentFrame,"",true);
		
		// The wait cursor on the dialog and on the parent frame stays in place until
		// cf_InitMainFrame resets both, just before the dialog is shown.
		this.parent = oParentFrame;
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		ca_oParentFrame = oParentFrame;					// Save frame
		// The error manager is created here and named below. All tracing in this dialog passes a
		// method name, a message number and an optional exception.
		ca_oErrorManager = new CErrorManager();			// Create an Error Manager
		ca_oWindowHandler = new COptionsWindowEventHandler();

		// save some modul ptr's
		ca_oRefSingleton = CSingleton.m_GetInstance();
		// The interface has to be taken from the singleton before anything else runs, because the
		// title and every label text come from it. The tab index is stored below, before
		// cf_InitMainFrame, since cf_CreateComponents reads it.
		ca_oRefJNIInterface = ca_oRefSingleton.m_GetJNIInterface();

		// Set hour glass cursor on main frame
		oParentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Set active tab
		ca_iTabIndex = iTabIndex;
		
		// Set title
		this.setTitle(ca_oRefJNIInterface.m_GetUCMsgString(32050));
		// Init error manager
		ca_oErrorManager.m_InitErrorManager("JDlgOptions");
		
		// The dialog is modal and cf_InitMainFrame ends with setVisible(true), so this call
		// returns only after the dialog has been closed. The controls are named inside it, before
		// the dialog is shown.
		if (!cf_InitMainFrame()) {
			ca_oErrorManager.m_TraceError("CDlgOptions",32007, null);
		}

	}
	
	/**
	 * Create GUI components</br>
	 * Set actual reorganisation settings</br>
	 * Set window position and size</br>*
	 * @return true  =  Operation successful
	 */
	private boolean cf_InitMainFrame(){

		// Components must exist first. cf_InitReorgSettings, the enable calls and
		// cf_UpdateArchiveCriteria all dereference controls that are created here.
		if (!cf_CreateComponents()) {
			ca_oErrorManager.m_TraceError("cf_InitMainFrame",32008, null);
		}
		
		// Loading the values calls setText on the day fields, which fires their document
		// listeners. The date labels therefore already reflect the loaded values.
		cf_InitReorgSettings();

		// Enable tabs for messages, statistics, reports, version control and object audit
		this.cf_EnableTabMessages(ca_oJChkUnloadMessage.isSelected());
		// setSelected on a checkbox fires no ActionEvent, so these explicit calls are the only
		// step that matches the enabled and editable states to the loaded flags.
		this.cf_EnableTabReport  (ca_oJChkReorgReports.isSelected());
		this.cf_EnableTabStatistic(ca_oJChkReorgStatistics.isSelected());
		this.cf_EnableTabVC(ca_oJChkReorgVCs.isSelected());
		this.cf_EnableTabObjectAudit(ca_oJChkReorgObjAudit.isSelected());

		// Add the window event handler
		addWindowListener(ca_oWindowHandler);

		// Set window location and size
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// A fixed 700x300 size, centred on the screen. For example, a 1920x1080 screen gives the
		// location (610, 390).
		setSize(new Dimension(700, 300));
		setLocation((screenSize.width - 700) / 2,(screenSize.height - 300) / 2);

		// Set default cursor
		ca_oParentFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Both cursors have to be reset before setVisible, because for this modal dialog that call
		// blocks until the dialog closes.
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		// setze die Komponenten namen
		cf_SetControlNames(getContentPane(),0);

		// show dialog
		setVisible(true);
		
		return true;
	}
	
	/**
	 * Setze die Daten im Dialog.
	*/
	private boolean cf_InitReorgSettings() {
		
		// Reads one settings object per tab from the singleton and copies its values into the
		// controls, following the same tab order used for saving.
		CSettingsMessage loSettingsMessage = null;
		CSettingsStatistics loSettingsStatistics = null;
		CSettingsReports loSettingsReports = null;
		CSettingsVersionControl loSettingsVC = null;
		CSettingsObjectAudit loSettingsObjAudit = null;
		
		loSettingsMessage = ca_oRefSingleton.m_GetSettingsMessage();
		loSettingsStatistics = ca_oRefSingleton.m_GetSettingsStatistics();
		loSettingsReports = ca_oRefSingleton.m_GetSettingsReport();
		loSettingsVC = ca_oRefSingleton.m_GetSettingsVC();
		loSettingsObjAudit = ca_oRefSingleton.m_GetSettingsObjAudit();
		
		// Numbers are written as decimal text. Each setText fires the field's document listener,
		// which recomputes all six date labels.
		ca_oJTxtReadMsg.setText(String.valueOf(loSettingsMessage.m_GetReadDaysToReorg()));
		ca_oJTxtUnReadMsg.setText(String.valueOf(loSettingsMessage.m_GetUnreadDaysToReorg()));
		// The flags only set the checkbox state here. The matching enable calls follow in
		// cf_InitMainFrame.
		ca_oJChkUnloadMessage.setSelected(loSettingsMessage.m_GetReorgMessageFlag());
		
		ca_oJTxtStatisticDay.setText(String.valueOf(loSettingsStatistics.m_GetDaysToReorg()));
		// Overwrites the "0" that cf_CreateTabStatistics placed in this field.
		ca_oJTxtStatisticObjPickUp.setText(String.valueOf(loSettingsStatistics.m_GetKeepingCount()));
		ca_oJChkPickUpStatistics.setSelected(loSettingsStatistics.m_GetLastObjectKeeping());
		ca_oJChkReorgStatistics.setSelected(loSettingsStatistics.m_GetReorgStatisticFlag());

		ca_oJTxtReportDays.setText(String.valueOf(loSettingsReports.m_GetDaysToReorg()));
		ca_oJTxtReportObjPickUp.setText(String.valueOf(loSettingsReports.m_GetKeepingCount()));
		ca_oJChkPickUpReports.setSelected(loSettingsReports.m_GetLastObjectKeeping());
		ca_oJChkReorgReports.setSelected(loSettingsReports.m_GetReorgReportFlag());

		ca_oJTxtVCDay.setText(String.valueOf(loSettingsVC.m_GetDaysToReorg()));
		ca_oJTxtVCObjPickUp.setText(String.valueOf(loSettingsVC.m_GetKeepingCount()));
		ca_oJChkPickUpVCs.setSelected(loSettingsVC.m_GetLastObjectKeeping());
		ca_oJChkReorgVCs.setSelected(loSettingsVC.m_GetReorgVCFlag());
		
		ca_oJTxtObjAuditDay.setText(String.valueOf(loSettingsObjAudit.m_GetDaysToReorg()));
		ca_oJChkPickUpObjAudit.setSelected(loSettingsObjAudit.m_GetLastObjectKeeping());
		ca_oJChkReorgObjAudit.setSelected(loSettingsObjAudit.m_GetReorgObjAuditFlag());
		
		return true;
	}


	/**
	 * Create all needed components of the message tab</br>
	 */
	private JPanel cf_CreateTabMessage() {
		// Layout: an outer panel stretches one titled panel across the tab. In that panel the
		// unload checkbox takes the first cell, which is (0,0). The unread panel is placed in the
		// same cell, and the read panel is placed in row 1.
		GridBagConstraints gridBagConstraints = null;
	
		JPanel JPanelMessages = new JPanel();
		JPanelMessages.setLayout(new GridBagLayout());
		JPanel JPanelMsg = new JPanel();
		JPanelMsg.setLayout(new GridBagLayout());
		JPanelMsg.setBorder(new TitledBorder(""));
		
		// Its action events reach actionPerformed, which enables or disables both day fields.
		ca_oJChkUnloadMessage = new JCheckBox(ca_oRefJNIInterface.m_GetUCMsgString(32133));
		ca_oJChkUnloadMessage.addActionListener(this);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelMsg.add(ca_oJChkUnloadMessage,gridBagConstraints);

		JPanel JPanelMsgRead = new JPanel();
		JPanelMsgRead.setLayout(new GridBagLayout());
		JPanelMsgRead.setBorder(new TitledBorder(ca_oRefJNIInterface.m_GetUCMsgString(32134)));

		ca_oJLblUnReadDesc = new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32135));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelMsgRead.add(ca_oJLblUnReadDesc,gridBagConstraints);

		// Minimum and preferred size are both 50x19. GridBagLayout therefore lays the field out at
		// that size instead of the small width an empty field with no column count would get.
		ca_oJTxtReadMsg = new JIntTextField();
		ca_oJTxtReadMsg.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtReadMsg.setPreferredSize(new Dimension(50, 19));
		ca_oJTxtReadMsg.setHorizontalAlignment(JTextField.RIGHT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelMsgRead.add(ca_oJTxtReadMsg,gridBagConstraints);

		// Column 2 with weightx 1 and horizontal fill lets this label take all the spare width.
		// Its text here is only a starting value, which cf_UpdateArchiveCriteria replaces.
		ca_oJLblReadResultDay = new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32136));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelMsgRead.add(ca_oJLblReadResultDay,gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1;
		// weighty 1 gives this lower panel the spare vertical space of the tab.
		JPanelMsg.add(JPanelMsgRead,gridBagConstraints);

		JPanel JPanelMsgUnRead = new JPanel();
		JPanelMsgUnRead.setLayout(new GridBagLayout());
		JPanelMsgUnRead.setBorder(new TitledBorder(ca_oRefJNIInterface.m_GetUCMsgString(32137)));

		ca_oJLblReadDesc = new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32135));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelMsgUnRead.add(ca_oJLblReadDesc,gridBagConstraints);
		
		ca_oJTxtUnReadMsg = new JIntTextField();
		ca_oJTxtUnReadMsg.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtUnReadMsg.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtUnReadMsg.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelMsgUnRead.add(ca_oJTxtUnReadMsg,gridBagConstraints);
		
		ca_oJLblUnReadResultDay = new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32136));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		JPanelMsgUnRead.add(ca_oJLblUnReadResultDay,gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(40, 10, 10, 10);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		// This panel shares cell (0,0) with the checkbox added first. The 40-pixel top inset keeps
		// it below the checkbox instead of over it.
		JPanelMsg.add(JPanelMsgUnRead,gridBagConstraints);
		
		// Listeners are attached only after the fields exist. A listener call runs
		// cf_UpdateArchiveCriteria, which reads controls from all five tabs. No text changes here
		// until cf_InitReorgSettings runs, after every tab is built.
		ca_oJTxtReadMsg.getDocument().addDocumentListener(this);
		ca_oJTxtUnReadMsg.getDocument().addDocumentListener(this);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(20, 20, 20, 20);
		gridBagConstraints.weightx = 100;
		gridBagConstraints.weighty = 100;
		// Weights of 100 with BOTH fill make the titled panel take the whole tab, minus 20 pixels
		// on each side.
		JPanelMessages.add(JPanelMsg,gridBagConstraints);
	
		return JPanelMessages;
	}

	/**
	 * Create all needed components of the reports tab</br>
	 */
	private JPanel cf_CreateTabReports() {
		// Same structure as the message tab. The reorg checkbox and the settings panel share cell
		// (0,0) of the main panel. In the settings grid, row 0 holds a label, the days field and
		// the result label. Row 1 holds the pick-up checkbox, the count field and the appendix
		// label.
		GridBagConstraints gridBagConstraints = null;
	
		JPanel JPanelReport	 			= new JPanel();
		JPanel JPanelReportsMain 		= new JPanel();
		JPanel JPanelReportsSettings 	= new JPanel();

		// set main panel layout    
		JPanelReport.setLayout(new GridBagLayout());
		JPanelReportsMain.setLayout(new GridBagLayout());
		JPanelReportsSettings.setLayout(new GridBagLayout());

		// Create panel for report reorganisation settings
		JPanelReportsMain.setBorder(new TitledBorder(""));

		ca_oJChkReorgReports = new JCheckBox();
		ca_oJChkReorgReports.addActionListener(this);
		ca_oJChkReorgReports.setText(ca_oRefJNIInterface.m_GetUCMsgString(32139));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelReportsMain.add(ca_oJChkReorgReports,gridBagConstraints);

		JPanelReportsSettings.setBorder(new TitledBorder(ca_oRefJNIInterface.m_GetUCMsgString(32140)));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelReportsSettings.add(new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32138)),gridBagConstraints);

		ca_oJTxtReportDays = new JIntTextField();
		ca_oJTxtReportDays.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtReportDays.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtReportDays.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelReportsSettings.add(ca_oJTxtReportDays,gridBagConstraints);
		
		ca_oJLblReportResultDay = new JLabel();
		// Starting text only. cf_UpdateArchiveCriteria sets the real text as soon as
		// cf_CreateComponents has added all the tabs.
		ca_oJLblReportResultDay.setText(ca_oRefJNIInterface.m_GetUCMsgString(32151));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelReportsSettings.add(ca_oJLblReportResultDay,gridBagConstraints);

		ca_oJChkPickUpReports = new JCheckBox();
		ca_oJChkPickUpReports.addActionListener(this);
		ca_oJChkPickUpReports.setText(ca_oRefJNIInterface.m_GetUCMsgString(32150));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelReportsSettings.add(ca_oJChkPickUpReports,gridBagConstraints);

		ca_oJTxtReportObjPickUp = new JIntTextField();
		ca_oJTxtReportObjPickUp.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtReportObjPickUp.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtReportObjPickUp.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		// gridx is left at RELATIVE, so the field follows the pick-up checkbox in row 1 and lands
		// in column 1.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelReportsSettings.add(ca_oJTxtReportObjPickUp,gridBagConstraints);
		
		// The appendix label keeps this fixed text. cf_EnableTabReport only dims or enables it.
		ca_oJLblReportAppendix = new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32151));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelReportsSettings.add(ca_oJLblReportAppendix,gridBagConstraints);

		JPanelReportsMain.setBorder(new TitledBorder(""));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(40, 10, 10, 10);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		JPanelReportsMain.add(JPanelReportsSettings,gridBagConstraints);
		
		// Create panel for Reort reorganisation settings
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(20, 20, 20, 20);
		gridBagConstraints.weightx = 100;
		gridBagConstraints.weighty = 100;
		JPanelReport.add(JPanelReportsMain,gridBagConstraints);

		// Both report fields recompute the date labels on edits, although only the days field
		// feeds a label.
		ca_oJTxtReportDays.getDocument().addDocumentListener(this);
		ca_oJTxtReportObjPickUp.getDocument().addDocumentListener(this);

		return JPanelReport;
	}
	
	/**
	 * Create all needed components of the statistics tab</br>
	 */
	private JPanel cf_CreateTabStatistics() {
		// Mirrors the report tab, with the statistics settings and texts in the same grid
		// positions.
		GridBagConstraints gridBagConstraints = null;
	
		JPanel JPanelStatistics 		= new JPanel();
		JPanel JPanelStatisticsMain		= new JPanel();
		JPanel JPanelStatisticsSettings	= new JPanel();
		
		// set main panel layout
		JPanelStatistics.setLayout(new GridBagLayout());
		JPanelStatisticsMain.setLayout(new GridBagLayout());
		JPanelStatisticsSettings.setLayout(new GridBagLayout());

		// Create panel for statistic reorganisation settings
		JPanelStatisticsMain.setBorder(new TitledBorder(""));
		JPanelStatisticsSettings.setBorder(new TitledBorder(ca_oRefJNIInterface.m_GetUCMsgString(32141)));

		ca_oJChkReorgStatistics = new JCheckBox();
		ca_oJChkReorgStatistics.addActionListener(this);
		ca_oJChkReorgStatistics.setText(ca_oRefJNIInterface.m_GetUCMsgString(32149));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelStatisticsMain.add(ca_oJChkReorgStatistics,gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelStatisticsSettings.add(new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32142)),gridBagConstraints);

		ca_oJTxtStatisticDay = new JIntTextField();
		ca_oJTxtStatisticDay.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtStatisticDay.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtStatisticDay.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelStatisticsSettings.add(ca_oJTxtStatisticDay,gridBagConstraints);
		
		ca_oJLblStatisticsResultDay = new JLabel();
		ca_oJLblStatisticsResultDay.setText(ca_oRefJNIInterface.m_GetUCMsgString(32136));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelStatisticsSettings.add(ca_oJLblStatisticsResultDay,gridBagConstraints);
		
		ca_oJChkPickUpStatistics = new JCheckBox();
		ca_oJChkPickUpStatistics.addActionListener(this);
		ca_oJChkPickUpStatistics.setText(ca_oRefJNIInterface.m_GetUCMsgString(32150));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelStatisticsSettings.add(ca_oJChkPickUpStatistics,gridBagConstraints);

		ca_oJTxtStatisticObjPickUp = new JIntTextField();
		// The "0" is set before this field's document listener is attached below. No recompute
		// runs at this point, which matters because the reports and later tabs, whose controls
		// cf_UpdateArchiveCriteria reads, do not exist yet.
		ca_oJTxtStatisticObjPickUp.setText("0");
		ca_oJTxtStatisticObjPickUp.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtStatisticObjPickUp.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtStatisticObjPickUp.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelStatisticsSettings.add(ca_oJTxtStatisticObjPickUp,gridBagConstraints);
		
		ca_oJLblStatisticsAppendix = new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32152));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelStatisticsSettings.add(ca_oJLblStatisticsAppendix,gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(40, 10, 10, 10);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		JPanelStatisticsMain.add(JPanelStatisticsSettings,gridBagConstraints);
		
		ca_oJTxtStatisticDay.getDocument().addDocumentListener(this);
		// From here on, edits to either statistics field recompute all the date labels.
		ca_oJTxtStatisticObjPickUp.getDocument().addDocumentListener(this);
	
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(20, 20, 20, 20);
		gridBagConstraints.weightx = 100;
		gridBagConstraints.weighty = 100;
		JPanelStatistics.add(JPanelStatisticsMain,gridBagConstraints);
	
		return JPanelStatistics;
	}

	/**
	 * Create all needed components of the virsion control tab</br>
	 */
	private JPanel cf_CreateTabVersionControl() {
		// Mirrors the report and statistics tabs for the version control settings.
		GridBagConstraints gridBagConstraints = null;
	
		JPanel JPanelVersionControl 		= new JPanel();
		JPanel JPanelVersionControlMain 	= new JPanel();
		JPanel JPanelVersionControlSettings = new JPanel();

		// set main panel layout    
		JPanelVersionControl.setLayout(new GridBagLayout());
		JPanelVersionControlMain.setLayout(new GridBagLayout());
		JPanelVersionControlSettings.setLayout(new GridBagLayout());

		// Create panel for version control reorganisation settings
		JPanelVersionControlMain.setBorder(new TitledBorder(""));
		JPanelVersionControlSettings.setBorder(new TitledBorder(ca_oRefJNIInterface.m_GetUCMsgString(32193)));

		ca_oJChkReorgVCs = new JCheckBox();
		ca_oJChkReorgVCs.addActionListener(this);
		ca_oJChkReorgVCs.setText(ca_oRefJNIInterface.m_GetUCMsgString(32194));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelVersionControlMain.add(ca_oJChkReorgVCs,gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelVersionControlSettings.add(new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32195)),gridBagConstraints);

		ca_oJTxtVCDay = new JIntTextField();
		ca_oJTxtVCDay.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtVCDay.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtVCDay.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelVersionControlSettings.add(ca_oJTxtVCDay,gridBagConstraints);

		ca_oJLblVCsResultDay = new JLabel();
		ca_oJLblVCsResultDay.setText(ca_oRefJNIInterface.m_GetUCMsgString(32136));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelVersionControlSettings.add(ca_oJLblVCsResultDay,gridBagConstraints);

		ca_oJChkPickUpVCs = new JCheckBox();
		ca_oJChkPickUpVCs.addActionListener(this);
		ca_oJChkPickUpVCs.setText(ca_oRefJNIInterface.m_GetUCMsgString(32150));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelVersionControlSettings.add(ca_oJChkPickUpVCs,gridBagConstraints);

		ca_oJTxtVCObjPickUp = new JIntTextField();
		// As on the statistics tab, the "0" goes in before the listener is attached, because the
		// object audit tab's controls are not built yet.
		ca_oJTxtVCObjPickUp.setText("0");
		ca_oJTxtVCObjPickUp.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtVCObjPickUp.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtVCObjPickUp.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelVersionControlSettings.add(ca_oJTxtVCObjPickUp,gridBagConstraints);

		ca_oJLblVCsAppendix = new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32196));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelVersionControlSettings.add(ca_oJLblVCsAppendix,gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(40, 10, 10, 10);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		JPanelVersionControlMain.add(JPanelVersionControlSettings,gridBagConstraints);
		
		ca_oJTxtVCDay.getDocument().addDocumentListener(this);
		ca_oJTxtVCObjPickUp.getDocument().addDocumentListener(this);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(20, 20, 20, 20);
		gridBagConstraints.weightx = 100;
		gridBagConstraints.weighty = 100;
		JPanelVersionControl.add(JPanelVersionControlMain,gridBagConstraints);
	
		return JPanelVersionControl;
	}
	
	// Create object audit settings tab
	private JPanel cf_CreateTabObjectAudit() {
		// A single day row (label, field, result label) and, in row 1, a pick-up checkbox. There
		// is no keeping-count field on this tab.
		GridBagConstraints gridBagConstraints = null;
	
		JPanel JPanelObjAudit 			= new JPanel();
		JPanel JPanelObjAuditMain 		= new JPanel();
		JPanel JPanelObjAuditSettings	= new JPanel();
		
		// set main panel layout    
		JPanelObjAudit.setLayout(new GridBagLayout());
		JPanelObjAuditMain.setLayout(new GridBagLayout());
		JPanelObjAuditSettings.setLayout(new GridBagLayout());

		// Create panel for object audit reorganisation settings
		JPanelObjAuditMain.setBorder(new TitledBorder(""));
		JPanelObjAuditSettings.setBorder(new TitledBorder(ca_oRefJNIInterface.m_GetUCMsgString(32141)));

		ca_oJChkReorgObjAudit = new JCheckBox();
		ca_oJChkReorgObjAudit.addActionListener(this);
		ca_oJChkReorgObjAudit.setText(ca_oRefJNIInterface.m_GetUCMsgString(32213));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelObjAuditMain.add(ca_oJChkReorgObjAudit,gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;		
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelObjAuditSettings.add(new JLabel(ca_oRefJNIInterface.m_GetUCMsgString(32214)),gridBagConstraints);

		JPanelObjAuditSettings.setBorder(BorderFactory.createTitledBorder(ca_oRefJNIInterface.m_GetUCMsgString(32212)));
		
		ca_oJTxtObjAuditDay = new JIntTextField();
		ca_oJTxtObjAuditDay.setHorizontalAlignment(JTextField.RIGHT);
		ca_oJTxtObjAuditDay.setMinimumSize(new Dimension(50, 19));
		ca_oJTxtObjAuditDay.setPreferredSize(new Dimension(50, 19));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelObjAuditSettings.add(ca_oJTxtObjAuditDay,gridBagConstraints);

		ca_oJLblObjAuditResultDay = new JLabel();
		ca_oJLblObjAuditResultDay.setText(ca_oRefJNIInterface.m_GetUCMsgString(32136));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		JPanelObjAuditSettings.add(ca_oJLblObjAuditResultDay,gridBagConstraints);

		ca_oJChkPickUpObjAudit = new JCheckBox();
		ca_oJChkPickUpObjAudit.addActionListener(this);
		ca_oJChkPickUpObjAudit.setText(ca_oRefJNIInterface.m_GetUCMsgString(32215));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 4;		
		// Spanning four columns with horizontal fill lets the checkbox text run beneath the whole
		// day row.
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;		
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		JPanelObjAuditSettings.add(ca_oJChkPickUpObjAudit,gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(40, 10, 10, 10);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		JPanelObjAuditMain.add(JPanelObjAuditSettings,gridBagConstraints);
		
		// Only the day field is watched, because this tab has no count field.
		ca_oJTxtObjAuditDay.getDocument().addDocumentListener(this);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(20, 20, 20, 20);
		gridBagConstraints.weightx = 100;
		gridBagConstraints.weighty = 100;
		JPanelObjAudit.add(JPanelObjAuditMain,gridBagConstraints);
	
		return JPanelObjAudit;
	}
	

	/**
	 * Create all needed components for dialog and view them</br>
	 * 
	 * @return true  =  Operation successful</br>
	 *         false =  Operation failed</br>
	 */
	private boolean cf_CreateComponents() {
		// Builds the five tabs, the OK and Cancel buttons and the content pane layout, then
		// selects the start tab and fills the date labels. It returns true on every path.
		JPanel JPnlButtons 		= new JPanel();
		GridBagConstraints gridBagConstraints = null;
		
		// Tabbed panel for options
		
		// create tab messages
		ca_oJTabbedPaneOptions.addTab(ca_oRefJNIInterface.m_GetUCMsgString(32144), cf_CreateTabMessage());
		// create tab statistics
		ca_oJTabbedPaneOptions.addTab(ca_oRefJNIInterface.m_GetUCMsgString(32145), cf_CreateTabStatistics());
		// create tab reports
		ca_oJTabbedPaneOptions.addTab(ca_oRefJNIInterface.m_GetUCMsgString(32146), cf_CreateTabReports());
		// create tab Version Control
		ca_oJTabbedPaneOptions.addTab(ca_oRefJNIInterface.m_GetUCMsgString(32193), cf_CreateTabVersionControl());
		// create tab Object Audit
		ca_oJTabbedPaneOptions.addTab(ca_oRefJNIInterface.m_GetUCMsgString(32212), cf_CreateTabObjectAudit());
		
		// Create button panel
		
		ca_oJBtnOk = new JButton(ca_oRefJNIInterface.m_GetUCMsgString(32024));
		// Registering OK as the root pane's default button means Enter in the dialog triggers it,
		// and with it the full validation in actionPerformed.
		ca_oJBtnOk.addActionListener(this);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5,5,5,5);
		gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
		this.getRootPane().setDefaultButton(ca_oJBtnOk);
		// JPnlButtons keeps JPanel's default FlowLayout, so the buttons are laid out in the order
		// they are added: OK, then Cancel.
		JPnlButtons.add(ca_oJBtnOk,gridBagConstraints);
		ca_oJBtnCancel = new JButton(ca_oRefJNIInterface.m_GetUCMsgString(32025));
		ca_oJBtnCancel.addActionListener(this);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5,5,5,5);
		gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
		JPnlButtons.add(ca_oJBtnCancel,gridBagConstraints);
		
		// Create the main window

		this.getContentPane().setLayout(new GridBagLayout());
		
		// fill tabs			
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100;
		gridBagConstraints.weighty = 100;
		// The tab pane takes all spare space in cell (0,0). The button panel sits in row 1 without
		// fill, keeps its preferred size and is anchored to the bottom right.
		this.getContentPane().add(ca_oJTabbedPaneOptions,gridBagConstraints);

		// fill buttons		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
		this.getContentPane().add(JPnlButtons,gridBagConstraints);
		
		// set options
		ca_oJTabbedPaneOptions.setSelectedIndex(ca_iTabIndex);
		// Runs once all tabs exist, so every result label has a text before the settings are
		// loaded. Loading the settings then recomputes the labels through the listeners.
		this.cf_UpdateArchiveCriteria();		
		
		return true;
	}
	
	/**
	 * close the dialog</br>
	 */	    
	private void cf_CloseDialog() {
		
		// Disposing the modal dialog makes the blocking setVisible call in cf_InitMainFrame
		// return, and with it the constructor.
		this.dispose();
		
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		// Any edit recomputes all six date labels, not only the label of the field that changed.
		cf_UpdateArchiveCriteria();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void removeUpdate(DocumentEvent e) {
		cf_UpdateArchiveCriteria();
	}
	/**
	 * calculate date according to the actual date and entered days</br> 
	 */			
	private String cf_CalculateDate(String sDayValue) {

		// The interface result is parsed with the fixed yyyy.MM.dd pattern, then printed in the
		// default locale's SHORT date style.
		DateFormat loDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy.MM.dd");
		Date loDateNow = new Date();
		// The raw field text is passed on unchecked, so empty or non-numeric text reaches the
		// interface as it is.
		String sTimeStamp = ca_oRefJNIInterface.m_FillTimeStamp(sDayValue);

		try {
			// SimpleDateFormat.parse reads from the start of the string and ignores any trailing
			// text. If the start does not match, the method returns an empty string and the label
			// shows only its prefix.
			loDateNow = dateFormat.parse(sTimeStamp);
		} catch (ParseException e) {
			return "";
		}

		// The leading space separates the date from the label prefix built in
		// cf_UpdateArchiveCriteria.
		return " " + loDateFormat.format(loDateNow);

	}
	/**
	 * update objects dependent on the day values</br> 
	 */			
	private void cf_UpdateArchiveCriteria() {

		// The prefix is two message texts joined by a space. It is the same for all six labels,
		// and each label gets its own computed date appended.
		String lsLabelText = ca_oRefJNIInterface.m_GetUCMsgString(32147) + " ";
		lsLabelText +=	ca_oRefJNIInterface.m_GetUCMsgString(32136);
		
		// Only the six result labels change here. The appendix labels keep the fixed text set when
		// their tabs were built.
		ca_oJLblReadResultDay.setText(lsLabelText + cf_CalculateDate(ca_oJTxtReadMsg.getText()));
		ca_oJLblUnReadResultDay.setText(lsLabelText + cf_CalculateDate(ca_oJTxtUnReadMsg.getText()));
		ca_oJLblReportResultDay.setText(lsLabelText + cf_CalculateDate(ca_oJTxtReportDays.getText()));
		ca_oJLblStatisticsResultDay.setText(lsLabelText + cf_CalculateDate(ca_oJTxtStatisticDay.getText()));
		ca_oJLblVCsResultDay.setText(lsLabelText + cf_CalculateDate(ca_oJTxtVCDay.getText()));
		ca_oJLblObjAuditResultDay.setText(lsLabelText + cf_CalculateDate(ca_oJTxtObjAuditDay.getText()));
		
		update(getGraphics());
	}

	/** 
	 * Event hnadler of this class.</br> 
	 *
	 * @param loActionEvent			-	The Java event
	 */
	@Override
	public void actionPerformed(ActionEvent loActionEvent) {

		// The source is compared with each control in a separate if, not else-if. A source can
		// equal at most one of them, so at most one branch runs.
		Object loActionObject = null;

		loActionObject = loActionEvent.getSource();

		if (loActionObject != null) {
			// Cancel only disposes. No value is sent and the dirty flag is left alone.
			if (loActionObject.equals(ca_oJBtnCancel)) {
				cf_CloseDialog();
			}
			if (loActionObject.equals(ca_oJBtnOk)) {
				// An empty day or count field would stop cf_SaveSettings after the earlier tabs
				// were sent, so every field is parsed first. One that does not parse is reported,
				// nothing is sent and the dialog stays open.
				for (JTextField loField : new JTextField[] { ca_oJTxtReadMsg, ca_oJTxtUnReadMsg,
						ca_oJTxtStatisticDay, ca_oJTxtStatisticObjPickUp, ca_oJTxtReportDays,
						ca_oJTxtReportObjPickUp, ca_oJTxtVCDay, ca_oJTxtVCObjPickUp, ca_oJTxtObjAuditDay }) {
					try {
						// Integer.parseInt accepts an optional sign, so "-5" passes this check.
						// Empty text, letters and values beyond the int range, such as 2147483648,
						// throw.
						Integer.parseInt(loField.getText());
					} catch (NumberFormatException oException) {
						ca_oErrorManager.m_TraceError("cf_SaveSettings", 32029, oException);
						CMsgBox loMsgBox = new CMsgBox(ca_oRefJNIInterface.m_GetUCMsgString(32000),
								ca_oRefJNIInterface.m_GetUCMsgString(32029), 1, ca_oParentFrame);
						loMsgBox.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(31024), "OK");
						loMsgBox.m_ViewMsgBox();
						return;
					}
				}
				// A rejection from the interface is only traced. The dialog still closes, and any
				// tabs sent before the rejection stay sent.
				if (!cf_SaveSettings()) {
					ca_oErrorManager.m_TraceError("cf_SaveSettings",32029, null);
				}
				cf_CloseDialog();
			}
			// Reorg checkboxes enable or disable their tab's controls.
			if (loActionObject.equals(ca_oJChkUnloadMessage)) {
				cf_EnableTabMessages(ca_oJChkUnloadMessage.isSelected());
			}
			if (loActionObject.equals(ca_oJChkReorgReports)) {
				cf_EnableTabReport(ca_oJChkReorgReports.isSelected());
			}
			if (loActionObject.equals(ca_oJChkReorgStatistics)) {
				cf_EnableTabStatistic(ca_oJChkReorgStatistics.isSelected());
			}
			if (loActionObject.equals(ca_oJChkReorgVCs)) {
				cf_EnableTabVC(ca_oJChkReorgVCs.isSelected());
			}
			if (loActionObject.equals(ca_oJChkReorgObjAudit)) {
				cf_EnableTabObjectAudit(ca_oJChkReorgObjAudit.isSelected());
			}
			if (loActionObject.equals(ca_oJChkPickUpReports)) {
				// Pick-up checkboxes do not disable the count field; they switch it between
				// editable and read-only.
				ca_oJTxtReportObjPickUp.setEditable(ca_oJChkPickUpReports.isSelected());
			}
			if (loActionObject.equals(ca_oJChkPickUpStatistics)) {
				ca_oJTxtStatisticObjPickUp.setEditable(ca_oJChkPickUpStatistics.isSelected());
			}
			if (loActionObject.equals(ca_oJChkPickUpVCs)) {
				ca_oJTxtVCObjPickUp.setEditable(ca_oJChkPickUpVCs.isSelected());
			}
			if (loActionObject.equals(ca_oJChkPickUpObjAudit)) {
				ca_oJChkPickUpObjAudit.setEnabled(ca_oJChkReorgObjAudit.isSelected());
			}
		}

	}	
	
	/**
	 * Only the two day fields follow the flag. The labels and the unload checkbox stay enabled.
	 */
	private void cf_EnableTabMessages(boolean bEnabled) {
		// enable message panel objects
	    ca_oJTxtReadMsg.setEnabled(bEnabled);
	    ca_oJTxtUnReadMsg.setEnabled(bEnabled);
	}
	
	private void cf_EnableTabReport(boolean bEnabled) {
		// enable report panel objects
		ca_oJTxtReportDays.setEnabled(bEnabled);
		ca_oJTxtReportObjPickUp.setEnabled(bEnabled);
		ca_oJChkPickUpReports.setEnabled(bEnabled);
		// Editability is set again from the pick-up checkbox. Example: reorg on and pick-up off
		// leaves the count field enabled but read-only.
		ca_oJTxtReportObjPickUp.setEditable(ca_oJChkPickUpReports.isSelected());
		ca_oJLblReportAppendix.setEnabled(bEnabled);
	}

	/**
	 * Same rule as the report tab. The days field, count field, pick-up checkbox and appendix
	 * follow the flag, and the count field's editability follows the pick-up checkbox.
	 */
	private void cf_EnableTabStatistic(boolean bEnabled) {
		// enable statistic panel objects
		ca_oJTxtStatisticDay.setEnabled(bEnabled);
		ca_oJTxtStatisticObjPickUp.setEnabled(bEnabled);
		ca_oJChkPickUpStatistics.setEnabled(bEnabled);
		ca_oJTxtStatisticObjPickUp.setEditable(ca_oJChkPickUpStatistics.isSelected());
		ca_oJLblStatisticsAppendix.setEnabled(bEnabled);
	}

	/**
	 * Same rule as the report and statistics tabs, applied to the version control controls.
	 */
	private void cf_EnableTabVC(boolean bEnabled) {
		// enable version control panel objects
		ca_oJTxtVCDay.setEnabled(bEnabled);
		ca_oJTxtVCObjPickUp.setEnabled(bEnabled);
		ca_oJChkPickUpVCs.setEnabled(bEnabled);
		ca_oJTxtVCObjPickUp.setEditable(ca_oJChkPickUpVCs.isSelected());
		ca_oJLblVCsAppendix.setEnabled(bEnabled);
	}
	
	/**
	 * Only the day field and the pick-up checkbox follow the flag, because this tab has no count
	 * field.
	 */
	private void cf_EnableTabObjectAudit(boolean bEnabled) {
		// enable object audit panel objects
		ca_oJTxtObjAuditDay.setEnabled(bEnabled);
		ca_oJChkPickUpObjAudit.setEnabled(bEnabled);
		ca_oJChkPickUpObjAudit.setForeground(Color.BLACK);
	}

	/**
	 * Sends the five tabs in order and stops at the first one the interface rejects. Tabs sent
	 * before that stay sent, and the dirty flag stays unset. actionPerformed has checked that
	 * every field parses, so Integer.parseInt does not throw here. Values are sent even for tabs
	 * whose reorg checkbox is off.
	 */
	private boolean cf_SaveSettings() {
		// set messages tab
		if (!ca_oRefJNIInterface
			.m_SetMessageTab(
				ca_oJChkUnloadMessage.isSelected(),
				Integer.parseInt(ca_oJTxtReadMsg.getText()),
				Integer.parseInt(ca_oJTxtUnReadMsg.getText())))
			return false;

		// set statistic
		if (!ca_oRefJNIInterface
			.m_SetStatisticTab(
				ca_oJChkReorgStatistics.isSelected(),
				Integer.parseInt(ca_oJTxtStatisticDay.getText()),
				ca_oJChkPickUpStatistics.isSelected(),
				Integer.parseInt(ca_oJTxtStatisticObjPickUp.getText()))) {
			return false;
		}
		// set report
		if (!ca_oRefJNIInterface
			.m_SetReportTab(
				ca_oJChkReorgReports.isSelected(),
				Integer.parseInt(ca_oJTxtReportDays.getText()),
				ca_oJChkPickUpReports.isSelected(),
				Integer.parseInt(ca_oJTxtReportObjPickUp.getText()))) {
			return false;
		}
		// set version control
		if (!ca_oRefJNIInterface
			.m_SetVersionControlTab( 
				ca_oJChkReorgVCs.isSelected(),
				Integer.parseInt(ca_oJTxtVCDay.getText()),
				ca_oJChkPickUpVCs.isSelected(),
				Integer.parseInt(ca_oJTxtVCObjPickUp.getText()))) {
			return false;
		}
		// set object audit control
		if (!ca_oRefJNIInterface
			.m_SetObjAuditTab(
				ca_oJChkReorgObjAudit.isSelected(),
				Integer.parseInt(ca_oJTxtObjAuditDay.getText()),
				ca_oJChkPickUpObjAudit.isSelected()))
			return false;
		// Reached only after all five interface calls have returned true. The object audit call
		// passes no keeping count, since that tab has none.
		ca_oRefSingleton.m_SetDirtyFlag(true);
		
		return true;		
	}

	/**
	 * This class holds window events of the dialog.</br>
	 */
	private class COptionsWindowEventHandler extends WindowAdapter {
		/**
		 * Dialog is being closed.</br>
		 *
		 * @param loWindowEvent		The window event
		 */
		@Override
		public void windowClosing(WindowEvent loWindowEvent) {
			// Closing the window from the title bar ends the same way as Cancel: the dialog is
			// disposed and nothing is sent.
			CDlgOptions.this.cf_CloseDialog();
		}
	}
	/**
	 * Called for attribute changes rather than text edits, and sent to the same recompute as
	 * inserts and removals so every document event is handled the same way.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		cf_UpdateArchiveCriteria();		
	}

}
