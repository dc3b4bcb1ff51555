package com.sydedex;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;

/**
 * This class defines the view that displays thumbnails for a selected point
 * and the corresponding picture for that point.
 */

public class ExplodedThumbnailPanel extends Panel implements JvcConstants 
{
	public ExplodedThumbnailCanvas cnvPoint, cnvSelect;
	
	public ExplodedThumbnailPanel() 
	{
		super();
		setLayout(new GridLayout(2, 1));
		setSize(128, 192);
		cnvPoint = new ExplodedThumbnailCanvas();
		cnvSelect = new ExplodedThumbnailCanvas();
		add(cnvPoint);
		add(cnvSelect);
	}

	public Insets getInsets() { return new Insets(1, 1, 1, 1); }

	public void setPointImage(Image img) 
	{
		cnvPoint.image = img;
		cnvPoint.repaint();
	}

	public void setSelectImage(Image img) 
	{
		cnvSelect.image = img;
		cnvSelect.repaint();
	}

} // End class ExplodedThumbnailPanel
