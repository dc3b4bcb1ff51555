/*
 * Converts between AWT images and a fixed 64 by 48 thumbnail stored as packed YUV, where every
 * four consecutive pixels share one 6-byte group of four luminance bytes followed by one U and one
 * V byte. makeFileBytes scales an image, grabs its pixels and encodes each group.
 * produceImageFromFile reads the file's 4608 bytes, decodes each group back to four RGB pixels
 * through the static lookup tables, and then pushes the whole frame to every registered consumer
 * in one pass. Because each row is 64 pixels wide, a group never spans two rows.
 */
package com.sydedex;

import java.awt.Image;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class that does its best to read a camera unique file and produce an image
 * from it.
 */

public class Four11ImageProducer extends SydedexImageProducer 
{
	// Lookup tables used for YUV->RGB conversion
	// Initialized as static so its only done once when the class is loaded
	private static int lookup1[] = new int[256];
	private static int lookup2[] = new int[256];
	private static int lookup3[] = new int[256];
	private static int lookup4[] = new int[256];
	static {
		// Each table holds one term of the YCbCr to RGB formula for a chroma byte i, centred on
		// 128 and truncated toward zero; for i = 200, lookup1 gives (int)(1.402 * 72) = 100 and
		// lookup3 gives 51.
		for (int i=0; i < 256; i++) {
			lookup1[i] = (int)(1.402f * (i-128));
			lookup2[i] = (int)(0.34414f * (i-128));
			lookup3[i] = (int)(0.71414f * (i-128));
			lookup4[i] = (int)(1.772f * (i-128));
		}
	}
	
	private final static int THUMBNAILWIDTH = 64;
	private final static int THUMBNAILHEIGHT = 48;
	private final static int THUMBNAILSIZE = THUMBNAILWIDTH * THUMBNAILHEIGHT;
	/**
	 * Six bytes carry four pixels, so 3072 pixels take 3072 / 4 * 6 = 4608 bytes.
	 */
	private final static int THUMBNAILFILESIZE = THUMBNAILSIZE / 4 * 6;
	
	public Four11ImageProducer(File f) 
	{ 
		super(f); 
	}

    /**
     * The image is always scaled to the thumbnail size, and iconWidth and iconHeight are not used;
     * returns null if the pixel grab is interrupted.
     */
    public static InputStream makeFileBytes(Image img, int iconWidth, int iconHeight)
	throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		int imageData[] = new int[THUMBNAILSIZE];
		
		PixelGrabber pg = 
			new PixelGrabber(
			img.getScaledInstance(
				THUMBNAILWIDTH, THUMBNAILHEIGHT, java.awt.Image.SCALE_DEFAULT) 
			,0,0,THUMBNAILWIDTH,THUMBNAILHEIGHT,imageData,0,THUMBNAILWIDTH);
			
		try {
			pg.grabPixels();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			return null;
		}

		int y,u,v;
		int red=0,green=0,blue=0;

		// Variables to hold UV data before averaging
		// Four 11 style files only have one set of U & V data for every four
		// samples of luminance
		int uData[] = new int[4];
		int vData[] = new int[4];

		int xData;
		
