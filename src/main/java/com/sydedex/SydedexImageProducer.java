/*
 * Base ImageProducer that keeps a list of consumers without duplicates and produces pixels through
 * produceImageFromFile, which is empty here, so a subclass supplies the decoding. startProduction
 * registers the consumer and then runs production either on the caller's thread or on a new
 * thread, depending on CONCURRENCY.
 */
package com.sydedex;

import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class SydedexImageProducer implements ImageProducer, Runnable {
    protected File theFile;
    protected Vector consumers;
    protected boolean CONCURRENCY;


    public SydedexImageProducer (File file) {
	CONCURRENCY = false;
	theFile = file;
	consumers = new Vector ();
    }

    protected void abortImage () {
	// Iterates over a copy, so a consumer that removes itself inside imageComplete cannot disturb
	// the enumeration.
	Enumeration e = ((Vector)consumers.clone ()).elements ();
	while (e.hasMoreElements ()) {
	    ((ImageConsumer)e.nextElement ()).imageComplete (ImageConsumer.IMAGEABORTED);
	}
    }

    public void addConsumer (ImageConsumer ic) {
	if (!isConsumer (ic)) {
	    consumers.addElement (ic);
	}
    }

    public boolean isConsumer (ImageConsumer ic) {
	return consumers.indexOf (ic) > -1;
    }

    protected void produceImageFromFile () {
    }

    public void removeConsumer (ImageConsumer ic) {
	if (isConsumer (ic)) {
	    consumers.removeElement (ic);
	}
    }

    public void requestTopDownLeftRightResend (ImageConsumer ic) {
    }

    public void run () {
	produceImageFromFile ();
    }

    public void startProduction (ImageConsumer ic) {
	addConsumer (ic);
	// CONCURRENCY starts as false, so by default production runs synchronously on the calling
	// thread.
	if (CONCURRENCY) {
	    (new Thread (this)).start ();
	} 
	else {
	    produceImageFromFile ();
	}
    }
}
