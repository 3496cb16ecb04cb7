/*
 * Starts and runs the main window of a desktop tool that reorganises database records in five
 * categories, through a native interface object. The constructor checks for a 64-bit JVM and sets
 * up error tracing and the shared singleton. It then starts the native interface and the database,
 * and logs the host. After that it either runs the reorganisation in batch mode and exits, or
 * opens a logon dialog or the main window. The window's five-row table is backed by
 * ca_oColumnItems, which cf_UpdateReorgCriteria refills from settings and native counts. Each
 * menu, button and popup action runs on its own ActionThread, and closing goes through
 * cf_CloseAndExit, which offers to save settings while the singleton's dirty flag is set.
 */
package com.prirarex.ucreorg;

import com.uc4.help.CallHtmlHelp;
import com.uc4.plaf.synthetica.LookAndFeel;
import com.prirarex.CDialogAbout;
import com.prirarex.CMsgBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/////////////////////////////////////////////////////////////////////////////////////////////////////
//
// NAME :             UCYJDBReorg
//
// TYPE :             class
//
// DESCRIPTION :      main UI controller
//
/////////////////////////////////////////////////////////////////////////////////////////////////////
//
public class UCYJDBReorg extends JFrame implements ActionListener, MouseListener, KeyListener
{

    //#region Member
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// definition of member
    //// member ca_???        : current member
    
    private CSingleton ca_oRefSingleton = null;
    
    /**
     * Taken from the singleton once m_InitJNIInterface has run. Almost every user-visible text,
     * including titles, menu labels, column names and message boxes, comes from its
     * m_GetUCMsgString, so it must be set before any window or dialog text is built.
     */
    private CJNIInterface ca_oRefJNIInterface = null;
    
    /**
     * Created first in the constructor, so the later startup and UI-building steps can trace
     * failures under a method name and a message number.
     */
    private CErrorManager ca_oErrorManager = null;
    
    /**
     * Created in cf_InitJTable and shared with the singleton. It paints every table cell, and the
     * state set through m_SetEnableRow is what shows each category row as active or inactive.
     */
    private CUserCellRenderer ca_oCellRenderer = null;
    
    /**
     * Backing 5x5 cell array of the table. Each row is one category, in the order messages,
     * statistics, reports, version control and object audit. Column 0 holds the category name, 1
     * the last reorg date, 2 the current count and 3 the criteria text; column 4 is set to "?"
     * when the table is built. The same array is handed to the singleton and to the table model,
     * and cf_UpdateReorgCriteria writes into it and then repaints.
     */
    private Object[][] ca_oColumnItems = null;
            
    /**
     * Follows the enabled state passed to cf_EnableButtons. It is false while any non-Help action
     * runs, and the Help item then does nothing.
     */
    private boolean ca_bHelpAllowed = true;
    
    /**
     * Sends the frame's close button to cf_CloseAndExit. It is added as window listener in
     * cf_InitMainFrame.
     */
    private CDBreorgWindowEventHandler ca_oWindowHandler = null;
    
    /**
     * Context menu for the table. It is shown on a right-button release, and mouseReleased enables
     * its Activate and Deactivate items to match the clicked row.
     */
    private JPopupMenu ca_oPopupMenu;
    
    /**
     * cf_ActionPerformed identifies each event by comparing its source with these stored
     * references, so every item added to a menu must be the same instance that is kept here.
     */
    private JMenuItem ca_oFileReorgMenuItem;
    
    /**
     * Same handling as the reset-flags button: both ask for confirmation and then reset through
     * the native side.
     */
    private JMenuItem ca_oFileReset;

    /**
     * Shares its branch in cf_ActionPerformed with the forecast button.
     */
    private JMenuItem ca_oFileForecast;
    
    /**
     * Carries an Alt+F4 accelerator and exits with code 0 through cf_CloseAndExit.
     */
    private JMenuItem ca_oFileExitMenuItem;
    
    /**
     * Opens the options dialog at tab 0.
     */
    private JMenuItem ca_oSettingsOptionsMenuItem;
    
    /**
     * The singleton also gets this reference. cf_EnableButtons ties its enabled state to the dirty
     * flag rather than to its argument.
     */
    private JMenuItem ca_oSettingsSave;
    
    /**
     * ActionThread compares every event source with this item and skips disabling the controls
     * only for it.
     */
    private JMenuItem ca_oHelpMenuItem;
    
    private JMenuItem ca_oHelpAboutMenuItem;
    
    /**
     * Popup item that opens the options dialog with the selected row index as the tab index.
     */
    private JMenuItem ca_oMenuItemSettings;
    
    /**
     * Popup item that switches the selected row's category on. mouseReleased enables it only when
     * that category is currently off.
     */
    private JMenuItem ca_oMenuItemActivate;
    
    /**
     * Popup item that switches the selected row's category off. It is enabled only when that
     * category is currently on.
     */
    private JMenuItem ca_oMenuItemDeActivate;
    
    /**
     * Created in cf_InitJTable, which must run before cf_CreateComponents, because the scroll pane
     * is built around whatever this field holds at that moment.
     */
    private JTable ca_oJTableArchive;
    
    private JScrollPane ca_oJScrollPane;
    
    /**
     * Handed to the native side in cf_CreateComponents. Its string is reset to a single space
     * after each reset or reorg action.
     */
    private JProgressBar ca_oJProgressBar;
    
    /**
     * Read-only status line, also handed to the native side. The reset and reorg failure messages
     * are written here.
     */
    private JTextField ca_oJTxtInfoBar;
    
    /**
     * The three buttons are handled in the same branches as the matching File menu items, and
     * cf_EnableButtons turns them on and off together.
     */
    private JButton ca_oJBtnResetFlags;
    
    private JButton ca_oJBtnReorg;
    
    private JButton ca_oJBtnForecast;
    
    /**
     * Banner row holding a left image, a stretched centre image and a right image.
     */
    private JPanel ca_oJPanelCI;
    
    /**
     * Holds the reset, forecast and reorg buttons in one grid row.
     */
    private JPanel ca_oJPanelButtons;
    
    /**
     * Package-visible, unlike the other fields. It holds the logon dialog until cf_InitMainFrame
     * disposes of it and sets it back to null.
     */
    CDlgLogon loLogonDialog = null;
    
    /**
     * Set in the constructor from the USERDOMAIN environment variable and null when that variable
     * is unset. The batch run receives it directly.
     */
    private static String ntDomain = null;
    
    //#endregion
    
