/*
 * Loads the file through the default AWT Toolkit and passes each consumer call straight to a
 * FilteredImageSource over that image, so the toolkit's loader, not the base class, tracks
 * consumers and produces the pixels.
 */
package com.sydedex;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;
import java.io.File;
import java.io.IOException;

public class JPGImageProducer extends SydedexImageProducer {
    FilteredImageSource fis;
    Image jpeg;

    public JPGImageProducer (File file) {
	super (file);

	try {
	    jpeg = Toolkit.getDefaultToolkit ().getImage (file.getCanonicalPath ());
	    // A plain ImageFilter copies pixels through unchanged, and FilteredImageSource gives each
	    // consumer its own filter instance.
	    fis = new FilteredImageSource (jpeg.getSource (),	new ImageFilter ());
	}
	catch (IOException e) {
	    e.printStackTrace();
	}

    }

    public void addConsumer(ImageConsumer ic) {
	fis.addConsumer (ic);
    }

    public boolean isConsumer(ImageConsumer ic) {
	return fis.isConsumer (ic);
    }

    public void removeConsumer(ImageConsumer ic) {
	fis.removeConsumer (ic);
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic) {
	fis.requestTopDownLeftRightResend (ic);
    }

    public void startProduction(ImageConsumer ic) {
	addConsumer (ic);
	fis.startProduction (ic);
    }

}
