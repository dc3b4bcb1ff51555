package com.sydedex;

import com.sydedex.util.FileDeleteFailException;
import com.sydedex.util.FileRenameFailException;
import com.sydedex.util.Four11CreateFailException;
import com.sydedex.util.InvalidFileNameException;
import com.sydedex.util.NoImageSelectedException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Shows one ThumbnailCanvas per image base name in a square grid and tracks the selected one in
 * tnCurrent. refresh rebuilds the grid on a separate thread.
 */
public class JvcThumbnailPanel extends Panel implements JvcConstants, MouseListener, FocusListener, KeyListener, Runnable {

	private int numberOfImages;
	private int numberOfCanvases;

	private Thread motor;
	private File directory;
	public ThumbnailCanvas[] tnCanvases;
	public ThumbnailCanvas tnCurrent;
	String[] fileNames;

	JvcInfoPanel infoPanel;
	JvcImageFrame jvcImageFrame;
	Graphics		g;

	Hashtable hshImages;

	public JvcThumbnailPanel(JvcInfoPanel panel) {

		//Reference to our information panel, needed for callbacks and information
		infoPanel = panel;

		//The default image frame, which will create all the images for the thumbnails
		//this is all only going do be done once

		jvcImageFrame = new JvcImageFrame();
		// createImage returns null for a component that is not displayable; addNotify makes this
		// frame displayable so the placeholder images below can be created.
		jvcImageFrame.addNotify();

		//Initialize all the constant images that the ThumbnailCanvas objects will 
		//be going through to make sure that they have a place to hang their heads

		ThumbnailCanvas.NULLTHUMBNAILIMAGE = jvcImageFrame.createImage(THUMBNAILWIDTH, THUMBNAILHEIGHT);
		// The placeholder images are static fields of ThumbnailCanvas, so building another panel
		// redraws images shared by every canvas.
		g = ThumbnailCanvas.NULLTHUMBNAILIMAGE.getGraphics();
		g.setColor(new Color(0xe0e0e0));
		g.fillRoundRect(0, 0, THUMBNAILWIDTH, THUMBNAILHEIGHT, 10, 10);

		ThumbnailCanvas.NULLFULLSIZEIMAGE = jvcImageFrame.createImage(THUMBNAILWIDTH, THUMBNAILHEIGHT);
		g = ThumbnailCanvas.NULLFULLSIZEIMAGE.getGraphics();
		g.setColor(Color.lightGray);
		g.fillRoundRect(0, 0, THUMBNAILWIDTH, THUMBNAILHEIGHT, 10, 10);
        	g.setColor(Color.darkGray);
		g.drawString("Sydedex", 15, 30);

		ThumbnailCanvas.MISSINGFULLSIZEIMAGE = jvcImageFrame.createImage(THUMBNAILWIDTH, THUMBNAILHEIGHT);
		g = ThumbnailCanvas.MISSINGFULLSIZEIMAGE.getGraphics();
		g.setColor(Color.lightGray);
		g.fillRoundRect(0, 0, THUMBNAILWIDTH, THUMBNAILHEIGHT, 10, 10);
        	g.setColor(Color.darkGray);
		g.drawString("No Image", 10, 10);

		ThumbnailCanvas.MISSINGTHUMBNAILIMAGE = jvcImageFrame.createImage(THUMBNAILWIDTH, THUMBNAILHEIGHT);
		g = ThumbnailCanvas.MISSINGTHUMBNAILIMAGE.getGraphics();
		g.setColor(Color.lightGray);
		g.fillRoundRect(0, 0, THUMBNAILWIDTH, THUMBNAILHEIGHT, 10, 10);
        	g.setColor(Color.darkGray);
		g.drawString("Missing", 15, 20);
		g.drawString("Thumbnail", 7, 35);

		//Initialize all the constant integer tables that the ThumbnailCanvas objects
		//will need to do the rapid color transformation calculations
		
        	ThumbnailCanvas.lookup1 = new int[256];
        	ThumbnailCanvas.lookup2 = new int[256];
        	ThumbnailCanvas.lookup3 = new int[256];
        	ThumbnailCanvas.lookup4 = new int[256];

		// Each table holds a coefficient times (i - 128), cast to int, which truncates toward
		// zero. For example lookup1[255] = (int)(1.402 * 127) = 178, and lookup1[0] =
		// (int)(-179.456) = -179.
		for(int i=0;i<256;i++) {

            		ThumbnailCanvas.lookup1[i] = (int)(1.402f * (i-128));
            		ThumbnailCanvas.lookup2[i] = (int)(0.34414f * (i-128));
            		ThumbnailCanvas.lookup3[i] = (int)(0.71414f * (i-128));
            		ThumbnailCanvas.lookup4[i] = (int)(1.772f * (i-128));

        	}

		//Initialize our hashtable and out array to zero so that we don't have nulls
	
		hshImages = new Hashtable(NUMPICS);
		// Starting with an empty array makes the release loop in run do nothing on the first
		// refresh.
		tnCanvases = new ThumbnailCanvas[0];

	}

