package com.prirarex.ucreorg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that shows text as stacked JLabels, one per line, in a single GridBag column.
 */
public class CMultilineLabel extends JPanel
{
  private String ca_sLabelText;

  public CMultilineLabel()
  {
     setLayout(new GridBagLayout());
  }

  public CMultilineLabel(String sText)
  {
     setLayout(new GridBagLayout());
     m_SetText(sText);
  }
  
  public boolean m_SetText(String sText)
  {
    ca_sLabelText = sText;
    boolean lbRet = cf_RecreateMultilabel();
    // The rows are new components, so a panel already shown lays them out and paints them again.
    revalidate();
    repaint();
    return lbRet;
  }
  
  /**
   * The parameter is ignored. The stored text is returned.
   */
  public String m_GetText(String sText)
  {
    return ca_sLabelText;
  }
   
  private boolean cf_CreateNewLabel(String sLabelText,int iLabelRow)
  {
    JLabel loMultilineLabel = new JLabel(sLabelText);
    // new GridBagConstraint
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = iLabelRow;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0,10,0,10);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 100.0;
    add(loMultilineLabel,gridBagConstraints);

    return true;
  }

  /**
   * Rebuilds all rows from scratch. The stored text must be non-null.
   */
  private boolean cf_RecreateMultilabel()
  {
    String lsTextLine  = "";
    int    liGridLineCount = 0;
    int liLineLen = 0;

    removeAll();
    // Empty text leaves the panel empty and returns false.
    if(ca_sLabelText.length() == 0)
    {
      return false;
    }
    char[] lcaStringBuffer = ca_sLabelText.toCharArray();
    for(int li = 0;li <= ca_sLabelText.length() - 1; li++)
    {
      if(lcaStringBuffer[li] == '\n')
      {
        cf_CreateNewLabel(lsTextLine,liGridLineCount);
        liLineLen = 0;
        lsTextLine = "";
        liGridLineCount++;
      }
      else
      {
        // Once a line holds more than 50 characters, the rest of the current word is appended and
        // the line ends. For example, 51 characters plus "abc def" gives a row ending in "abc".
        // The space after the word is skipped, and "def" starts the next row. A line break after
        // the word ends the row the same way.
        if(liLineLen > 50 )
        {
          // Line is long enough: finish the current word, then wrap
          while(!(li >= ca_sLabelText.length()) && lcaStringBuffer[li] != ' ' && lcaStringBuffer[li] != '\n')
          {
            if(lcaStringBuffer[li] == '\n')
            {
              cf_CreateNewLabel(lsTextLine,liGridLineCount);
              liLineLen = 0;
              lsTextLine = "";
              liGridLineCount++;
            }
            else
            {
              lsTextLine += lcaStringBuffer[li];
              liLineLen++;
            }
            li++;
          }
          cf_CreateNewLabel(lsTextLine,liGridLineCount);
          liLineLen = 0;
          lsTextLine = "";
          liGridLineCount++;
        }
        else
        {
          lsTextLine += lcaStringBuffer[li];
          liLineLen++;
        }
      }
    }
    // Text after the last break still gets its own row.
    if(lsTextLine.length() > 0)
    {
      cf_CreateNewLabel(lsTextLine,liGridLineCount);
    }
    return true;
  }
}
