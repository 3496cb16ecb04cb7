package com.prirarex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Modal message box. The buttons are added with a key each; m_ViewMsgBox shows the box and returns
 * the key of the button pressed, or the key of the last button added when the box is closed.
 */
public class CMsgBox extends JDialog implements ActionListener
{
	// member variables
	private CMultilineLabel ca_oLabelText   = null;
	private JPanel          ca_oJPanelButtons = new JPanel(new FlowLayout(FlowLayout.CENTER));
	private String          ca_sResult      = "";
	private String          ca_sLastKey     = "";

	/**
	 * @param iType 1 error, 2 question, anything else information
	 */
	public CMsgBox(String sTitle, String sText, int iType, JFrame oOwner)
	{
		this(sTitle, sText, iType == 1 ? "E" : iType == 2 ? "Q" : "I", oOwner);
	}

	/**
	 * @param sType E error, Q question, W warning, anything else information
	 */
	public CMsgBox(String sTitle, String sText, String sType, JFrame oOwner)
	{
		super(oOwner, sTitle, true);
		String lsIcon = "OptionPane.informationIcon";
		if ("E".equalsIgnoreCase(sType)) lsIcon = "OptionPane.errorIcon";
		if ("Q".equalsIgnoreCase(sType)) lsIcon = "OptionPane.questionIcon";
		if ("W".equalsIgnoreCase(sType)) lsIcon = "OptionPane.warningIcon";
		Icon loIcon = UIManager.getIcon(lsIcon);

		ca_oLabelText = new CMultilineLabel(sText);
		ca_oLabelText.setColumns(30);
		ca_oLabelText.setFocusable(false);
		JPanel loPanelText = new JPanel(new BorderLayout(10, 0));
		loPanelText.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		loPanelText.add(new JLabel(loIcon), BorderLayout.WEST);
		loPanelText.add(ca_oLabelText, BorderLayout.CENTER);
		getContentPane().add(loPanelText, BorderLayout.CENTER);
		getContentPane().add(ca_oJPanelButtons, BorderLayout.SOUTH);

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				ca_sResult = ca_sLastKey;
				dispose();
			}
		});
	}

	/**
	 * Adds a button; its key is what m_ViewMsgBox returns when it is pressed.
	 */
	public void m_AddButton(String sLabel, String sKey)
	{
		JButton loButton = new JButton(sLabel);
		loButton.setActionCommand(sKey);
		loButton.addActionListener(this);
		ca_oJPanelButtons.add(loButton);
		if (ca_oJPanelButtons.getComponentCount() == 1)
		{
			getRootPane().setDefaultButton(loButton);
		}
		ca_sLastKey = sKey;
	}

	/**
	 * Shows the box until a button is pressed or the box is closed.
	 * @return the key of the button pressed
	 */
	public String m_ViewMsgBox()
	{
		pack();
		setMinimumSize(new Dimension(300, getHeight()));
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return ca_sResult;
	}

	public void actionPerformed(ActionEvent oActionEvent)
	{
		ca_sResult = oActionEvent.getActionCommand();
		dispose();
	}
}
