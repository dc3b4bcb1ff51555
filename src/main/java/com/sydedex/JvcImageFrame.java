package com.sydedex;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Window that shows one image. Loading happens on its own thread so the caller is not blocked.
 */
public class JvcImageFrame extends Frame
	implements JvcConstants, Runnable, WindowListener {

	public	JvcImageCanvas	jvcImageCanvas;

	private	Thread			motor;
	private	MediaTracker	imageTracker;
	private	Image			img;
	private	Image			thumbnail;
	private	String			imgName;

	public JvcImageFrame() {

		super("Sydedex Image Frame");

		// Picks up the window icon from a disk file.
		setIconImage(Toolkit.getDefaultToolkit().getImage("JPicIcon.gif"));
		
		imageTracker = new MediaTracker(this);
		jvcImageCanvas = new JvcImageCanvas();
		setSize(320, 240);
		add(jvcImageCanvas);
		addWindowListener(this);

	}

	/**
	 * Shows the thumbnail first, then loads and shows the full size image.
	 */
	public void run() {

		super.setTitle("Loading...");
		
		// The missing-image sentinels are compared by reference.
		if (thumbnail != ThumbnailCanvas.MISSINGTHUMBNAILIMAGE) {
			jvcImageCanvas.image = thumbnail;

			show();
			
			jvcImageCanvas.repaint();
		}

		if (img != ThumbnailCanvas.MISSINGFULLSIZEIMAGE) {
			
			imageTracker.addImage(img, 0);

			try {

				// Blocks this thread until the full image finishes or fails. An interrupt is only
				// printed, and the image is shown anyway.
				imageTracker.waitForID(0);
				
			} catch (InterruptedException e){ 

				e.printStackTrace();
				
			}

			imageTracker.removeImage(img);
		
			if (JvcProperties.getProperties().getWindowSize() && (img.getWidth(this) > 0)) {
				
				// When the window-size setting is on, the frame takes the image size plus 16 extra
				// pixels of height. An image that failed to load has no size and leaves the frame
				// as it is.
				setSize(img.getWidth(this), img.getHeight(this) + 16);
				
			}

			jvcImageCanvas.image = img;

			show();
			
			jvcImageCanvas.repaint();

		}
		
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		super.setTitle(imgName);

	}

	/**
	 * Starts loading the given images on a separate thread.
	 */
	public void setImage(Image thumbImg, Image fullImg, String imgName) {
		
		// The wait cursor is reset only at the end of run.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		thumbnail = thumbImg;
		img = fullImg;
		this.imgName = imgName;
		
		// Each call starts a new thread without stopping an earlier one, so two loads can overlap.
		motor = new Thread(this);
		motor.start();
	
	}

	public void windowActivated(WindowEvent e) { }

	public void windowClosed(WindowEvent e) { }

	public void windowClosing(WindowEvent e) {
		if (e.getWindow().equals(this)) {
			// Closing hides the frame rather than disposing it, so it can be shown again.
			setVisible(false);
		}
	}

	public void windowDeactivated(WindowEvent e) { }

	public void windowDeiconified(WindowEvent e) { }

	public void windowIconified(WindowEvent e) { }

	public void windowOpened(WindowEvent e) { }
}
