package com.prirarex.ucreorg;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class CUserCellRenderer implements TableCellRenderer
{
	/**
	 * One flag per row. The size 5 matches CTableModel, and any row index beyond 4 throws.
	 */
	private boolean[] ca_bEnableRow = new boolean[5];
	private JTable ca_oJTable = null;
	
	public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
   {
    JLabel loNewLabel = new JLabel((String)value);
   
    loNewLabel.setOpaque(true);
    loNewLabel.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    loNewLabel.setFont(table.getFont());
   
    loNewLabel.setBackground(Color.white);
   
    if (isSelected)
    {
    	loNewLabel.setForeground(SystemColor.desktop);
    }
    //--- light gray background for rows that are not flagged
    loNewLabel.setBackground(ca_bEnableRow[row] ? Color.white : new Color(238, 238, 238));
    
    // Remembers the last table drawn so m_SetEnableRow can repaint it. Before the first render,
    // flag changes trigger no repaint.
    ca_oJTable = table;
    
    return (loNewLabel);
   }
	
    //--- mark and unmark row with light gray color --
	public void m_SetEnableRow(boolean bEnableRow, int iRowIndex)
	{ 
		ca_bEnableRow[iRowIndex] = bEnableRow;  
		if (ca_oJTable != null)
		{
		ca_oJTable.repaint();
		}
	}
}
