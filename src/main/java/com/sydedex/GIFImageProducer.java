/*
 * Produces an image from a GIF file by letting the AWT toolkit decode it, and forwards every
 * consumer call to a FilteredImageSource that wraps the decoded image's source with a plain
 * ImageFilter. The constructor must build that source before any consumer method is used.
 * makeFileBytes instead passes an image to GifWriter.
 */
package com.sydedex;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class that does its best to read a GIF file and produce an image from it.
 */

 public class GIFImageProducer extends SydedexImageProducer 
 {
	 FilteredImageSource fis;
	 Image gif;


	 public GIFImageProducer(File f )
	 {
		 super(f); 
		 try 
		 { 
			 gif = Toolkit.getDefaultToolkit().getImage(f.getCanonicalPath());
			 fis = 
				 new FilteredImageSource(gif.getSource(), new ImageFilter());
		 } catch ( IOException ioe ) { ioe.printStackTrace(); }
	 }


	 public void addConsumer( ImageConsumer ic ) { fis.addConsumer( ic ); }

	 public boolean isConsumer( ImageConsumer ic ) 
	 { return fis.isConsumer( ic ); } 

	 static public InputStream makeFileBytes(Image gif, int w, int h) 
	 throws IOException 
	 {
		 // The w and h arguments are not used; the stream comes from GifWriter.
		 return  ( new GifWriter( gif ) ).getInputStream();
	 }
    public void removeConsumer( ImageConsumer ic ) 
    { fis.removeConsumer( ic );  }

    public void requestTopDownLeftRightResend( ImageConsumer ic )
    { fis.requestTopDownLeftRightResend( ic ); }

    public void startProduction( ImageConsumer ic )
    {
       addConsumer( ic );
       fis.startProduction( ic ); 
    }
 } 	// End class GIFImageProducer