	/**
	*  This method deletes the files associated with the currently
	*  selected ThumbnailCanvas object, and sets that object's image
	*  to be null.
	*
	*  @return The ThumbnailCanvas object that was deleted.
	*/

	public ThumbnailCanvas deleteCurrent() throws NoImageSelectedException, FileDeleteFailException {

		// If deleteFiles throws, the canvas keeps its image and is not repainted. A canvas with no
		// image counts as no selection.
		if ((tnCurrent != null) && (tnCurrent.getJvcImage() != null)) {

			//Deleting the tnCurrent's images 
			tnCurrent.getJvcImage().deleteFiles();

			//Getting rid of the reference to the JvcImage in the tnCurrent object
			tnCurrent.setJvcImage(null);

			//Repainting the canvas so that the NO_IMAGE is displayed
			tnCurrent.repaint();

			return tnCurrent;

		} else {

			//Safe to pass this along
			throw new NoImageSelectedException();

		}

	}

	/**
	*  This method tells the current ThumbnailCanvas object
	*  that it needs to display its fullsize_image. This method is
	*  used to prevent the caller from having to know about the
	*  ThumbnailCanvas objects in the array(tnCanvases).  Instead
	*  they will tell the JvcThumbnailPanel class to act on the 
	*  ThumbnailCanvas object that is currently in focus(tnCurrent).
	*/

	public void displayCurrent() throws NoImageSelectedException {

		if (tnCurrent != null) {

			tnCurrent.showFullSizeImage();

		} else {

			//Safe to pass this along
			throw new NoImageSelectedException();

		}
	
	}

	/**
	 * The cast relies on every focus registration in run being made on a ThumbnailCanvas.
	 */
	public void focusGained(FocusEvent e) {
	
		//Getting a reference to the thumbnail which stole the focus
		ThumbnailCanvas tn = (ThumbnailCanvas) e.getSource();

		// The old selection must be unhighlighted before tnCurrent is reassigned, or its reference
		// is lost.
		if (tnCurrent != null) {

			//Turning off the highlight on the previously selected thumbnail

			tnCurrent.setBackground(DESELECTEDCOLOR);
			tnCurrent.repaint();

		}

		//Reset our reference so all the methods of the class can use it
		tnCurrent = tn;

		tnCurrent.setBackground(SELECTEDCOLOR);
		tnCurrent.repaint();

	}

	public void focusLost(FocusEvent e) {

	}

	/**
	*  Leaves a little room around the thumbnails for
	*  the selection background.
	*
	*  @return Insets object with the defaults filled in.
	*/

	public Insets getInsets() {

		// 5 pixels on each side leave room for the selection background.
		return new Insets(5, 5, 5, 5);
	}

