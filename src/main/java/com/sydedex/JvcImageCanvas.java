/*
 * Paints one image on an AWT canvas. The aspect property chooses between drawing it at the size
 * ThumbnailCanvas.fitRectangle computes from the canvas and image sizes, or stretching it to fill
 * the canvas.
 */
package com.sydedex;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class JvcImageCanvas extends Canvas implements JvcConstants {

	public	Canvas	imgCanvas;
	public	Image	image;
	
	public void paint(Graphics g) {
		// Routing paint through this update skips the default clearing, and nothing is drawn while
		// image is null.
		update(g);
	}

	/**
	 * Draws the image, either keeping its aspect ratio or stretched to the canvas.
	 */
	public void update(Graphics g) {
		
		if (image != null) {
			if (JvcProperties.getProperties().getWindowAspect()) {
				Dimension	windowSize = getSize();
				// getWidth and getHeight return -1 while the image is not yet loaded. Passing the
				// canvas as observer makes it repaint as the image data arrives.
				Dimension	imageSize = new Dimension(image.getWidth(this), image.getHeight(this));
				
				imageSize = ThumbnailCanvas.fitRectangle(windowSize, imageSize);
				
				g.drawImage(image, 0, 0, imageSize.width, imageSize.height, this);
			} else {
				g.drawImage(image, 0, 0, getSize().width, getSize().height, this);
			}
		}
		
	}
}
