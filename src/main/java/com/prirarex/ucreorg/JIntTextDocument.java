/*
 * Restricts a text field to short integers. Each insertion is applied only when the resulting text
 * is under 5 characters and still parses as an int; anything else is dropped without error.
 */
package com.prirarex.ucreorg;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class JIntTextDocument extends PlainDocument
{
 @Override
 public void insertString(int iOffset, String sInsertString, AttributeSet oAttrSet) throws BadLocationException 
 {
  if (sInsertString == null ||
      sInsertString.equals("-"))
  {return;}
  
  String sOldString = this.getText(0, this.getLength());
  String sNewString = sOldString.substring(0, iOffset) + sInsertString + sOldString.substring(iOffset);

  //--- syntax check before ---
  if(sNewString.length() < 5)
   { 
    try {
         Integer.parseInt(sNewString + "0");
         super.insertString(iOffset, sInsertString, oAttrSet);
        }
    catch (NumberFormatException exception) 
        {
        }
  }
 }
}
