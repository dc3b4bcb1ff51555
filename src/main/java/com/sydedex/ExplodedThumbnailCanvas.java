package com.sydedex;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

/**
 * Defines one of the two canvases nested in an ExplodedThumbnailPanel object.
 */

 public class ExplodedThumbnailCanvas extends Canvas implements JvcConstants { 
	public Image image;

	public ExplodedThumbnailCanvas() 
	{
		setSize(128, 96);
	}

	public Insets getInsets() {
		return new Insets(1, 1, 1, 1);
	}

	public void paint(Graphics g) { update(g); }

	public void update(Graphics g) 
	{
		if (image != null)
         g.drawImage(image, 1, 1, 128, 96, this);
	}

} // End class ExplodedThumbnailCanvas
