package com.prirarex.ucreorg;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that draws an image
 */
public class CAnimatetImage extends JPanel
{
	
 /**
  * Holds the icon painted by paintComponent; it must be non-null before the panel is painted.
  */
 private ImageIcon ca_oImage = null;
	
 /**
  * Constructor
  */
  public CAnimatetImage(ImageIcon loImageIcon)
  {
  	if (ca_oImage == null)
  	{
  		ca_oImage = loImageIcon;
  	}
  }
  
 /**
  * Paint the image
  */
 
  public void paintComponent(Graphics oGraphics)
  {
  	super.paintComponent(oGraphics);
  	// Draws the icon unscaled at the panel's top-left corner, on top of the cleared background.
  	ca_oImage.paintIcon(this, oGraphics, 0, 0);
  } 

}