		for (int i=0; i < THUMBNAILSIZE; ) {
			for (int j=0; j<4; j++) {
				xData = imageData[i++];

				red   = (xData >> 16) & 0xff;
				green = (xData >> 8)  & 0xff;
				blue  = xData & 0xff;
				
				y=(int)((0.299f * red) + (0.587f * green) + (0.114f * blue));
				uData[j] = (int) (0.564f * (blue - y));
				vData[j] = (int) (0.713f * (red - y));	
				bos.write((byte)y);
				
			}
			
			// U and V are averaged over the group, with integer division truncating toward zero,
			// then offset by 128 so each fits an unsigned byte; the decoder removes the 128 again
			// through the lookup tables.
			u = (128 + (uData[0] + uData[1] + uData[2] + uData[3])/4);
			v = (128 + (vData[0] + vData[1] + vData[2] + vData[3])/4);
			
			bos.write((byte)u);
			bos.write((byte)v);
		}
		return new ByteArrayInputStream(bos.toByteArray());
	}

	protected void produceImageFromFile() 
	{
		// First load the file into a buffer
		byte data[] = new byte[THUMBNAILFILESIZE];
		int Pixels[] = new int[THUMBNAILSIZE];

		try 
		{
			FileInputStream inputFile = new FileInputStream(theFile); 

			for (int i = 0; i < THUMBNAILFILESIZE; )
			    data[i++] = (byte) inputFile.read();

			inputFile.close(); // Close the file
		} 
		catch (FileNotFoundException fnfe) 
		{  
			abortImage();
		}
		catch (IOException ioe) 
		{ 
			abortImage();
		}

		int y0,y1,y2,y3,r,g,b;
		int cb,cr;

		// Loop only incrementing by 6 so each time through we
		// can get 4 RGB pixels for the 4 Y values and one set
		// of U & V values
		for(int i=0, j=0; i<THUMBNAILFILESIZE; ) 
		{  
			y0 = (data[i++] & 0xff);
			y1 = (data[i++] & 0xff);
			y2 = (data[i++] & 0xff);
			y3 = (data[i++] & 0xff);
			cb = (data[i++] & 0xff);
			cr = (data[i++] & 0xff);

			// Worked example: y0 = 100, cb = 128 and cr = 200 give r = 100 + 100 = 200, g = 100 -
			// 0 - 51 = 49 and b = 100 + 0 = 100.
			r = (y0 + lookup1[cr]);
			g = (y0 - lookup2[cb] - lookup3[cr]);
			b = (y0 + lookup4[cb]);		

			// Clamping keeps each channel in 0 to 255 so it cannot spill into a neighbouring
			// channel's bits when packed; y = 250 with cr = 255 gives r = 250 + 178 = 428, which
			// is stored as 255.
			r = (r < 0 ? 0 : r);
			g = (g < 0 ? 0 : g);
			b = (b < 0 ? 0 : b);

			r = (r > 255 ? 255 : r);
			g = (g > 255 ? 255 : g);
			b = (b > 255 ? 255 : b);

			Pixels[j++] = 0xff000000 | r << 16 | g << 8 | b;
		
			r = (y1 + lookup1[cr]);
			g = (y1 - lookup2[cb] - lookup3[cr]);
			b = (y1 + lookup4[cb]);		

			r = (r < 0 ? 0 : r);
			g = (g < 0 ? 0 : g);
			b = (b < 0 ? 0 : b);

			r = (r > 255 ? 255 : r);
			g = (g > 255 ? 255 : g);
			b = (b > 255 ? 255 : b);

			Pixels[j++] = 0xff000000 | r << 16 | g << 8 | b;

			r = (y2 + lookup1[cr]);
			g = (y2 - lookup2[cb] - lookup3[cr]);
			b = (y2 + lookup4[cb]);		

			r = (r < 0 ? 0 : r);
			g = (g < 0 ? 0 : g);
			b = (b < 0 ? 0 : b);

			r = (r > 255 ? 255 : r);
			g = (g > 255 ? 255 : g);
			b = (b > 255 ? 255 : b);

			Pixels[j++] = 0xff000000 | r << 16 | g << 8 | b;

			r = (y3 + lookup1[cr]);
			g = (y3 - lookup2[cb] - lookup3[cr]);
			b = (y3 + lookup4[cb]);		

			r = (r < 0 ? 0 : r);
			g = (g < 0 ? 0 : g);
			b = (b < 0 ? 0 : b);

			r = (r > 255 ? 255 : r);
			g = (g > 255 ? 255 : g);
			b = (b > 255 ? 255 : b);

			Pixels[j++] = 0xff000000 | r << 16 | g << 8 | b;
		}
      
		Enumeration e;
		Hashtable props = new Hashtable();
		DirectColorModel model = 
			new DirectColorModel(24, 0xff0000, 0xff00, 0xff);
		// Iterates a clone of the consumer list so consumers added or removed during these
		// callbacks do not disturb the loop.
		e = ((Vector)consumers.clone()).elements();
      while (e.hasMoreElements()) {
         ImageConsumer ic = (ImageConsumer) e.nextElement();
         ic.setColorModel(model);
         ic.setDimensions(THUMBNAILWIDTH, THUMBNAILHEIGHT);
         ic.setProperties(props);
         // The whole frame goes out in one setPixels call, as the hints declare, and is then
         // closed as a single static image.
         ic.setHints(ImageConsumer.RANDOMPIXELORDER |
            ImageConsumer.SINGLEPASS | ImageConsumer.SINGLEFRAME );
         ic.setPixels(0, 0, THUMBNAILWIDTH, THUMBNAILHEIGHT, model,
            Pixels, 0, THUMBNAILWIDTH);
         ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
      }
   }
}
