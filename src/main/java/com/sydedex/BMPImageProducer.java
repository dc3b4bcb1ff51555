package com.sydedex;

import java.awt.Image;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class that does its best to read a BMP file and produce an image from it.
 */

 public class BMPImageProducer extends SydedexImageProducer 
 { 
	public BMPImageProducer(File f ) 
      {
		  super(f); 
      }

	private byte[] intToDWord(int value) 
	{
		byte retValue[] = new byte[4];
		retValue[0] = (byte) (value & 0x000000FF);
		retValue[1] = (byte) ((value >> 8) & 0x000000FF);
		retValue[2] = (byte) ((value >> 16) & 0x000000FF);
		retValue[3] = (byte) ((value >> 24) & 0x000000FF);
		return retValue;
	}

	private byte[] intToWord(int value) 
	{
		byte retValue[] = new byte[2];
		retValue[0] = (byte) (value & 0x00FF);
		retValue[1] = (byte) ((value >> 8) & 0x00FF);
		return retValue;
	}
	
    public InputStream makeFileBytes(Image img, int iconWidth, int iconHeight)
	throws IOException {
		ByteArrayOutputStream outStr = new ByteArrayOutputStream();
		
		final int BMFH_SIZE = 14;
		final int BMIH_SIZE = 40;
		
		// BITMAPFILEHEADER
		byte bmFileHeader[] = new byte[BMFH_SIZE];
		byte bfType[] = new byte[2];
		bfType[0] = (byte) 66;
		bfType[1] = (byte) 77;
		int bfSize = 0;
		int bfReserved1 = 0;
		int bfReserved2 = 0; 
		int bfOffBits = BMFH_SIZE + BMIH_SIZE;
		
		// BITMAPINFOHEADER
		byte bmInfoHeader[] = new byte[BMIH_SIZE];
		int biSize = BMIH_SIZE;
		int biWidth = 0;
		int biHeight = 0;
		int biPlanes = 1;
		int biBitCount = 24;
		int biCompression = 0;
		int biSizeImage = 0x30000;
		int biXPelsPerMeter = 0x0;
		int biYPelsPerMeter = 0x0;
		int biClrUsed = 0;
		int biClrImportant = 0;
		
		// Now write out the image data
		int imageData[] = new int[iconWidth*iconHeight];
		PixelGrabber pg = 
			new PixelGrabber(
				img.getScaledInstance(iconWidth, iconHeight, Image.SCALE_DEFAULT), 
				0, 0, iconWidth,iconHeight, imageData, 0, iconWidth);
				
		try {
			pg.grabPixels();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			return  null;
		}

		int p = iconWidth * iconHeight; // Total number of pixels
		int extraBytes = 4 - (iconWidth * 3 % 4); // For each row, image data
												  // must be divisible by 4
		extraBytes = extraBytes % 4;

		// Calculate the size of the embedded image in bytes
		int size = p * 3 + extraBytes * iconHeight;
		// Calculate the size of the file in bytes
		int sizeOfBitmapFile = size + BMFH_SIZE + BMIH_SIZE;
		
		// Calculate the filesize
		bfSize = sizeOfBitmapFile;
		biWidth = iconWidth;
		biHeight = iconHeight;
		biSizeImage = size;

		// Write out the BitmapFileHeader
		outStr.write(bfType);
		outStr.write(intToDWord(bfSize));
		outStr.write(intToWord(bfReserved1));
		outStr.write(intToWord(bfReserved2));
		outStr.write(intToDWord(bfOffBits));
		
		// Write out the BitmapInfoHeader
		outStr.write(intToDWord(biSize));
		outStr.write(intToDWord(biWidth));
		outStr.write(intToDWord(biHeight));
		outStr.write(intToWord(biPlanes));
		outStr.write(intToWord(biBitCount));
		outStr.write(intToDWord(biCompression));
		outStr.write(intToDWord(biSizeImage));
		outStr.write(intToDWord(biXPelsPerMeter));
		outStr.write(intToDWord(biYPelsPerMeter));
		outStr.write(intToDWord(biClrUsed));
		outStr.write(intToDWord(biClrImportant));
		
		byte data[] = new byte[3];
		
		// Rows are written bottom-up, each padded to a multiple of 4 bytes
		int j = iconWidth * iconHeight -1;//(W*H)-1
		int w = 4 - (iconWidth * 3 % 4);
		if (w == 4)
			w = 0;

		int col = 1;
		int currentPad = 0;
		int i = j - iconWidth + 1; // set the beginning counter 
		int prevRow = i; // keep track of previous row

		// All right here we go
			try {
			for ( int k = 0; k <= j; k++ ){
																	
				int color = imageData[i];
				data[0] = (byte) (color & 0x000000FF);
				data[1] = (byte) ((color >> 8) & 0x000000FF);
				data[2] = (byte) ((color >> 16) & 0x000000FF);
				outStr.write(data);	
				
				if (col == iconWidth) {
					currentPad += w;
					for( int p2 = 1; p2 <= w; p2++ )
						outStr.write(0);
					col = 1;
					i = prevRow - iconWidth;
					prevRow = i;
				} else {
					col++;
					i++;
				}
			}
			
			size = sizeOfBitmapFile + (currentPad - w);
			sizeOfBitmapFile = size;
			size = biSizeImage + (currentPad - w);
			biSizeImage = size;
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		return new ByteArrayInputStream(outStr.toByteArray());
	}


	protected void produceImageFromFile() 
	{
		try 
		{

			FileInputStream inputFile = new FileInputStream(theFile); // Open input stream

			/*******************/
			/* READ FILE INFO */
			/*****************/
			// Read BITMAPFILEHEADER
			final int hdrLength = 14;
			byte header[] = new byte[hdrLength];
			inputFile.read(header, 0, hdrLength);

			// Read BITMAPINFOHEADER
			final int infoHeaderLength = 40;
			byte infoHeader[] = new byte[infoHeaderLength];
			inputFile.read(infoHeader, 0, infoHeaderLength);
			
			// Get the filesize
			int fileSize =
				((header[5] & 0xFF) << 24) + ((header[4] & 0xFF) << 16)
					+ ((header[3] & 0xFF) << 8) + ((header[2] & 0xFF));

			// Get the offset of the pixel data
			int dataOffset =
				((header[13] & 0xFF) << 24) + ((header[12] & 0xFF) << 16)
					+ ((header[11] & 0xFF) << 8) + ((header[10] & 0xFF));
			
			// Get the size of the BITMAPINFOHEADER
			int hSize =
				((infoHeader[3] & 0xFF) << 24)
					+ ((infoHeader[2] & 0xFF) << 16)
					+ ((infoHeader[1] & 0xFF) << 8)
					+ ((infoHeader[0] & 0xFF));
					
			// Get the width of the image
			int width =
				((infoHeader[7] & 0xFF) << 24)
					+ ((infoHeader[6] & 0xFF) << 16)
					+ ((infoHeader[5] & 0xFF) << 8)
					+ ((infoHeader[4] & 0xFF));

			// Get the height of the image
			int height =
				((infoHeader[11] & 0xFF) << 24)
					+ ((infoHeader[10] & 0xFF) << 16)
					+ ((infoHeader[9] & 0xFF) << 8)
					+ ((infoHeader[8] & 0xFF));

			// Get the number of planes
			int planes = ((infoHeader[13] & 0xFF) << 8) + ((infoHeader[12] & 0xFF));

			// Get the number of Bits per Pixel
			int bitsPerPixel =
				((infoHeader[15] & 0xFF) << 8) + ((infoHeader[14] & 0xFF));

			// Get the compression
			int compression =
				((infoHeader[19]) << 24)
					| ((infoHeader[18]) << 16)
					| ((infoHeader[17]) << 8)
					| ((infoHeader[16]));

			// Get the image size
			int imageSize =
				((infoHeader[23] & 0xFF) << 24)
					+ ((infoHeader[22] & 0xFF) << 16)
					+ ((infoHeader[21] & 0xFF) << 8)
					+ ((infoHeader[20] & 0xFF));

			// An uncompressed BMP may leave the image size 0: each row then takes width * 3
			// bytes, padded to a multiple of 4
			if (imageSize == 0)
				imageSize = ((width * 3 + 3) / 4 * 4) * height;

			// Get the number of X pixels per meter
			int xPixelsPerMeter =
				((infoHeader[27] & 0xFF) << 24)
					+ ((infoHeader[26] & 0xFF) << 16)
					+ ((infoHeader[25] & 0xFF) << 8)
					+ ((infoHeader[24] & 0xFF));

			// Get the number of Y pixels per meter
			int yPixelsPerMeter =
				((infoHeader[31] & 0xFF) << 24)
					+ ((infoHeader[30] & 0xFF) << 16)
					+ ((infoHeader[29] & 0xFF) << 8)
					+ ((infoHeader[28] & 0xFF));

			// Get the total number of colors used
			int colorsUsed =
			 ((infoHeader[35] & 0xFF) << 24)
				+ ((infoHeader[34] & 0xFF) << 16)
				+ ((infoHeader[33] & 0xFF) << 8)
					+ ((infoHeader[32] & 0xFF));

			// Get the important colors
			int importantColors =
				((infoHeader[39] & 0xFF) << 24)
					+ ((infoHeader[38] & 0xFF) << 16)
					+ ((infoHeader[37] & 0xFF) << 8)
					+ ((infoHeader[36] & 0xFF));
			
			/******************/
			/* Read the Image */
			/*****************/
			 
			if (bitsPerPixel == 24 && width > 0 && height > 0
					&& (long) width * 3 <= imageSize / height
					&& (long) (imageSize / height) * height <= theFile.length()) 
			{
				
				int w = (imageSize / height) - width * 3;

				// w bytes of padding at the end of each row
			
				int Pixels[] = new int[height*width];

				// Read in the size
				int size = (width * 3 + w) * height;
			
				byte image[] = new byte[size];
			
				// The pixels start at the header's offset, past a larger info header if any
				inputFile.skip(dataOffset - hdrLength - infoHeaderLength);
				inputFile.read(image, 0, size);

				int c = 0;
				// Now read in and reformat the image
				for (int i = 0; i < height; i++) 
				{
					for (int j = 0; j < width; j++) 
					{
						Pixels[width * (height - i - 1) + j] =
											0xFF000000
									| ((image[c + 2] & 0xFF) << 16)
									| ((image[c + 1] & 0xFF) << 8)
									| (image[c] & 0xFF);
						c += 3;
					}
					c += w;
				}
				
				
				
				Enumeration e;
				Hashtable props = new Hashtable();
				DirectColorModel model = 
					new DirectColorModel(24, 0xff0000, 0xff00, 0xff);

				e = ((Vector)consumers.clone()).elements();
				while (e.hasMoreElements()) 
				{
					ImageConsumer ic = (ImageConsumer) e.nextElement();
					ic.setColorModel(model);
					ic.setDimensions(width, height);
					ic.setProperties(props);
					ic.setHints(  ImageConsumer.RANDOMPIXELORDER |
			               ImageConsumer.SINGLEPASS |
								  ImageConsumer.SINGLEFRAME );
					
					ic.setPixels(0, 0, width, height, model, Pixels, 0, width);
					ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
				}
			} 
			else // only 24 bit implemented...
				abortImage();
			
			inputFile.close(); // Close the file
		}
		catch (Exception e) 
		{
			System.out.println(
				"Caught exception in loadbitmap!" + e.getMessage());
			e.printStackTrace();
			abortImage();
		}
	}
}
