/*
 * Presents a fixed 5-by-5 grid of read-only cells to a Swing table. Cell values come from the
 * items array given to the constructor, which must be at least 5 by 5. Column headers are taken
 * from the wrapped table model passed in.
 */
package com.prirarex.ucreorg;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

class CTableModel extends AbstractTableModel
{
 private final int COLUMNS = 5;
 private final int ROWS    = 5;
    
 private TableModel  ca_oTableModel = null; 
 private Object[][]  ca_oColumnItems = null;
 private String[] ca_oColumnNames = null;
    
    public CTableModel(TableModel oModel, Object[][] oColumnItems, String[] oColumnNames )
    {
      ca_oTableModel = oModel;
      ca_oColumnItems = oColumnItems;
      ca_oColumnNames = oColumnNames;
    }

    public int getRowCount()
    { return ROWS; }

    public int getColumnCount()
    { return COLUMNS;}

    
    public String getColumnName(int iColumnIndex)
    { return ca_oTableModel.getColumnName(iColumnIndex); } 

    public Object getValueAt(int iRow, int iColumn)
    { return ca_oColumnItems[iRow][iColumn]; } 
    
    // Currently no cells can be edited
    public boolean isCellEditable(int rowIndex, int columnIndex)
    { return false; } 
}
