/*
 * A read-only, borderless, transparent text area that wraps its text at word boundaries, so that
 * label text can span several lines.
 */
package com.prirarex;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Pseudo label
 */
public class CMultilineLabel extends JTextArea {

	private String ca_sLabelText;
  /**
	 * Constructor
	 */
	public CMultilineLabel(String sLabelText) {
		setWrapStyleWord(true);
		setLineWrap(true);
		setText(sLabelText);
		setEditable(false);
		setOpaque(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setBackground(new Color(233, 240, 247));
	}

}
