package com.sydedex;

import com.sydedex.util.Four11CreateFailException;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;

public class ThumbnailCanvas extends Canvas implements JvcConstants {

	private JvcImageFrame jvcImageFrame;

	public Image imgThumbnail;
	public Image imgFullImage;
	private JvcImage jvcImage;
	 
	byte[]	thumbnailBytes;
	/**
	 * This holds one 64x48 thumbnail, which is 3072 pixels.
	 */
	int[] pixels = new int[THUMBNAILSIZE];

	public static int[] lookup1;
	public static int[] lookup2;
	public static int[] lookup3;
	public static int[] lookup4;
	
	public static Image NULLTHUMBNAILIMAGE;
	public static Image NULLFULLSIZEIMAGE;
	public static Image MISSINGTHUMBNAILIMAGE;
	public static Image MISSINGFULLSIZEIMAGE;

	/**
	 * ThumbnailCanvas constructor.
	 */
	public ThumbnailCanvas() {
		super();

		thumbnailBytes = new byte[THUMBNAILFILESIZE];

		imgThumbnail = NULLTHUMBNAILIMAGE;
		imgFullImage = NULLFULLSIZEIMAGE;
	}

	/**
	 * fitRectangle.
	 * scales the image dimension to fit inside the container, keeping its aspect.
	 */
	public static Dimension fitRectangle(
		Dimension container,
		Dimension image) {
			
		float containerHeight = container.height;
		float containerWidth = container.width;
		float imageHeight = image.height;
		float imageWidth = image.width;
		float imageAspect = imageWidth / imageHeight;

		// Is the width the limiting factor
		if ((containerHeight * imageAspect) > containerWidth) {
			// fill width
			return new Dimension(
				container.width,
				(int) (containerWidth * (imageHeight / imageWidth))
			);
		} else {
			// fill height
			return new Dimension(
				(int) (containerHeight * imageAspect),
				container.height
			);
		}

	}

	/**
	 * getInsets.
	 * margin insets for display 
	 */
	public Insets getInsets() {
		return new Insets(2,2,2,2);
	}

	/**
	 * getJvcImage.
	 */
	public JvcImage getJvcImage() {
		return jvcImage;
	}

	/**
	 * isFocusTraversable.
	 */
	public boolean isFocusTraversable() {
		// This allows the canvas to receive keyboard focus.
		return true;
	}

	/**
	 * make411.
	 * 
	 * @exception Four11CreateFailException if the thumbnail cannot be created
	 */
	public void make411() throws Four11CreateFailException {
		if (jvcImage != null) {
			// If this throws, the existing thumbnail is left in place.
			jvcImage.make411(imgFullImage);
			// The thumbnail is rebuilt from the newly created 411 data.
			imgThumbnail = this.createImage(jvcImage.getFour11ImageProducer());
		}

	}

	/**
	 * makeGIF.
	 */
	public void makeGIF() {
		if (jvcImage != null) {
			jvcImage.makeGIF(imgThumbnail);
		}
	}

	/**
	 * paint.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	/**
	 * release.
	 * disposes the image frame and drops the image references.
	 */
	public void release() {

		if (jvcImageFrame != null) {
			jvcImageFrame.dispose();
			jvcImageFrame = null;
		}

		jvcImage = null;

		imgThumbnail = null;
		imgFullImage = null;
	}

	/**
	  * scaleFullSizeToThumbnail.
	  */
	 public Image scaleFullSizeToThumbnail() {
		
		// The size is always 64x48, whatever the aspect of the full image.
		Image thumbnail = imgFullImage.getScaledInstance(THUMBNAILWIDTH, THUMBNAILHEIGHT, Image.SCALE_DEFAULT);

		//	mediaTracker for Image
		MediaTracker mediaTracker = new MediaTracker(this);
		//	Load image
		mediaTracker.addImage(thumbnail, 0);
		// wait for Image to load and handle exceptions
		try {
			// This blocks the caller until the scaled image is loaded. On interruption, the image
			// is returned as it stands, possibly incomplete.
			mediaTracker.waitForID(
				0); //	image load done here
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		
		//	remove from tracker
		mediaTracker.removeImage(
			thumbnail,
			0);
		
		return thumbnail;	
	 }

	/**
	 * setJvcImage.
	 * assigns new JvcImage and builds its full-size and thumbnail images.
	 */
	public void setJvcImage(JvcImage jvcImage) {

		imgThumbnail.flush();
		imgFullImage.flush();

		imgThumbnail = NULLTHUMBNAILIMAGE;
		imgFullImage = NULLFULLSIZEIMAGE;

		this.jvcImage = jvcImage;

		if (jvcImage != null) {

			imgFullImage = NULLFULLSIZEIMAGE;
				
			// BMP data takes precedence over JPG. When neither is present, the full-size
			// placeholder remains.
			if (jvcImage.isBMPPresent()) {
				imgFullImage = this.createImage(jvcImage.getBMPImageProducer());
			} else if (jvcImage.isJPGPresent()) {
				imgFullImage = this.createImage(jvcImage.getJPGImageProducer());
			}

			if (!jvcImage.isFour11Present()) {
				
				// Without 411 data, the thumbnail is scaled from the full image, which may be the
				// placeholder.
				imgThumbnail = scaleFullSizeToThumbnail();
				
			}else{
				imgThumbnail = this.createImage(jvcImage.getFour11ImageProducer());

			}
		} else {
			// Clearing the image also closes any full-size window for it.
			if (jvcImageFrame != null) {
				jvcImageFrame.dispose();
				jvcImageFrame = null;
			}
		}
	}

	/**
	 * setJvcImageFrame.
	 * associates the JvcImageFrame used to show the full image.
	 * @param jvcImageFrame_ the frame showing the full image
	 */
	public void setJvcImageFrame(JvcImageFrame jvcImageFrame_) {
		jvcImageFrame = jvcImageFrame_;
	}

	/**
	 * showFullSizeImage.
	 * shows the full size image of this JvcImage
	 */
	public void showFullSizeImage() {
		if (jvcImage != null) {
			// This requires setJvcImageFrame to have been called first.
			jvcImageFrame.setImage(
				imgThumbnail, 
				imgFullImage, 
				jvcImage.getImageName());	
		}
	}

	/**
	 * update.
	 */
	public void update(Graphics g) {
		// The thumbnail is drawn inside the 2-pixel insets at 64:48 aspect without clearing the
		// background. paint routes through this method.
		if (imgThumbnail != null) {
			Insets i = getInsets();
			Dimension d = fitRectangle(
				new Dimension(
					getSize().width - i.left - i.right,getSize().height - i.top - i.bottom),
				new Dimension(THUMBNAILWIDTH, THUMBNAILHEIGHT));

			g.drawImage(imgThumbnail,
				i.left, i.top, d.width, d.height, this);
		}
	}
}