    private int cf_SetControlNames(Container oContainer, int iControlCount)
    {
        // Depth-first walk. Every Swing component is itself a Container, so each child is recursed
        // into first, and a container is numbered after all its descendants. Example: a pane
        // holding one panel with two buttons names the buttons ..._1 and ..._2 and the panel
        // ..._3. The method returns 3, so a caller can continue the numbering from there.
        for (int liIndex = 0; liIndex < oContainer.getComponentCount(); liIndex++)
        {
            if (oContainer.getComponent(liIndex) instanceof Container)
            {
                iControlCount = cf_SetControlNames((Container) oContainer.getComponent(liIndex), iControlCount);
            }

            iControlCount++;
            // Each name is the fully qualified class name, an underscore and the running count,
            // which makes the name unique within one walk.
            oContainer.getComponent(liIndex).setName( oContainer.getComponent(liIndex).getClass().getName() + "_" + iControlCount);
        }

        
        return (iControlCount);
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // NAME :                      UCYJDBReorg
    //
    // DESCRIPTION :               constructor
    //
    // INPUT PARAMETER :           start up parameter
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public UCYJDBReorg(String[] args)
    {
        // The look-and-feel license data must be in UIManager before that look and feel is
        // installed later in this constructor.
        licence() ;
        //Check for 64 Bit JVM
        if(System.getProperty("sun.arch.data.model").equalsIgnoreCase( "32" ) )
        {
            // On a 32-bit JVM the only thing shown is this error box, and the process exits with
            // code 1 before any native or database work starts.
            CMsgBox loMessage = new CMsgBox("Error", "Please start the program with a 64 bit Java Runtime Environment",1,this);
            loMessage.m_AddButton("OK","OK");
            loMessage.m_ViewMsgBox();
            System.exit(1);
        }
        
        // The frame icon is loaded relative to this class's package. The same image is reused for
        // the dummy parent frames below.
        URL resourceURL = UCYJDBReorg.class.getResource("Images/DBReorg.png");
        this.setIconImage(new ImageIcon(resourceURL).getImage());
        
        //#region Object decalration
        CBatchModeSettings loBatchModeSettings = null;
        // Built below by joining all arguments. The native init and the batch run receive it.
        String sCommandLine = "";
        // Nonzero when argument parsing found an error, holding a message number. It is handled
        // only after the native interface is up, because the message text comes from there.
        int retSetAppArgs = 0;
        // Result of the native init. Any value other than 0 ends startup further down.
        long lInitRet = 0;
        //#endregion
        
        // create the error manager
        ca_oErrorManager = new CErrorManager();
        // Registers the error manager under this class's name.
        ca_oErrorManager.m_InitErrorManager("UCYJDBReorg");

        // Created here but attached to the frame only in cf_InitMainFrame.
        ca_oWindowHandler = new CDBreorgWindowEventHandler();

        //create a singelton instance, need for JNI interface
        ca_oRefSingleton = CSingleton.m_GetInstance();
        
        // Stores the raw arguments in the singleton, which parses them into the batch-mode
        // settings read on the next line.
        retSetAppArgs = ca_oRefSingleton.m_SetApplicationArgs(args);

        // These settings decide batch versus interactive mode, the client number, and the domain
        // and single-logon behaviour.
        loBatchModeSettings = ca_oRefSingleton.m_GetBatchModeSettings();

        if (ca_oRefSingleton == null)
        {
            //error - no singleton
            ca_oErrorManager.m_TraceError("UCYJDBReorg", 32030, null);
        }
        else
        {
            // Gives the singleton a reference to this frame.
            ca_oRefSingleton.m_SetMainFrameRef(this);

            for (int argIndex = 0; argIndex < args.length; argIndex++)
            {
                // Arguments are joined with no separator, so {"-a","x"} becomes "-ax".
                sCommandLine = sCommandLine + args[argIndex];
            }

            // call the init. routine of the singleton
            ca_oRefSingleton.m_InitJNIInterface(sCommandLine); 
            
            //get the JNI interface and save the Ref.
            ca_oRefJNIInterface = ca_oRefSingleton.m_GetJNIInterface();
            
            // A nonzero init result ends startup. Code 67 first shows message 33237 in a box
            // parented by a new frame that carries the icon, then exits with 67. Any other nonzero
            // code exits with 1.
            lInitRet = ca_oRefJNIInterface.m_InitOk();
            
            if(lInitRet != 0)
            {
                //if we have lInitRet == 67 then show a message to the user
                if(lInitRet == 67)
                {
                    JFrame loDummyFrame = new JFrame();
                    URL resURL = UCYJDBReorg.class.getResource("Images/DBReorg.png");
                    loDummyFrame.setIconImage(new ImageIcon(resURL).getImage());
                    
                    CMsgBox  loMessage = new CMsgBox(ca_oRefJNIInterface.m_GetUCMsgString(32000), ca_oRefJNIInterface.m_GetUCMsgString(33237), 1 , loDummyFrame);
                    loMessage.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(31024), "OK");
                    loMessage.m_ViewMsgBox();
                    
                    // Exits with 67 itself as the exit code. cf_CloseAndExit offers to save only
                    // if the dirty flag is already set.
                    cf_CloseAndExit((int) lInitRet);
                }
                else
                {
                    cf_CloseAndExit(1);  
                }
            }
            
            // An argument error is written to the log as its message text, and the program then
            // exits with the message number as its exit code.
            if (retSetAppArgs > 0)
            {
                ca_oRefJNIInterface.m_WriteUCLogMessage(ca_oRefJNIInterface.m_GetUCMsgString(retSetAppArgs));
                if (retSetAppArgs != 0)
                {
                    ca_oRefSingleton.m_CloseAndExit(retSetAppArgs);
                }
            }
            
            // A language given in the batch settings is passed to the native side when it is not
            // empty. This happens before the database is opened and before any window text is
            // fetched.
            if(!ca_oRefSingleton.m_GetBatchModeSettings().m_GetLanguage().equals(""))
            {
                ca_oRefJNIInterface.m_SetReorgLanguage(ca_oRefSingleton.m_GetBatchModeSettings().m_GetLanguage());
            }

            //initialize the connection to the database
            if (!ca_oRefJNIInterface.m_InitializeDB())
            {
                // When the database cannot be opened, an interactive run shows message 32031
                // before exiting with code 32031. A batch run exits with the same code and shows
                // nothing.
                if (!loBatchModeSettings.m_GetBatchMode())
                {
                    JFrame loDummyFrame = new JFrame();
                    URL resURL = UCYJDBReorg.class.getResource("Images/DBReorg.png");
                    loDummyFrame.setIconImage(new ImageIcon(resURL).getImage());
                    CMsgBox loMessage = new CMsgBox(ca_oRefJNIInterface.m_GetUCMsgString(32000), ca_oRefJNIInterface.m_GetUCMsgString(32031), 1, loDummyFrame);
                    loMessage.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(31024), "OK");
                    loMessage.m_ViewMsgBox();
                    ca_oRefSingleton.m_CloseAndExit(32031);    
                }
                else
                {
                    ca_oRefSingleton.m_CloseAndExit(32031);
                }

                ca_oErrorManager.m_TraceError("UCYJDBReorg", 32031, null);
                ca_oRefSingleton.m_CloseAndExit(32031);
            }
            
            InetAddress loAddress;
            try {
                // The startup log line combines the fixed version string with this host's name,
                // separated by "|". If the local host name cannot be resolved, "???" is logged
                // instead and the exception is printed to standard output.
                loAddress = InetAddress.getLocalHost();
                ca_oRefJNIInterface.m_WriteUCLogMessage( ca_oRefJNIInterface.m_GetUCMsgString(33103, "24.4.1+" + "build.1750080835938" + "|" + loAddress.getHostName()));
            }
            catch (UnknownHostException oUnknownHostException)
            {
                ca_oRefJNIInterface.m_WriteUCLogMessage( ca_oRefJNIInterface.m_GetUCMsgString(33103, "24.4.1+" + "build.1750080835938" + "|" + "???"));
                System.out.println(oUnknownHostException);
            }
            
        }

        // The client number, the OS user name and the Windows domain feed both the batch run and
        // the single-logon check below.
        int liClient = loBatchModeSettings.m_GetClient();
        String sUserName = System.getProperty("user.name");
        // The same domain value goes into the static field and into sDepName. Only sDepName is
        // later cleared when domain logon is off.
        String sDepName = ntDomain = getNTDomain();

        // set the look and feel 
        cf_SetLookAndFeel("com.uc4.plaf.synthetica.LookAndFeel");
        
        // Batch mode never reaches the window. It passes the argument count plus one, the joined
        // arguments, a fixed program name, the working directory, the user and the domain to the
        // native run. A zero result exits with code 0, anything else with 1.
        if (loBatchModeSettings.m_GetBatchMode()) // Batch Mode
        {
            String ProgPath = System.getProperty("user.dir");
            if (ca_oRefJNIInterface.m_CheckParametersAndRun(args.length + 1, sCommandLine, "ucybdbrre",ProgPath, sUserName, ntDomain) != 0)
            {
                ca_oRefSingleton.m_CloseAndExit(1);
            }
            else
            {
                ca_oRefSingleton.m_CloseAndExit(0);
            }
        }

        // Numbers the components under the content pane through cf_SetControlNames, starting from
        // 0.
        cf_SetControlNames(getContentPane(), 0);
        if(ca_oRefSingleton != null) ca_oRefSingleton.m_InitReorgSettings();
        
        // Without domain logon the domain is blanked, so the single-logon check gets an empty
        // domain.
        if(!loBatchModeSettings.m_GetDomainLogon())
        {
            sDepName = "";
        }
        