	//Sorts the keys alphabetically, ignoring case
	private static void insertionSort(String[] key) {

		int     in, out, min;
        	String  temp;

		// Each pass finds the smallest remaining key, ignoring case, and swaps it into position
		// out. Keys that differ only in case may end up in either order.
		for(out=0; out<key.length-1; out++)	{

            	min = out;

            		for(in=out+1; in<key.length; in++) {
               
				if(	(key[in].toLowerCase()
					.compareTo(key[min].toLowerCase())) < 0) {
   
                   			min = in;

               			}
			}

            		temp = key[min];
                    	key[min] = key[out];
            		key[out] = temp;

        	}

    	}

	public void keyPressed(KeyEvent e) {

		// Enter opens the selected canvas's full-size image. If nothing is selected, the key is
		// ignored.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			try {

				displayCurrent();

			} catch (NoImageSelectedException nise) {

				//Non-issue like a squirrel bug

			}
			
        	}
    	}

	public void keyReleased(KeyEvent e) {

	}

	public void keyTyped(KeyEvent e) {

	}

	/**
	*  This method fixes a single ThumbnailCanvas by making the 4.11 image that it uses 
	*  for various functions.
	*
	*  @param dir Not used.
	*  @return The ThumbnailCanvas object that was 4.11ed.
	*/

	public ThumbnailCanvas make411Current(File dir) throws Four11CreateFailException, NoImageSelectedException {

		// dir is not read; the action applies only to tnCurrent.
		if (tnCurrent != null) {

			tnCurrent.make411();

			tnCurrent.repaint();

			return tnCurrent;

		} else {

			//Safe to pass this along
			throw new NoImageSelectedException();

		}

	}

	/**
	*  This will make a simple web page with more or less information
	*  on it.  Should contain a reference to each of the images stored
	*  in this object(not all those in the directory either). Here are
	*  the options.
	*	 	
	* 	PAGE_PICS
	* 	PAGE_LINKS
	* 	PAGE_TABLE
	* 	PAGE_THUMBNAIL
	*
	* @param page The filename of the page we will make.
	* @param type The type of page we will make as defined above.
	*/

	public void makePage(String page, int type) {

		// The page is written into the directory from the last refresh, and an existing file of
		// that name is overwritten.
		try {

			File f = new File(directory, page);
	
			FileWriter fw = new FileWriter(f);
	
			PrintWriter pw = new PrintWriter(fw);

			ThumbnailCanvas tnc;
			JvcImage jvcImage;

			//Creating header for HTML page

			pw.println("<HTML><HEAD>");
			pw.println("<TITLE>This page created by Sydedex</TITLE>");
			pw.println("</HEAD><BODY bgcolor=\"#FFFFFF\"><CENTER>");
			pw.println("<H1>This page was created by <A HREF=\"http://pages.example/sydedex.html\">Sydedex</A></H1>");

			//Creating the rows for contact sheets

			if((type == PAGE_TABLE) ||
			   (type == PAGE_THUMBNAIL)){

				pw.println("<TABLE>");

			}

			// Counts only images written to the page, so table rows break on included images
			// rather than on canvas positions.
			int count = 0;

			for (int each = 0; each < tnCanvases.length; each++) {

				tnc = tnCanvases[each];

				// Canvases with no image, or whose image has no JPG, are left off the page.
				if (((jvcImage = tnc.getJvcImage()) != null) &&
				    (jvcImage.isJPGPresent())) {

					//Depending on the page type that will be built we will be making different
					//HTML text to represent the JvcImages contained in the JvcControlPanel

					if (type == PAGE_PICS) {

						pw.println("<H2>" + jvcImage.getImageName() + "</H2>");

						pw.println("<A HREF=\""+ jvcImage.getJPGImageName() + 
							   "\"><IMG SRC=\""+ jvcImage.getJPGImageName() + 
						           "\" ALT=\""	+ jvcImage.getImageName() +
							   "\" BORDER=0></A>");

						pw.println("<BR>" + "<B>Date:</B> " + jvcImage.getFileDate() +
						           "       <B>Size:</B> " + jvcImage.getFileSize() +
						           " Bytes" + "<BR>" + "<BR>" + "<BR>" + "<BR>" + "<BR>");

					}	

					else if (type == PAGE_LINKS) {

						if((jvcImage.isJPGPresent()) || 
					  	   (jvcImage.isBMPPresent())) {

							// A GIF is created on demand, before its name is written into the
							// page.
							if (!jvcImage.isGIFPresent()) {

								tnc.makeGIF();

							}

                                               		pw.println("<A HREF=\""+ jvcImage.getJPGImageName() + "\">" +
								   "<IMG SRC=\"" + jvcImage.getGIFImageName() + "\" HEIGHT=\"96\"" +
						           	   " WIDTH=\"128\"></A>" + "<BR>");

						}

						pw.println("<A HREF=\""+ jvcImage.getJPGImageName() + "\">" + 
							   jvcImage.getImageName() + "</A>" + "<BR>");

						pw.println("<B>Date:</B> " + jvcImage.getFileDate() +
						           "       <B>Size:</B> " + jvcImage.getFileSize() +
						           " Bytes" + "<BR>" + "<BR>" + "<BR>");

					} 

					else if (type == PAGE_TABLE) {

						// A new row starts before images 0, 3, 6 and so on, giving three per row.
						if((count % 3) == 0) {

                                               		pw.println("</TR><TR align = \"center\">");

						}

						pw.println("<TD><A HREF=\""+ jvcImage.getJPGImageName() + 
							   "\"><IMG SRC=\""+ jvcImage.getJPGImageName() + 
						           "\" ALT=\""+ jvcImage.getFileDate() + ", " + jvcImage.getFileSize() +
							   "\" HEIGHT=\"120\" WIDTH=\"160\" BORDER=0></A><br>");

						pw.println(jvcImage.getImageName() + "</TD>");

					} 

					else if (type == PAGE_THUMBNAIL) {

						// A new row starts before images 0, 7, 14 and so on, giving seven per row.
						if((count % 7) == 0) {

                                               		pw.println("</TR><TR align = \"center\">");

						}

						if((jvcImage.isJPGPresent()) ||
					  	   (jvcImage.isBMPPresent())) {

							if (!jvcImage.isGIFPresent()) {

								tnc.makeGIF();

							}
							
                                               		pw.println("<TD><A HREF=\""+ jvcImage.getJPGImageName() + "\">"+
								   "<IMG SRC=\""+ jvcImage.getGIFImageName() + "\"></A><BR>");

							pw.println(jvcImage.getImageName() + "</TD>");

						}

					}

                                               count++;

				}

			}
		
			//Closing the rows for the contact sheets

			if((type == PAGE_TABLE) || 
			   (type == PAGE_THUMBNAIL)){

				pw.println("</TR></TABLE>");

			} 

			//Closing the HTML page

			pw.println("</CENTER></BODY></HTML>");

			// close flushes the buffered text to the file.
			pw.close();

		} catch (IOException ioe) {

			ioe.printStackTrace();

		}

	}

	/**
	 * Both branches act on tnCurrent, the canvas that last gained focus, not on e.getSource().
	 */
	public void mouseClicked(MouseEvent e) {

		//The popup is shown here and the reference to the popup object
		//is in the control panel
                if(e.isMetaDown() || (e.getButton() == MouseEvent.BUTTON3)) {

			// A right click reports BUTTON3, and a one-button mouse's popup click the meta
			// modifier, so this branch opens the popup for the selected image.
			if (tnCurrent.getJvcImage() != null) {

				infoPanel.jvcControlPanel.popupName.setLabel(tnCurrent.getJvcImage().getImageName());
				infoPanel.jvcControlPanel.popup.show(tnCurrent, 20, 20);

			}

		} else {

			if (e.getClickCount() == 2) {

				try {

					// The cursor goes back to the default only after displayCurrent returns
					// normally.
					infoPanel.jvcControlPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

					displayCurrent();

					infoPanel.jvcControlPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				} catch (NoImageSelectedException nise) {

					//Non-issue like a beauty pagent injury

				}

			}

		}

	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	/**
	*  This method sets the target directory for the JvcThumbnailPanel
	*  and reloads the thumbnails found in that directory in a background thread.
	*  refresh and run share this object's lock, so a refresh waits for a rebuild
	*  under way, and two rebuilds never run at once.
	*
	*  @param directory The directory whose images will be displayed.
	*/

	public synchronized void refresh(File directory) {

		// directory is assigned before start, so the new thread sees this value.
		motor = new Thread(this);

		this.directory = directory;	

		motor.start();
	
	}

	/**
	*  This method simply calls the ThumbnailCanvas object's renameFiles
	*  method if possible.  It throws exceptions back up the food chain
	*  so that other objects(JvcControlPanel) are able to catch them.
	*
	*  @param name It is the new name to change all the files to.
	*  @return The ThumbnailCanvas object that was renamed.
	*/

	public ThumbnailCanvas renameCurrent(String name) throws NoImageSelectedException, FileRenameFailException, InvalidFileNameException {

		if ((tnCurrent != null) && (tnCurrent.getJvcImage() != null)) {

			// If renameFiles throws, the canvas is not reset and its display is unchanged.
			tnCurrent.getJvcImage().renameFiles(name);

			//Resetting the image so the canvas is updated
			tnCurrent.setJvcImage(tnCurrent.getJvcImage());		
	
			return tnCurrent;

		} else {

			//Safe to pass this along
			throw new NoImageSelectedException();

		}

	}

	public synchronized void run() {

		infoPanel.jvcControlPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// The old selection is unhighlighted before its canvas is released and removed.
		if (tnCurrent != null) {

			tnCurrent.setBackground(DESELECTEDCOLOR);
			tnCurrent.repaint();

		}

		//Here we're clearning out the hashtable to make sure all information is valid

		hshImages.clear();

		//Releasing our thumbnail canvases to allow their memory to go away

		for (int i=0;i<tnCanvases.length;i++) {

			tnCanvases[i].release();

		}

		//Grabbing the filtered list of file names that we will be searching through

		fileNames = JvcImage.getSydedexFiles(directory);

		//Populating the hashtable with one JvcImage per base file name

		JvcImage jvcImage;
		String baseName;

		for (int i = 0; i < fileNames.length; i++) {

			// Drops the last four characters as the extension; for example, "photo.jpg" becomes
			// "photo". Every name is assumed to be at least four characters long.
			baseName = (fileNames[i]).substring(0, (fileNames[i]).length() - 4);

			// Files that share a base name, such as the JPG and GIF of one picture, collect into a
			// single JvcImage.
			if (!hshImages.containsKey(baseName)) {

				jvcImage = new JvcImage(directory, baseName);
				hshImages.put(baseName, jvcImage);

			} else {

				jvcImage = (JvcImage) hshImages.get(baseName);

			}

			jvcImage.addFileName(fileNames[i]);

		}

		//Removing the old thumbnail canvases

		removeAll();

        	// This is the number of distinct base names, not the number of files.
        	numberOfImages = hshImages.size();

		if (numberOfImages > 0) {

        		infoPanel.jvcControlPanel.setTitle("Sydedex found " + numberOfImages +
        			                      	      " images in " + directory);

			//The grid is square and big enough to show every image as a thumbnail

			numberOfCanvases = (int) Math.ceil(Math.sqrt(numberOfImages));

			String[] keys = new String[numberOfImages];

			int keyIndex=0;

			// Hashtable enumeration order is arbitrary, so the keys are sorted before they are
			// assigned to canvases.
			for(Enumeration e = hshImages.keys(); e.hasMoreElements();) {

				keys[keyIndex++] = (String) e.nextElement();

			}

			insertionSort(keys);

			setLayout(new GridLayout(numberOfCanvases, numberOfCanvases));

			//Creating a new array sized for the new grid
			tnCanvases = new ThumbnailCanvas[numberOfCanvases * numberOfCanvases];

			// Clearing this lets single-window mode create one frame on the first canvas and share
			// it with all the rest. In multiple-window mode each canvas gets its own frame.
			jvcImageFrame = null;

			for(int i=0;i<numberOfCanvases*numberOfCanvases;i++) {

				tnCanvases[i] = new ThumbnailCanvas();
				tnCanvases[i].addMouseListener(infoPanel);

				//HERE WE STEAL THE CLICKS FROM THE INFOPANEL
				tnCanvases[i].addMouseListener(this);

				tnCanvases[i].addFocusListener(infoPanel);

				//HERE WE STEAL THE FOCUS FROM THE INFOPANEL
				tnCanvases[i].addFocusListener(this);

				tnCanvases[i].addKeyListener(this);

				if(JvcProperties.getProperties().getMultipleWindows()) {

					jvcImageFrame = new JvcImageFrame();

				} else {

					//If jvcImageFrame is null then we create it
					if(jvcImageFrame == null) {

						jvcImageFrame = new JvcImageFrame();

					}
	
				} 

				tnCanvases[i].setJvcImageFrame(jvcImageFrame);

				add(tnCanvases[i]); 

			}

			// For i at or past keys.length, keys[i] throws, and the catch leaves that canvas
			// empty; with 10 images, canvases 10 to 15.
			for(int i=0;i<numberOfCanvases * numberOfCanvases;i++) {

				try {

					jvcImage = (JvcImage) hshImages.get(keys[i]);

					tnCanvases[i].setJvcImage(jvcImage);

					//Making the 4.11 image right away if the preference asks for it
					if((!jvcImage.isFour11Present()) && (JvcProperties.getProperties().getMake411() == YES)) {

						try {

							tnCanvases[i].make411();

						} catch (Four11CreateFailException ffce) {

							//Not nessisary

						}

					}

				} catch (ArrayIndexOutOfBoundsException afe) {

					//Canvases past the last image stay empty
					tnCanvases[i].setJvcImage(null);

				}

				tnCanvases[i].repaint();

			}

			//There are images, so a page can be made

			infoPanel.btnMakePage.setEnabled(true);

		} else {

        		infoPanel.jvcControlPanel.setTitle("Sydedex found no images in " + directory);

			setLayout(new GridLayout(1, 1));

			//Creating a new array holding a single empty canvas
			tnCanvases = new ThumbnailCanvas[1];

			// A single empty canvas keeps tnCanvases[0] valid for the selection step below.
			tnCanvases[0] = new ThumbnailCanvas();
			tnCanvases[0].addMouseListener(infoPanel);

			//HERE WE STEAL THE CLICKS FROM THE INFOPANEL
			tnCanvases[0].addMouseListener(this);

			tnCanvases[0].addFocusListener(infoPanel);

			//HERE WE STEAL THE FOCUS FROM THE INFOPANEL
			tnCanvases[0].addFocusListener(this);

			tnCanvases[0].addKeyListener(this);

			add(tnCanvases[0]);

			//I want to set this componet to null, because I want to display the error
			//that sydedex displays when it finds a null component
			tnCanvases[0].setJvcImage(null);

			tnCanvases[0].repaint();

			//There are no images, so no page can be made

			infoPanel.btnMakePage.setEnabled(false);

		}

		//Selecting the first component

		tnCurrent = tnCanvases[0]; 
		// tnCurrent is set directly so it is non-null before focus arrives. focusGained then
		// highlights the canvas.
		tnCurrent.requestFocus();

		//This is here so that we can let the unused objects get sent to garbage collection.
		//Well at least be under the assumption that it will work properly!

		System.gc();
		// Runs after the old canvases were released and removed, so their memory can be reclaimed.
		System.runFinalization();

		infoPanel.jvcControlPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// validate is needed after removeAll and add so the new grid is laid out.
		validate();

		repaint();

	}

}
