package com.sydedex;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import javax.imageio.ImageIO;

/**
 * Gives the bytes of a GIF file of an image at its own size, encoded by javax.imageio.
 */
public class GifWriter {

	private Image image;

	public GifWriter(Image image) {
		this.image = image;
	}

	public InputStream getInputStream() throws IOException {

		// A width and height of -1 grab the whole image, as RGB pixels.
		PixelGrabber pg = new PixelGrabber(image, 0, 0, -1, -1, true);

		try {
			if (!pg.grabPixels()) {
				throw new IOException("Couldn't grab the image pixels");
			}
		} catch (InterruptedException ie) {
			throw new InterruptedIOException();
		}

		BufferedImage bi = new BufferedImage(pg.getWidth(), pg.getHeight(), BufferedImage.TYPE_INT_RGB);
		bi.setRGB(0, 0, pg.getWidth(), pg.getHeight(), (int[]) pg.getPixels(), 0, pg.getWidth());

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(bi, "gif", bos);

		return new ByteArrayInputStream(bos.toByteArray());
	}
}