        // Without single logon the logon dialog is always shown. With single logon the OS user is
        // checked for the client, and the main window opens directly if the check passes;
        // otherwise the dialog is shown.
        if(!loBatchModeSettings.m_GetSingleLogon())
        {
            cf_ShowLoginDlg();
        }
        else
        {
            if(ca_oRefJNIInterface.m_CheckLogonSettings(liClient, sUserName , sDepName, "", true))
            {
                m_ShowWindow(liClient);    
            }
            else
            {
                //parameter are not OK
               cf_ShowLoginDlg();
            }
            
        }
        
    }
    
    /**
     * Puts the license info arrays and keys for the look-and-feel library and its add-ons into
     * UIManager under their expected keys. It must run before cf_SetLookAndFeel installs that look
     * and feel.
     */
    private static void licence() {
        String [] lsLicenseInfo = new String[6];
        lsLicenseInfo[0] = "Licensee=Example Licensee Company";
        lsLicenseInfo[1] = "LicenseRegistrationNumber=<REGISTRATION-NUMBER>";
        lsLicenseInfo[2] = "Product=Synthetica";
        lsLicenseInfo[3] = "LicenseType=Enterprise Site License";
        lsLicenseInfo[4] = "ExpireDate=--.--.----";
        lsLicenseInfo[5] = "MaxVersion=2.31.999";
        UIManager.put("Synthetica.license.info", lsLicenseInfo);
        UIManager.put("Synthetica.license.key", "<SYNTHETICA-LICENSE-KEY>");
        String [] lsAddonsLicenseInfo = new String[6];
        lsAddonsLicenseInfo[0] = "Licensee=Example Licensee Company";
        lsAddonsLicenseInfo[1] = "LicenseRegistrationNumber=<REGISTRATION-NUMBER>";
        lsAddonsLicenseInfo[2] = "Product=SyntheticaAddons";
        lsAddonsLicenseInfo[3] = "LicenseType=Enterprise Site License";
        lsAddonsLicenseInfo[4] = "ExpireDate=--.--.----";
        lsAddonsLicenseInfo[5] = "MaxVersion=1.12.999";
        UIManager.put("SyntheticaAddons.license.info", lsAddonsLicenseInfo);
        UIManager.put("SyntheticaAddons.license.key", "<SYNTHETICA-ADDONS-LICENSE-KEY>");
    }
    
    /**
     * Opens the main window for a client, either from the constructor's single-logon path or from
     * outside this class. It builds the frame and adds this frame as key listener to every
     * component. It then clears the dirty flag, so freshly loaded settings count as saved. It
     * returns true even when the frame build fails; that failure is only traced as 32007.
     */
    public boolean m_ShowWindow(int clientNumber)
    {
        if(ca_oRefSingleton != null) ca_oRefSingleton.m_InitReorgSettings();

        // UI initialisieren
        if (!cf_InitMainFrame(clientNumber))
        {
            ca_oErrorManager.m_TraceError("UCYJDBReorg", 32007, null);
        }
        
        // Runs after cf_InitMainFrame so that the components it creates exist and receive the
        // listener.
        cf_RegisterComponentsKeyListener(getContentPane());
        
        ca_oRefSingleton.m_SetDirtyFlag(false);
        
        return true;
    }

    public void keyTyped(KeyEvent e)
    {

    }

    public void keyPressed(KeyEvent e)
    {

    }

    public void keyReleased(KeyEvent e)
    {

    }
    
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_CreateComponents
    //
    // Desc: Init: all Components of the Panel
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean cf_CreateComponents()
    {
        // Lays out the content pane as a four-row grid: banner in row 0, table in row 1, buttons
        // in row 2, and status line with progress bar in row 3. It depends on cf_InitJTable having
        // run first and always returns true.
        JLabel lblleft = null;
        JLabel lblright = null;
        
        URL resourceURL = null;
        

        ca_oJTxtInfoBar = new JTextField();

        ca_oJBtnForecast = new JButton();

        ca_oJBtnReorg = new JButton();

        ca_oJBtnResetFlags = new JButton();
        
        // Wraps the table reference as it is now. A table created later would not appear in this
        // scroll pane.
        ca_oJScrollPane = new JScrollPane(ca_oJTableArchive);

        ca_oJPanelCI = new JPanel();

        ca_oJPanelButtons = new JPanel();

        getContentPane().setLayout(new GridBagLayout());
        
        // A horizontal gap of -2 makes the banner's side images overlap the centre image by two
        // pixels on each side.
        ca_oJPanelCI.setLayout(new BorderLayout(-2,0));
        
        lblleft = new JLabel();
        
        resourceURL = UCYJDBReorg.class.getResource("Images/left.gif");
        
        lblleft.setIcon(new ImageIcon(resourceURL));
        
        ca_oJPanelCI.add(lblleft, BorderLayout.WEST);
        
        //logo... strech it...
        JLabel lblcenter = new JLabel(){
            // The centre label paints only this field. The getIcon override returns it no matter
            // what setIcon was given.
            private ImageIcon img = new ImageIcon(UCYJDBReorg.class.getResource("Images/center.gif"));
            
            @Override
            public Icon getIcon(){
               return img;
            }
            
            // Every resize rescales the held image to the label's new width, keeping its height.
            // Each call scales the current image rather than the file.
            @Override
            public void setBounds(int x, int y, int width, int height){
               super.setBounds(x, y, width, height);
               img = new ImageIcon(img.getImage().getScaledInstance(width, img.getIconHeight(), Image.SCALE_FAST));
            }
        };
        resourceURL = UCYJDBReorg.class.getResource("Images/center.gif");
        lblcenter.setIcon(new ImageIcon(resourceURL));
        
        ca_oJPanelCI.add(lblcenter, BorderLayout.CENTER);
        
        lblright = new JLabel();
        
        resourceURL = UCYJDBReorg.class.getResource("Images/right.gif");
        
        lblright.setIcon(new ImageIcon(resourceURL));
        
        ca_oJPanelCI.add(lblright, BorderLayout.EAST);

        // Row 0: the banner fills horizontally and has no vertical weight, so it keeps its image
        // height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100;
        getContentPane().add(ca_oJPanelCI, gridBagConstraints);
                
        // Row 1: the table gets vertical weight and fills in both directions, with a 30-pixel gap
        // above and 10 pixels on the other sides.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(30, 10, 10, 10);
        gridBagConstraints.weightx = 100;
        gridBagConstraints.weighty = 100;
        ca_oJScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        getContentPane().add(ca_oJScrollPane, gridBagConstraints);
            
        ca_oJPanelButtons.setLayout(new GridBagLayout());

        ca_oJBtnResetFlags.addActionListener(this);
        
        ca_oJBtnResetFlags.setText(ca_oRefJNIInterface.m_GetUCMsgString(32181));
        
        // The three buttons share one row with equal horizontal weight and horizontal fill, so
        // each gets an equal share of the extra width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100;
        ca_oJPanelButtons.add(ca_oJBtnResetFlags, gridBagConstraints);
        
        ca_oJBtnForecast.addActionListener(this);
        
        ca_oJBtnForecast.setText(ca_oRefJNIInterface.m_GetUCMsgString(32018));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 100;
        ca_oJPanelButtons.add(ca_oJBtnForecast, gridBagConstraints);
        
        ca_oJBtnReorg.setText(ca_oRefJNIInterface.m_GetUCMsgString(32051));
        ca_oJBtnReorg.addActionListener(this);
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100;
        ca_oJPanelButtons.add(ca_oJBtnReorg, gridBagConstraints);
        
        // Reuses the reorg button's constraints object for the button panel, keeping its zero
        // insets and EAST anchor. GridBagLayout copies constraints when a component is added, so
        // these changes do not move the button.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100;
        gridBagConstraints.weighty = 0;
        getContentPane().add(ca_oJPanelButtons, gridBagConstraints);

        JPanel loPanel = new JPanel();
        
        loPanel.setLayout(new GridBagLayout());
        
        ca_oJTxtInfoBar.setBackground(SystemColor.control);
        
        // The native side gets the info bar here and the progress bar further down.
        ca_oRefJNIInterface.m_SetInfoBar(ca_oJTxtInfoBar);
        
        ca_oJTxtInfoBar.setEditable(false);
        
        ca_oJTxtInfoBar.setBorder(BorderFactory.createEmptyBorder());
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The info bar sits at column 0, row 1 of the status panel and spans two columns, with
        // 5-pixel side insets.
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 100;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        
        loPanel.add(ca_oJTxtInfoBar, gridBagConstraints);
        
        loPanel.setBackground(new Color(238,238,238));
        
        // The info bar takes the status panel's fixed grey, replacing the system colour set
        // earlier.
        ca_oJTxtInfoBar.setBackground(loPanel.getBackground());

        ca_oJProgressBar = new JProgressBar();
        
        ca_oRefJNIInterface.m_SetProgressBar(ca_oJProgressBar);
        
        // The progress bar sits at column 2 and spans rows 0 and 1 of the status panel, with 80
        // pixels of extra width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.weighty = 100;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;

        ca_oJProgressBar.setStringPainted(true);
        // With string painting on, a non-null string is drawn instead of the percentage, so a
        // single space shows an empty bar label.
        ca_oJProgressBar.setString(" ");
        
        loPanel.add(ca_oJProgressBar, gridBagConstraints);

        // Row 3 has the same vertical weight as the table row, so extra height is split between
        // the status panel and the table.
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 100;
        gridBagConstraints.weighty = 100;
        
        getContentPane().add(loPanel, gridBagConstraints);

        return true;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_UpdateReorgCriteria
    //
    // Desc: Update the table model with the actual data read from DB
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public void cf_UpdateReorgCriteria(boolean bRePaint)
    {
        // Fills columns 2 and 3 of every row and then sets each row's active look from its
        // category flag. For column 3, the native side turns the days setting into a cutoff
        // timestamp. For column 2, it supplies the current count. This runs when the table is
        // built and again after options, reset, reorg and settings actions.
        DateFormat loDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        NumberFormat lnf = NumberFormat.getNumberInstance();
        // Timestamps from the native side are parsed as yyyy.MM.dd and shown again in the locale's
        // short date format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date loDateNow = new Date();

        String lsSubString = ""; // substring for final message
        String lsMsgLibRetString = ""; // string for gettin data from
        // mgslib
        int liMsgReadDays = ca_oRefSingleton.m_GetSettingsMessage().m_GetReadDaysToReorg();
        int liMsgUnReadDays = ca_oRefSingleton.m_GetSettingsMessage().m_GetUnreadDaysToReorg();
        int liStatisticDays = ca_oRefSingleton.m_GetSettingsStatistics().m_GetDaysToReorg();
        int liReportDays = ca_oRefSingleton.m_GetSettingsReport().m_GetDaysToReorg();
        int liVCsDays = ca_oRefSingleton.m_GetSettingsVC().m_GetDaysToReorg();
        int liObjAuditDays = ca_oRefSingleton.m_GetSettingsObjAudit().m_GetDaysToReorg();
        long lAHCount = 0;
        long lRHCount = 0;
        long lMeldCount = 0;
        long lVCCount = 0;
        long lVOACount = 0;
        String lsKeepLast = "";

        // Row indexes of the categories. They must match the row order built in cf_InitJTable and
        // the cases in mouseReleased and the activate switches.
        final int cliRowMessage = 0;
        final int cliRowStatistics = 1;
        final int cliRowReports = 2;
        final int cliRowVCs = 3;
        final int cliRowObjAuditTrails = 4;

        boolean lbFlagForReorg = false;

        /* -- CRITERIA MESSAGES -- */
        String sTimeStamp = ca_oRefJNIInterface.m_FillTimeStamp(String.valueOf(liMsgReadDays));

        // Each message argument is the day count, a "|" and the formatted cutoff date. For 30 days
        // that is "30|" followed by the short date. When the timestamp does not parse, a single
        // space is passed instead.
        try
        {
            // get the MessageReadDays
            loDateNow = dateFormat.parse(sTimeStamp);
            lsSubString = String.valueOf(liMsgReadDays);
            lsSubString += "|" + loDateFormat.format(loDateNow);
            // The messages row joins two texts, read days (32128) and unread days (32129),
            // separated by a space.
            lsMsgLibRetString += ca_oRefJNIInterface.m_GetUCMsgString(32128, lsSubString) + " ";

        }
        catch (ParseException e)
        {
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32128, " ");
        }

        sTimeStamp = ca_oRefJNIInterface.m_FillTimeStamp(String.valueOf(liMsgUnReadDays));
        try
        {
            // get the MessageUnReadDays
            loDateNow = dateFormat.parse(sTimeStamp);
            lsSubString = String.valueOf(liMsgUnReadDays);
            lsSubString += "|" + loDateFormat.format(loDateNow);
            lsMsgLibRetString += ca_oRefJNIInterface.m_GetUCMsgString(32129, lsSubString);

        }
        catch (ParseException e)
        {
            lsMsgLibRetString += ca_oRefJNIInterface.m_GetUCMsgString(32129, " ");
        }

        ca_oColumnItems[cliRowMessage][3] = lsMsgLibRetString;

        // aktueller Wert der Nachrichten, die gelöscht werden könnten
        lMeldCount = ca_oRefJNIInterface.m_GetActMeldCount();
        // A count of -1 is shown as "?". Any other count is formatted with locale digit grouping,
        // so 12345 becomes "12,345" in US English.
        if (lMeldCount == -1L)
        {
            ca_oColumnItems[cliRowMessage][2] = "?";
        }
        else
        {
            ca_oColumnItems[cliRowMessage][2] = lnf.format(lMeldCount);    
        }
        
        /* -- CRITERIA STATISTICS -- */
        sTimeStamp = ca_oRefJNIInterface.m_FillTimeStamp(String.valueOf(liStatisticDays));

        try
        {
            // get the Statistic Days
            loDateNow = dateFormat.parse(sTimeStamp);
            lsSubString = String.valueOf(liStatisticDays);
            lsSubString += "|" + loDateFormat.format(loDateNow);
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, lsSubString);
        }
        catch (ParseException e)
        {
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, " ");
        }

        lsKeepLast = "";
        // When last-object keeping is on, a suffix is added: message 32150, the keeping count,
        // then a message for the category. Statistics uses 32145, reports 32146 and version
        // control 32210.
        if (ca_oRefSingleton.m_GetSettingsStatistics().m_GetLastObjectKeeping())
        {
            lsKeepLast += " " + ca_oRefJNIInterface.m_GetUCMsgString(32150, "") + " " + ca_oRefSingleton.m_GetSettingsStatistics().m_GetKeepingCount() + " "
                    + ca_oRefJNIInterface.m_GetUCMsgString(32145, "");
        }
        ca_oColumnItems[cliRowStatistics][3] = lsMsgLibRetString + lsKeepLast;
        
        // aktueller Wert der Statistiksätze, die gelöscht werden
        lAHCount = ca_oRefJNIInterface.m_GetActAHCount();
        if (lAHCount == -1L)
        {
            ca_oColumnItems[cliRowStatistics][2] = "?";
        }
        else
        {
            ca_oColumnItems[cliRowStatistics][2] = lnf.format(lAHCount);  
        }

        /* -- CRITERIA REPORTS -- */
        sTimeStamp = ca_oRefJNIInterface.m_FillTimeStamp(String.valueOf(liReportDays));

        try
        {
            // get the Report Days
            loDateNow = dateFormat.parse(sTimeStamp);
            lsSubString = String.valueOf(liReportDays);
            lsSubString += "|" + loDateFormat.format(loDateNow);
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, lsSubString);
        }
        catch (ParseException e)
        {
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, " ");
        }

        lsKeepLast = "";
        if (ca_oRefSingleton.m_GetSettingsReport().m_GetLastObjectKeeping())
        {
            lsKeepLast += " " + ca_oRefJNIInterface.m_GetUCMsgString(32150, "") + " " + ca_oRefSingleton.m_GetSettingsReport().m_GetKeepingCount() + " "
                    + ca_oRefJNIInterface.m_GetUCMsgString(32146, "");
        }
        ca_oColumnItems[cliRowReports][3] = lsMsgLibRetString + lsKeepLast;
        
        // aktueller Wert der Berichte, die gelöscht werden
        lRHCount = ca_oRefJNIInterface.m_GetActRHCount();
        if (lRHCount == -1L)
        {
            ca_oColumnItems[cliRowReports][2] = "?";
        }
        else
        {
            ca_oColumnItems[cliRowReports][2] = lnf.format(lRHCount);    
        }

        /* -- CRITERIA VERSION CONTROL -- */
        sTimeStamp = ca_oRefJNIInterface.m_FillTimeStamp(String.valueOf(liVCsDays));

        try
        {
            // get the VC Days
            loDateNow = dateFormat.parse(sTimeStamp);
            lsSubString = String.valueOf(liVCsDays);
            lsSubString += "|" + loDateFormat.format(loDateNow);
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, lsSubString);
        }
        catch (ParseException e)
        {
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, " ");
        }

        lsKeepLast = "";
        if (ca_oRefSingleton.m_GetSettingsVC().m_GetLastObjectKeeping())
        {
            lsKeepLast += " " + ca_oRefJNIInterface.m_GetUCMsgString(32150, "") + " " + ca_oRefSingleton.m_GetSettingsVC().m_GetKeepingCount() + " "
                    + ca_oRefJNIInterface.m_GetUCMsgString(32210, "");
        }
        ca_oColumnItems[cliRowVCs][3] = lsMsgLibRetString + lsKeepLast;
        
        // aktueller Wert der Versionen, die gelöscht werden
        lVCCount = ca_oRefJNIInterface.m_GetActVCCount();
        if (lVCCount == -1L)
        {
            ca_oColumnItems[cliRowVCs][2] = "?";
        }
        else
        {
            ca_oColumnItems[cliRowVCs][2] = lnf.format(lVCCount);    
        }

        /* -- CRITERIA OBJECT AUDIT TRAIL -- */
        sTimeStamp = ca_oRefJNIInterface.m_FillTimeStamp(String.valueOf(liObjAuditDays));

        try
        {
            // get the Obj. Actual Days
            loDateNow = dateFormat.parse(sTimeStamp);
            lsSubString = String.valueOf(liObjAuditDays);
            lsSubString += "|" + loDateFormat.format(loDateNow);
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, lsSubString);
        }
        catch (ParseException e)
        {
            lsMsgLibRetString = ca_oRefJNIInterface.m_GetUCMsgString(32130, " ");
        }

        ca_oColumnItems[cliRowObjAuditTrails][3] = lsMsgLibRetString;
        
        // aktueller Wert der Audit-Einträge, die gelöscht werden
        lVOACount = ca_oRefJNIInterface.m_GetActObjAuditCount();
        if (lVOACount == -1L)
        {
            ca_oColumnItems[cliRowObjAuditTrails][2] = "?";
        }
        else
        {
            ca_oColumnItems[cliRowObjAuditTrails][2] = lnf.format(ca_oRefJNIInterface.m_GetActObjAuditCount()); 
        }
        
        
        // init enable flag for each row
        lbFlagForReorg = ca_oRefSingleton.m_GetSettingsMessage().m_GetReorgMessageFlag();
        // Each row's active look follows its category flag from the settings, overriding any look
        // set earlier through the popup menu.
        ca_oCellRenderer.m_SetEnableRow(lbFlagForReorg, cliRowMessage);

        lbFlagForReorg = ca_oRefSingleton.m_GetSettingsStatistics().m_GetReorgStatisticFlag();
        ca_oCellRenderer.m_SetEnableRow(lbFlagForReorg, cliRowStatistics);

        lbFlagForReorg = ca_oRefSingleton.m_GetSettingsReport().m_GetReorgReportFlag();
        ca_oCellRenderer.m_SetEnableRow(lbFlagForReorg, cliRowReports);

        lbFlagForReorg = ca_oRefSingleton.m_GetSettingsVC().m_GetReorgVCFlag();
        ca_oCellRenderer.m_SetEnableRow(lbFlagForReorg, cliRowVCs);

        lbFlagForReorg = ca_oRefSingleton.m_GetSettingsObjAudit().m_GetReorgObjAuditFlag();
        ca_oCellRenderer.m_SetEnableRow(lbFlagForReorg, cliRowObjAuditTrails);

        // When bRePaint is false the cells are updated but not redrawn until the next repaint.
        if(bRePaint) ca_oJTableArchive.repaint();
    } // cf_UpdateReorgCriteria


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_ParseReorgDate
    //
    // Desc: Parse the Reorg date and returns a reader friendly format
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public String cf_ParseReorgDate(String sDate)
    {
        // Turns an eight-character yyyyMMdd string into the locale's short date. An empty string
        // gives "???", and any other length is returned unchanged. Eight characters that are not
        // all digits make Integer.parseInt throw NumberFormatException, which this method does not
        // catch.
        String sRetVal = "";
        
        //Tage wir der letzte Reorg...
        DateFormat loDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        if (sDate.length() == 0)// noch nicht ausgeführt
        {
            sRetVal = "???";
        }
        else if (sDate.length() != 8)// Fehler bei der Datenbankabfrage
        {
            sRetVal = sDate;
        }
        else
        {
            int liYear = Integer.parseInt(sDate.substring(0, 4));
            int liMonth = Integer.parseInt(sDate.substring(4, 6));
            // java.util.Date months start at 0, so month digits "03" become 2.
            liMonth--;
            int liDay = Integer.parseInt(sDate.substring(6, 8));
            
            
            // Date(int, int, int) expects the year minus 1900
            Date loDateNow = new Date(liYear - 1900,liMonth, liDay);
            sRetVal = loDateFormat.format(loDateNow);
        }

        return sRetVal;
    } // cf_ParseReorgDate


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_InitJTable
    //
    // Desc: Setting up Table
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public boolean cf_InitJTable()
    {
        //#region Object declaration
        DefaultTableModel loDTMArchive = null;
        // Five categories by five columns.
        Object loColumnItems[][] = new Object[5][5];
        String lsColumnNames[] = new String[5];
        //#endregion
        
        if (ca_oRefSingleton == null)
            return (false);

        // When the singleton or the native interface is missing, the method returns false before
        // any state is touched. The caller only traces this.
        if (ca_oRefJNIInterface == null)
            return (false);

        // One array serves as the member, as the singleton's copy and as the model data, so all
        // later cell updates go to the same place.
        ca_oColumnItems = loColumnItems;
        ca_oRefSingleton.m_SetColumnItems(loColumnItems);

        // Spaltennamen zuweisen
        lsColumnNames[0] = ca_oRefJNIInterface.m_GetUCMsgString(32052);
        // Column headers are message texts 32052 to 32056, in that order.
        lsColumnNames[1] = ca_oRefJNIInterface.m_GetUCMsgString(32053);
        lsColumnNames[2] = ca_oRefJNIInterface.m_GetUCMsgString(32054);
        lsColumnNames[3] = ca_oRefJNIInterface.m_GetUCMsgString(32055);
        lsColumnNames[4] = ca_oRefJNIInterface.m_GetUCMsgString(32056);
        
        // Spalteninhalte zuweisen

        // -- Nachrichten
        // ("Nachrichten")
        loColumnItems[0][0] = ca_oRefJNIInterface.m_GetUCMsgString(32015);
        // ("Letzter Reorg")
        loColumnItems[0][1] = cf_ParseReorgDate(ca_oRefJNIInterface.m_GetLastMessageReorgDate());
        // ("Anzahl")
        loColumnItems[0][4] = "?";

        // -- Statistik
        // ("Statistiksätze")
        loColumnItems[1][0] = ca_oRefJNIInterface.m_GetUCMsgString(32057);
        // Every last-reorg date goes through cf_ParseReorgDate, so a category that was never
        // reorganised shows "???".
        loColumnItems[1][1] = cf_ParseReorgDate(ca_oRefJNIInterface.m_GetLastStatisticReorgDate());
        loColumnItems[1][4] = "?";

        // -- Berichte
        // ("Berichte")
        loColumnItems[2][0] = ca_oRefJNIInterface.m_GetUCMsgString(32148);
        loColumnItems[2][1] = cf_ParseReorgDate(ca_oRefJNIInterface.m_GetLastReportReorgDate());
        loColumnItems[2][4] = "?";

        // -- Version Control
        // ("Version-Control")
        loColumnItems[3][0] = ca_oRefJNIInterface.m_GetUCMsgString(32197);
        loColumnItems[3][1] = cf_ParseReorgDate(ca_oRefJNIInterface.m_GetLastVCReorgDate());
        loColumnItems[3][4] = "?";

        // -- Ojekt Audit Trail
        // ("Objekt Audit Trail")
        loColumnItems[4][0] = ca_oRefJNIInterface.m_GetUCMsgString(32216);
        loColumnItems[4][1] = cf_ParseReorgDate(ca_oRefJNIInterface.m_GetLastObjAuditReorgDate());
        loColumnItems[4][4] = "?";

        // A DefaultTableModel built from the array and the names is wrapped in CTableModel, which
        // also receives the same array and names.
        loDTMArchive = new DefaultTableModel(loColumnItems, lsColumnNames);
        
        ca_oJTableArchive = new JTable(new CTableModel(loDTMArchive, loColumnItems, lsColumnNames));
         
        // With auto-resize off, the preferred widths below apply as given. They add up to 820
        // pixels (150+100+100+370+100), wider than the 800-pixel frame, so the scroll pane shows a
        // horizontal bar.
        ca_oJTableArchive.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        TableColumnModel colmodel = ca_oJTableArchive.getColumnModel();
        colmodel.getColumn(0).setPreferredWidth(150);
        colmodel.getColumn(1).setPreferredWidth(100);
        colmodel.getColumn(2).setPreferredWidth(100);
        colmodel.getColumn(3).setPreferredWidth(370);
        colmodel.getColumn(4).setPreferredWidth(100);
        // The renderer is shared with the singleton before it is installed.
        ca_oCellRenderer = new CUserCellRenderer();
        ca_oRefSingleton.m_SetCellRenderer(ca_oCellRenderer);
        // Registering for Object.class makes this renderer paint every column. m_SetEnableRow on
        // it is what greys or enables a whole row.
        ca_oJTableArchive.setDefaultRenderer(Object.class, ca_oCellRenderer);

        // Single selection keeps exactly one row meaningful for the popup and the double-click
        // actions.
        ca_oJTableArchive.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        
        // This frame handles double-clicks and right-button releases on the table.
        ca_oJTableArchive.addMouseListener(this);
        // Fills counts and criteria before the table is placed in the window.
        cf_UpdateReorgCriteria(true);
        
        return true;
    } // cf_InitJTable


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: mouseClicked
    //
    // Desc: Event-Listener for mouse-click
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public void mouseClicked(MouseEvent e)
    {
        // The reorg button's enabled state works as the busy signal: cf_EnableButtons turns it off
        // while an action runs, and clicks are then ignored.
        if (!ca_oJBtnReorg.isEnabled())
        {
            return;
        }

        // A double or faster click on a selected row opens the options dialog, with the row index
        // passed as the tab index.
        if (e.getClickCount() >= 2)
        {
            if (ca_oJTableArchive.getSelectedRow() >= 0)
            {
                this.cf_ShowOptionDialog(ca_oJTableArchive.getSelectedRow());
            }
        }

    } // mouseClicked


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: mousePressed
    //
    // Desc: Event-Listener for mouse pressed
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public void mousePressed(MouseEvent e){/* nothing to do */}

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: mouseReleased
    //
    // Desc: Event-Listener for mouse released with context-menu-proposal
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public void mouseReleased(MouseEvent e)
    {
        // Every button release first selects the row under the pointer, so a right-click acts on
        // that row.
        int liRow = ca_oJTableArchive.rowAtPoint(new Point(e.getX(), e.getY()));
        
        ca_oJTableArchive.changeSelection(liRow, 0, false, false);
        
        // The popup opens only when the modifiers are exactly the right-button mask, so a
        // right-click with Shift or Ctrl held shows nothing.
        if (e.getModifiers() == InputEvent.BUTTON3_MASK)
        {
            // Activate and Deactivate are enabled opposite to each other, following the row's
            // current category flag, so only the change that makes sense is offered.
            if (ca_oJTableArchive.getSelectedRow() == 0)
            {
                boolean lbMessageFlag = ca_oRefSingleton.m_GetSettingsMessage().m_GetReorgMessageFlag();
                
                // deactivate only possible if active
                ca_oMenuItemDeActivate.setEnabled(lbMessageFlag);
                
                // activate only possible if inactive
                ca_oMenuItemActivate.setEnabled(!lbMessageFlag);
                    
            }
            if (ca_oJTableArchive.getSelectedRow() == 1)
            {
                boolean lbStatisticFlag = ca_oRefSingleton.m_GetSettingsStatistics().m_GetReorgStatisticFlag();
                
                // deactivate only possible if active
                ca_oMenuItemDeActivate.setEnabled(lbStatisticFlag);
                
                // activate only possible if inactive
                ca_oMenuItemActivate.setEnabled(!lbStatisticFlag);
            }
            if (ca_oJTableArchive.getSelectedRow() == 2)
            {
                boolean lbReorgFlag = ca_oRefSingleton.m_GetSettingsReport().m_GetReorgReportFlag();
                
                // deactivate only possible if active
                ca_oMenuItemDeActivate.setEnabled(lbReorgFlag);
                
                // activate only possible if inactive
                ca_oMenuItemActivate.setEnabled(!lbReorgFlag);
            }
            if (ca_oJTableArchive.getSelectedRow() == 3)
            {
                boolean lbVCFlag = ca_oRefSingleton.m_GetSettingsVC().m_GetReorgVCFlag();
                
                // deactivate only possible if active
                ca_oMenuItemDeActivate.setEnabled(lbVCFlag);
                
                // activate only possible if inactive
                ca_oMenuItemActivate.setEnabled(!lbVCFlag);
            }
            if (ca_oJTableArchive.getSelectedRow() == 4)
            {
                boolean lbObjAuditFlag = ca_oRefSingleton.m_GetSettingsObjAudit().m_GetReorgObjAuditFlag();
                
                // deactivate only possible if active
                ca_oMenuItemDeActivate.setEnabled(lbObjAuditFlag);
                
                // activate only possible if inactive
                ca_oMenuItemActivate.setEnabled(!lbObjAuditFlag);
            }
            
            // The popup opens at the pointer, relative to the component that received the event.
            ca_oPopupMenu.show(e.getComponent(), e.getX(), e.getY());
            
        }
    }// mouseReleased


    public void mouseEntered(MouseEvent e)
    {

    }

    public void mouseExited(MouseEvent e)
    {

    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_ShowOptionDialog
    //
    // Desc: Settings Menu (selected tab index by list selection or context menu)
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean cf_ShowOptionDialog(int iTabIndex)
    {
        // The wait cursor stays on while the options dialog is built at the given tab. The frame
        // is then brought back to front, the table is refreshed from the settings and the default
        // cursor returns. The method always returns true.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        new CDlgOptions(this, iTabIndex);
        this.toFront();
        cf_UpdateReorgCriteria(true);
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        return true;
    } // cf_ShowOptionDialog


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_CreatePopupMenu
    //
    // Desc: Setting up Popup-Menu
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean cf_CreatePopupMenu()
    {
        // All three popup items report to this frame's actionPerformed.
        String lsMsgString = "";

        // a popupmenu
        ca_oPopupMenu = new JPopupMenu();

        // activate the selected row for the reorganisation
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32058);
        ca_oMenuItemActivate = new JMenuItem(lsMsgString);
        ca_oMenuItemActivate.addActionListener(this);
        // add the item to the menu
        ca_oPopupMenu.add(ca_oMenuItemActivate);


        // deactivate the selected row for the reorganisation
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32059);
        ca_oMenuItemDeActivate = new JMenuItem(lsMsgString);
        ca_oMenuItemDeActivate.addActionListener(this);
        ca_oPopupMenu.add(ca_oMenuItemDeActivate);
        
        // A separator divides the activate and deactivate pair from the settings item.
        ca_oPopupMenu.addSeparator();

        // show the settings dialog
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32060);
        ca_oMenuItemSettings = new JMenuItem(lsMsgString);
        ca_oMenuItemSettings.addActionListener(this);
        ca_oPopupMenu.add(ca_oMenuItemSettings);

        return true;
    } // cf_CreatePopupMenu


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_InitMainFrame
    //
    // Desc: Setting up main window (the main frame)
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean cf_InitMainFrame(int clientNumber)
    {
        // get the screen size for center the frame on the screen
        Dimension loScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Holds the window bounds saved in the singleton, or null when none were saved.
        Rectangle loSavedMainFrameRect = null;

        // The title is built from message 32000, the fixed version string in brackets, message
        // 28043 and the client number. The database info is appended further down.
        setTitle(ca_oRefJNIInterface.m_GetUCMsgString(32000) + " " + "(" + "24.4.1+" + "build.1750080835938" + ") - " + ca_oRefJNIInterface.m_GetUCMsgString(28043) + ": "+ clientNumber);
        
        // Build order matters: menus, popup, table, then components, because cf_CreateComponents
        // wraps the table that already exists. Each failure is only traced, and the build
        // continues.
        if (!cf_CreateMenues())
            ca_oErrorManager.m_TraceError("cf_InitControls", 32032, null);

        if (!cf_CreatePopupMenu())
            ca_oErrorManager.m_TraceError("cf_CreatePopupMenu", 32032, null);

        // Jetzt wird die JTable erzeugt
        if (!cf_InitJTable())
            ca_oErrorManager.m_TraceError("cf_InitJTable", 32008, null);

        
        if (!cf_CreateComponents())
            ca_oErrorManager.m_TraceError("cf_InitControls", 32008, null);

        // get the saved frame rectangle
        loSavedMainFrameRect = ca_oRefSingleton.m_GetMainFrameRect();

        // if we have a rectangle saved, get the rectangle and
        // set position
        if (loSavedMainFrameRect != null)
            setBounds(loSavedMainFrameRect);

        // add WindowHandler
        addWindowListener(ca_oWindowHandler);

        // The fixed 800x600 size and centred position are set after any saved bounds, so they take
        // effect. On a 1920x1080 screen the frame lands at (560, 240).
        setSize(new Dimension(800, 600));
        setLocation((loScreenSize.width - 800) / 2, (loScreenSize.height - 600) / 2);

        // add the DB info to the title string
        setTitle( this.getTitle() + " (" + ca_oRefJNIInterface.m_GetDBInfo() + ")");

        // Closing the window does nothing by itself. The window handler routes it to
        // cf_CloseAndExit, whose CANCEL keeps the window open.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        // In an interactive run the logon dialog that led here is disposed and cleared once the
        // frame is built, just before the frame is shown.
        if(!ca_oRefSingleton.m_GetBatchModeSettings().m_GetBatchMode() && loLogonDialog != null)
        {
            loLogonDialog.dispose();
            loLogonDialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            loLogonDialog = null;
        }
        
        // Once the frame is visible it keeps the program running after the constructor returns.
        this.setVisible(true);
        
        return true;
    } // cf_InitMainFrame


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_CreateMenues
    //
    // Desc: Setting up Menu
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean cf_CreateMenues()
    {
        //#region Object Declaration
        
        JMenuBar loBaseMenuBar = new JMenuBar();
        // File holds forecast, reorg, reset, a separator and exit. Settings holds options and
        // save, and Help holds help and about.
        JMenu loFileMenu = new JMenu();
        JMenu loSettingsMenu = new JMenu();
        // The Help menu and the Help item both use message 32062.
        JMenu loHelpMenu = new JMenu(ca_oRefJNIInterface.m_GetUCMsgString(32062));
       
        //#endregion
        
        String lsMsgString = "";
        ImageIcon loImage = null;

        // ("Datei")
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32063);
        loFileMenu.setText(lsMsgString);

        // ("Einstellungen")
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32060);
        loSettingsMenu.setText(lsMsgString);
        
        // Icons are loaded as resources relative to this class's package.
        URL resourceURL = UCYJDBReorg.class.getResource("Images/forecast.png");

        // File - Forecast
        ca_oFileForecast = new JMenuItem(ca_oRefJNIInterface.m_GetUCMsgString(32018), new ImageIcon(resourceURL));

        ca_oFileForecast.addActionListener(this);
        loFileMenu.add(ca_oFileForecast);

        // File - Reorg
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32051);
        
        resourceURL = UCYJDBReorg.class.getResource("Images/DBReorg.png");
        
        ca_oFileReorgMenuItem = new JMenuItem(lsMsgString, new ImageIcon(resourceURL));
        
        ca_oFileReorgMenuItem.addActionListener(this);
        loFileMenu.add(ca_oFileReorgMenuItem);
        
        // File - ResetFlags
        resourceURL = UCYJDBReorg.class.getResource("Images/undo.png");
        
        // The reset and save items fall back to text-only when their icon resource is not found.
        if(resourceURL  == null)
        {
            ca_oFileReset = new JMenuItem(ca_oRefJNIInterface.m_GetUCMsgString(32181));
        }
        else
        {
            ca_oFileReset = new JMenuItem(ca_oRefJNIInterface.m_GetUCMsgString(32181), new ImageIcon(resourceURL));    
        }
        
        ca_oFileReset.addActionListener(this);
        loFileMenu.add(ca_oFileReset);

        loFileMenu.addSeparator();
        
        // File - Exit
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32064);
        ca_oFileExitMenuItem = new JMenuItem(lsMsgString);
        // Alt+F4 on this item goes through the same exit path as the window's close button,
        // including the save prompt.
        ca_oFileExitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        ca_oFileExitMenuItem.addActionListener(this);
        loFileMenu.add(ca_oFileExitMenuItem);

        // Settings - Options
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32060);
        
        resourceURL = UCYJDBReorg.class.getResource("Images/options.png");

        ca_oSettingsOptionsMenuItem = new JMenuItem(lsMsgString, new ImageIcon (resourceURL));

        ca_oSettingsOptionsMenuItem.addActionListener(this);
        loSettingsMenu.add(ca_oSettingsOptionsMenuItem);

        // Settings - Save
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32220);
        
        resourceURL = UCYJDBReorg.class.getResource("Images/save.png");
        
        if(resourceURL == null)
        {
            ca_oSettingsSave = new JMenuItem(lsMsgString);
        }
        else
        {
            ca_oSettingsSave = new JMenuItem(lsMsgString, new ImageIcon (resourceURL));    
        }
        
        ca_oSettingsSave.addActionListener(this);
        loSettingsMenu.add(ca_oSettingsSave);
        // The singleton holds the save item reference.
        ca_oRefSingleton.m_SetSaveMenuItemRef(ca_oSettingsSave);

        // Help - Help
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32062);
        ca_oHelpMenuItem = new JMenuItem(lsMsgString);
        // F1 with no modifier opens help. Help is not disabled around its own action, but it does
        // nothing while another action is running.
        ca_oHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        ca_oHelpMenuItem.addActionListener(this);
        loHelpMenu.add(ca_oHelpMenuItem);

        // Help - Help About
        lsMsgString = ca_oRefJNIInterface.m_GetUCMsgString(32067);
        ca_oHelpAboutMenuItem = new JMenuItem(lsMsgString);
        ca_oHelpAboutMenuItem.addActionListener(this);
        loHelpMenu.add(ca_oHelpAboutMenuItem);

        // add all menues to mainmenue
        loBaseMenuBar.add(loFileMenu);
        loBaseMenuBar.add(loSettingsMenu);
        loBaseMenuBar.add(loHelpMenu);
        
        // set mainmenue to the frame
        setJMenuBar(loBaseMenuBar);

        return true;
    } // cf_CreateMenues


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_EnableButtons
    //
    // Desc: Enable/Disable Buttons (all)
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public boolean cf_EnableButtons(boolean bEnableButtons)
    {
        // Turns the whole frame and its main controls on or off, showing the wait cursor while
        // they are off. The save item follows the dirty flag instead of the argument. After
        // saving, it is disabled; after an activate or deactivate, it is enabled. Always returns
        // true.
        if(!bEnableButtons)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
        else
        {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }    
        
        // Blocks Help while another action is running.
        ca_bHelpAllowed = bEnableButtons;
        
        setEnabled(bEnableButtons);
        ca_oFileReorgMenuItem.setEnabled(bEnableButtons);
        ca_oFileExitMenuItem.setEnabled(bEnableButtons);
        ca_oSettingsOptionsMenuItem.setEnabled(bEnableButtons); 
        ca_oJBtnReorg.setEnabled(bEnableButtons);
        ca_oJBtnResetFlags.setEnabled(bEnableButtons);
        ca_oJBtnForecast.setEnabled(bEnableButtons);
        
        // The dirty flag is read on every call, so the save item reflects any change that the
        // action just made.
        ca_oSettingsSave.setEnabled(ca_oRefSingleton.m_GetDirtyFlag()); 

        return true;
    } // cf_EnableButtons


    /**
     * Runs one action event on a separate thread, so actionPerformed returns at once and the event
     * dispatch thread is free during long native calls.
     */
    class ActionThread extends Thread
    {
        /**
         * The event this thread handles, set once by the constructor.
         */
        ActionEvent ca_oActionEvent;

        ActionThread(ActionEvent loActionEvent)
        {
            this.ca_oActionEvent = loActionEvent;
        }

        /**
         * Every source except the help item is wrapped in cf_EnableButtons(false) before handling
         * and cf_EnableButtons(true) after.
         */
        public void run()
        {
            // disable the buttons to stop action during running of an action
            if (!ca_oActionEvent.getSource().equals(ca_oHelpMenuItem))
            {
                cf_EnableButtons(false);
            }

            // process action our self
            cf_ActionPerformed(ca_oActionEvent);

            // enable the button after processing the action event
            if (!ca_oActionEvent.getSource().equals(ca_oHelpMenuItem))
            {
                cf_EnableButtons(true);
            }
        }

    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: actionPerformed
    //
    // Desc: Actionlistener (main entry)
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent loActionEvent)
    {
        // Each event starts a new thread. Overlapping actions are prevented only because the first
        // thread disables the controls.
        new ActionThread(loActionEvent).start();
    } // actionPerformed


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_ActionPerformed
    //
    // Desc: Actionhandler
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public void cf_ActionPerformed(ActionEvent loActionEvent)
    {
        // Dispatches by comparing the event source with the stored component references;
        // components compare equal only to themselves. The first match handles the event and
        // returns. An unmatched or null source does nothing.
        Object loActionObject = null;
        CMsgBox loMsgDialog = null;
        String lsMsgBoxRet = null;

        loActionObject = loActionEvent.getSource();

        if (loActionObject != null)
        {
            // The forecast dialog is opened and the frame is brought back to front. The table is
            // not refreshed.
            if (loActionObject.equals(ca_oJBtnForecast) || loActionObject.equals(ca_oFileForecast))
            {
                    new CDlgForecast(this);
                    this.toFront();
                return;
            }
            
            // Event Reset Flags von Btn oder MenuItem
            if (loActionObject.equals(ca_oJBtnResetFlags) || loActionObject.equals(ca_oFileReset))
            {
                // Reset asks Yes or No first. The frame stays always-on-top while the box is shown
                // and is released at the end of this branch.
                loMsgDialog = new CMsgBox(ca_oRefJNIInterface.m_GetUCMsgString(32000), ca_oRefJNIInterface.m_GetUCMsgString(32188),  2 ,this);
                loMsgDialog.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(32166), "YES");
                loMsgDialog.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(32167), "NO");
                
                //set always on top...
                this.setAlwaysOnTop(true);
                
                lsMsgBoxRet = loMsgDialog.m_ViewMsgBox();

                // Only a YES answer resets the flags through the native side. A false result
                // writes message 32182 to the info bar. The table is refreshed and the progress
                // text cleared whatever the answer.
                if (lsMsgBoxRet.endsWith("YES"))
                {

                    //setting the progressbar
                    ca_oJProgressBar.setStringPainted(true);

                    if (!ca_oRefJNIInterface.m_ResetReorgFlags())
                    {
                        // DB-Fehler
                        ca_oJTxtInfoBar.setText(ca_oRefJNIInterface.m_GetUCMsgString(32182));
                    }                    
                }
                
                cf_UpdateReorgCriteria(true);
                ca_oJProgressBar.setStringPainted(true);
                ca_oJProgressBar.setString(" ");
                this.setAlwaysOnTop(false);

                return;
            }
            // Event Reorg
            if (loActionObject.equals(ca_oJBtnReorg) || loActionObject.equals(ca_oFileReorgMenuItem))
            {
                // The reorg runs on this action thread. If it fails, message 32006 goes to the
                // info bar. Either way the progress text is cleared and the table refreshed.
                ca_oJProgressBar.setStringPainted(true);

                if (!ca_oRefJNIInterface.m_DoReorg())
                {
                    ca_oJTxtInfoBar.setText(ca_oRefJNIInterface.m_GetUCMsgString(32006));
                }

                ca_oJProgressBar.setStringPainted(true);
                ca_oJProgressBar.setString(" ");
                cf_UpdateReorgCriteria(true);

                return;
            }
            // Event Beenden
            if (loActionObject.equals(ca_oFileExitMenuItem))
            {
                // If the user picks CANCEL at the save prompt, cf_CloseAndExit returns false and
                // the program keeps running with its controls enabled again.
                cf_CloseAndExit(0);
                return;
            }
            // Event Einstellungen
            if (loActionObject.equals(ca_oSettingsOptionsMenuItem))
            {
                // The options dialog opens at tab 0, and the table is refreshed from the possibly
                // changed settings.
                cf_ShowOptionDialog(0);
                cf_UpdateReorgCriteria(true);

                return;
            }
            if(loActionObject.equals(ca_oSettingsSave))
            {
                // Writes the settings through the native side and clears the dirty flag. When
                // ActionThread then calls cf_EnableButtons(true), the save item is disabled.
                ca_oRefJNIInterface.m_SaveReorgSettings();
                ca_oRefSingleton.m_SetDirtyFlag(false); 
                return;
            }
            // PopupMenue -> Einstellungen"
            if (loActionObject.equals(ca_oMenuItemSettings))
            {
                // Opens the options dialog at the tab matching the selected row, as a double-click
                // does.
                cf_ShowOptionDialog(ca_oJTableArchive.getSelectedRow());
                cf_UpdateReorgCriteria(true);
                return;
            }
            // PopupMenue Es soll berücksichtigt werden"
            if (loActionObject.equals(ca_oMenuItemActivate))
            {

                // The selected row decides which settings category is switched. The back end gets
                // the category's current values with the new flag; Save or the exit prompt writes it.
                switch (ca_oJTableArchive.getSelectedRow())
                {
                case 0:
                    ca_oRefJNIInterface.m_SetMessageTab(true, ca_oRefSingleton.m_GetSettingsMessage().m_GetReadDaysToReorg(), ca_oRefSingleton.m_GetSettingsMessage().m_GetUnreadDaysToReorg());
                    break;
                case 1:
                    ca_oRefJNIInterface.m_SetStatisticTab(true, ca_oRefSingleton.m_GetSettingsStatistics().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsStatistics().m_GetLastObjectKeeping(), ca_oRefSingleton.m_GetSettingsStatistics().m_GetKeepingCount());
                    break;
                case 2:
                    ca_oRefJNIInterface.m_SetReportTab(true, ca_oRefSingleton.m_GetSettingsReport().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsReport().m_GetLastObjectKeeping(), ca_oRefSingleton.m_GetSettingsReport().m_GetKeepingCount());
                    break;
                case 3:
                    ca_oRefJNIInterface.m_SetVersionControlTab(true, ca_oRefSingleton.m_GetSettingsVC().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsVC().m_GetLastObjectKeeping(), ca_oRefSingleton.m_GetSettingsVC().m_GetKeepingCount());
                    break;
                case 4:
                    // The object-audit setter takes no keeping count, unlike the statistics,
                    // report and version-control setters.
                    ca_oRefJNIInterface.m_SetObjAuditTab(true, ca_oRefSingleton.m_GetSettingsObjAudit().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsObjAudit().m_GetLastObjectKeeping());
                    break;
                }
                // The row's look changes at once without a full refresh. The dirty flag enables
                // the save item when the action ends and triggers the save prompt on exit.
                ca_oCellRenderer.m_SetEnableRow(true, ca_oJTableArchive.getSelectedRow());
                ca_oRefSingleton.m_SetDirtyFlag(true);
                return;

            }
            // PopupMenue Es soll nicht berücksichtigt werden"
            if (loActionObject.equals(ca_oMenuItemDeActivate))
            {

                switch (ca_oJTableArchive.getSelectedRow())
                {
                case 0:
                    ca_oRefJNIInterface.m_SetMessageTab(false, ca_oRefSingleton.m_GetSettingsMessage().m_GetReadDaysToReorg(), ca_oRefSingleton.m_GetSettingsMessage().m_GetUnreadDaysToReorg());
                    break;
                case 1:
                    ca_oRefJNIInterface.m_SetStatisticTab(false, ca_oRefSingleton.m_GetSettingsStatistics().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsStatistics().m_GetLastObjectKeeping(), ca_oRefSingleton.m_GetSettingsStatistics().m_GetKeepingCount());
                    break;
                case 2:
                    ca_oRefJNIInterface.m_SetReportTab(false, ca_oRefSingleton.m_GetSettingsReport().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsReport().m_GetLastObjectKeeping(), ca_oRefSingleton.m_GetSettingsReport().m_GetKeepingCount());
                    break;
                case 3:
                    ca_oRefJNIInterface.m_SetVersionControlTab(false, ca_oRefSingleton.m_GetSettingsVC().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsVC().m_GetLastObjectKeeping(), ca_oRefSingleton.m_GetSettingsVC().m_GetKeepingCount());
                    break;
                case 4:
                    ca_oRefJNIInterface.m_SetObjAuditTab(false, ca_oRefSingleton.m_GetSettingsObjAudit().m_GetDaysToReorg(), ca_oRefSingleton.m_GetSettingsObjAudit().m_GetLastObjectKeeping());
                    break;
                }
                // Mirrors the activate branch with the flag set to false.
                ca_oCellRenderer.m_SetEnableRow(false, ca_oJTableArchive.getSelectedRow());
                ca_oRefSingleton.m_SetDirtyFlag(true);
                return;
            }
            // Event Hilfe
            if (loActionObject.equals(ca_oHelpMenuItem))
            {
                // ca_bHelpAllowed is false only while another action is running, because the help
                // event itself does not disable the controls.
                if (ca_bHelpAllowed)
                {
                    CallHtmlHelp.displayHtmlHelp(ca_oRefJNIInterface.m_GetDocuPath(), 15, 3);
                }
                
                return;
            }
            // Event Hilfe - Info
            if (loActionObject.equals(ca_oHelpAboutMenuItem))
            {
                
                //#region Object Declaration
                CDialogAbout loMyAbout = new CDialogAbout(this, ca_oRefJNIInterface.m_GetUCMsgString(32192), ca_oRefJNIInterface.m_GetUCMsgString(33112), ca_oRefJNIInterface.m_GetUCMsgString(33113), ca_oRefJNIInterface.m_GetUCMsgString(60), ca_oRefJNIInterface.m_GetUCMsgString(4005941));
               //#endregion
                
                loMyAbout.m_ViewDialog();
                // Runs after the about dialog's view call, bringing the main frame back to front.
                this.toFront();
                return;
            }
        }
    } // cf_ActionPerformed


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_RegisterComponentsKeyListener
    //
    // Desc: Register KeyListener to Components of Panel
    //
    private boolean cf_RegisterComponentsKeyListener(Container oContainer)
    {
        // Walks the component tree the same way cf_SetControlNames does and adds this frame as key
        // listener at every depth. AWT delivers events once per registration, so a second call
        // would double every key event. Always returns true.
        int liIndex = 0;
        
        for (liIndex = 0; liIndex < oContainer.getComponentCount(); liIndex++)
        {
            if (oContainer.getComponent(liIndex) instanceof Container)
            {
                cf_RegisterComponentsKeyListener((Container) oContainer.getComponent(liIndex));
            }

            oContainer.getComponent(liIndex).addKeyListener(this);
            
        }

        return (true);
    } // cf_RegisterComponentsKeyListener


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_SetLookAndFeel
    //
    // Desc: Setting look and feel of the application
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean cf_SetLookAndFeel(String sLookAndFeel)
    {
        try
        {
           
            // The theme is chosen before the look and feel is installed, and the component tree of
            // this frame is then refreshed. Any exception makes the method return false; the
            // constructor does not check the result.
            LookAndFeel.setCurrentTheme("Bold");
            UIManager.setLookAndFeel(sLookAndFeel);
            SwingUtilities.updateComponentTreeUI(this);
        }
        catch (Exception oException)
        {
            return (false);
        }
        
        return(true);        
    } // cf_SetLookAndFeel


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method: cf_CloseAndExit
    //
    // Desc: Dispose the MainFrame and exit the programm
    //

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean cf_CloseAndExit(int iExitCode)
    {

        // Check, if the settings are saved or not!!!
        if (ca_oRefSingleton.m_GetDirtyFlag())
        {
            // ("Änderungen sichern?", "Ja", "Nein", "Abbrechen")
            CMsgBox loMsgDialog = new CMsgBox(ca_oRefJNIInterface.m_GetUCMsgString(32000),  ca_oRefJNIInterface.m_GetUCMsgString(32131),  2, this);
            
            //("Ja") ("Nein") ("Abbrechen")
            loMsgDialog.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(32166), "YES");
            loMsgDialog.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(32167), "NO");
            loMsgDialog.m_AddButton(ca_oRefJNIInterface.m_GetUCMsgString(21084), "CANCEL");
            
            // Only shown while the dirty flag is set. YES saves and exits, NO exits without
            // saving, and CANCEL returns false and leaves the window open.
            String lsMsgBoxRet = loMsgDialog.m_ViewMsgBox();
            
            if (lsMsgBoxRet.equals("YES"))
            {
                ca_oRefJNIInterface.m_SaveReorgSettings();
            }
            if (lsMsgBoxRet.equals("CANCEL"))
            {
                return(false);
            }
        }
        
        // The frame is disposed only after the prompt, so a cancelled close keeps it intact.
        dispose();
        
        // If the error code is less then Zero, we have to do a exit with a return code
        // 1
        if (iExitCode < 0) iExitCode = 1;

        // A code of -5 exits with 1, while 0 and positive codes such as 67 pass through unchanged.
        // The singleton performs the exit, and its result is returned.
        return(ca_oRefSingleton.m_CloseAndExit(iExitCode));
    } // cf_CloseAndExit
    
    private boolean cf_ShowLoginDlg()
    {        
            // A Java version string containing "1.2." or "1.3." ends the program with code 33117.
            // An interactive run sees an error box first, and every run writes a trace entry;
            // "1.3.1" contains "1.3." and matches.
            String sJavaVersion = System.getProperty("java.version"); 
            //Java version 1.2 and 1.3 does not supports necessary classes to build logon dialog
            if (sJavaVersion.indexOf("1.2.") > -1 || sJavaVersion.indexOf("1.3.") > -1) 
            { 
                if(!ca_oRefSingleton.m_GetBatchModeSettings().m_GetBatchMode())
                {
                    CMsgBox msgBox = new CMsgBox(ca_oRefSingleton.m_GetJNIInterface().m_GetUCMsgString(32000), ca_oRefSingleton.m_GetJNIInterface().m_GetUCMsgString(33117, sJavaVersion), "E", this);
                    msgBox.m_AddButton(ca_oRefSingleton.m_GetJNIInterface().m_GetUCMsgString(31024), "OK");
                    msgBox.m_ViewMsgBox();    
                }
                ca_oRefSingleton.m_GetJNIInterface().m_WriteUCTraceMessage(33117);
                ca_oRefSingleton.m_CloseAndExit(33117);
                
            }
        
        // Otherwise a logon dialog is created with this frame as its owner and kept in
        // loLogonDialog until cf_InitMainFrame disposes of it.
        loLogonDialog = new CDlgLogon(this);
        
        return true;
    }
    
    private static  final String getNTDomain()
    {
        // System.getenv returns null when USERDOMAIN is not set.
        return System.getenv("USERDOMAIN");
    }

    /*
     * main of the programm
     */
    public static void main(String args[])
    {

        // All work happens in the constructor. The visible frame keeps the program running.
        new UCYJDBReorg(args);
    } // main


    //
    ///////////////////////////////////////////////////////////////////////////
    //
    // class CDBreorgWindowEventHandler
    //
    ///////////////////////////////////////////////////////////////////////////
    //
    private class CDBreorgWindowEventHandler extends WindowAdapter
    {

        ////////////////////////////////////////////////////////////////////////
        //
        // Method: windowOpened
        //
        // Desc: called after the window is opened
        //

        ////////////////////////////////////////////////////////////////////////
        public void windowOpened(WindowEvent e)
        {
        } // windowOpened


        ////////////////////////////////////////////////////////////////////////
        //
        // Method: windowClosing
        //
        // Desc: Call the close methode if the close button selected
        //

        ////////////////////////////////////////////////////////////////////////
        public void windowClosing(WindowEvent e)
        {
            // Exits with code 0. The frame's close operation is DO_NOTHING_ON_CLOSE, so a
            // cancelled save prompt leaves the window open.
            cf_CloseAndExit(0);
        } // windowClosing

    }

} // class UCYJDBReorg
//
///////////////////////////////////////////////////////////////////////////////
//
// class UCYJDBReorg
//
///////////////////////////////////////////////////////////////////////////////
