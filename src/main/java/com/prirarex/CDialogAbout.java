/*
 * Builds a modal About dialog over its owner frame, with four text lines stacked in a grid, the
 * owner's icon on the left when the owner has one, and an OK button. A caller constructs it and
 * then calls m_ViewDialog, which blocks until OK or the close button disposes the dialog.
 */
package com.prirarex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal About box: the owner's icon and four lines of text.
 */
public class CDialogAbout extends JDialog implements ActionListener
{
	/**
	 * Builds the box; m_ViewDialog shows it.
	 */
	public CDialogAbout(JFrame oOwner, String sTitle, String sLine1, String sLine2, String sLine3, String sLine4)
	{
		// The true flag makes the dialog modal, so setVisible in m_ViewDialog returns only after
		// dispose.
		super(oOwner, sTitle, true);
		// GridLayout gives each of the four lines an equal-height row, with 5 pixels between rows.
		JPanel loPanelLines = new JPanel(new GridLayout(4, 1, 0, 5));
		loPanelLines.add(new JLabel(sLine1));
		loPanelLines.add(new JLabel(sLine2));
		loPanelLines.add(new JLabel(sLine3));
		loPanelLines.add(new JLabel(sLine4));

		// The owner may have no icon image, in which case the west region stays empty.
		Image loImage = oOwner.getIconImage();
		if (loImage != null)
		{
			CAnimatetImage loIcon = new CAnimatetImage(new ImageIcon(loImage));
			loIcon.setPreferredSize(new Dimension(loImage.getWidth(null), loImage.getHeight(null)));
			// Wrapping the icon in a left-aligned FlowLayout panel with no gaps keeps it at its
			// preferred size, so the WEST region of BorderLayout does not stretch it to the
			// dialog's height.
			JPanel loPanelIcon = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			loPanelIcon.add(loIcon);
			getContentPane().add(loPanelIcon, BorderLayout.WEST);
		}
		loPanelLines.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(loPanelLines, BorderLayout.CENTER);

		JButton loButtonOk = new JButton("OK");
		loButtonOk.addActionListener(this);
		JPanel loPanelButtons = new JPanel();
		loPanelButtons.add(loButtonOk);
		getContentPane().add(loPanelButtons, BorderLayout.SOUTH);
		// Pressing Enter anywhere in the dialog triggers OK.
		getRootPane().setDefaultButton(loButtonOk);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Shows the box until it is closed.
	 */
	public void m_ViewDialog()
	{
		// Packing before positioning lets setLocationRelativeTo centre the final size over the
		// owner.
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	public void actionPerformed(ActionEvent oActionEvent)
	{
		// Ends the modal wait, so m_ViewDialog returns.
		dispose();
	}
}
