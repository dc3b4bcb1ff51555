/*
 * Builds the panel on the west side of the viewer window: a Browse button, an exploded preview of
 * thumbnails, labels describing one image, the command buttons, and five modal dialogs (alert,
 * about, confirm delete, rename, save gallery) that are created once and reused. The single
 * actionPerformed handles this panel's buttons and the commands from elsewhere, matching them by
 * event source or action command. It passes the real work to the thumbnail panel, which
 * setThumbnailPanel must supply before any such command runs. Thumbnails report focus and mouse
 * entry here: focus refreshes the labels and enables or disables the matching buttons and
 * control-panel items, while mouse entry only changes the pointed preview. currDir is shared by
 * browsing, thumbnail creation and setImageDirectory.
 */
package com.sydedex;

import com.sydedex.util.FileDeleteFailException;
import com.sydedex.util.FileRenameFailException;
import com.sydedex.util.Four11CreateFailException;
import com.sydedex.util.InvalidFileNameException;
import com.sydedex.util.NoImageSelectedException;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
*	This class implements the panel at the west of the main window.  This is where
*	all the information from the thumbnail panel is displayed, along with some of the
*    buttons and dialogs for commands.
*/
public class JvcInfoPanel extends Panel implements ActionListener,
                                                  MouseListener,
												  FocusListener,
                                                  JvcConstants {
	/**
	 * Built once in the constructor from the date and time pattern constants; both format the same
	 * file date, split across the date and time labels.
	 */
	SimpleDateFormat dateFormat;
	SimpleDateFormat timeFormat;
	/**
	 * Rebuilt on every Rename from the current properties, so a date pattern changed in
	 * Preferences applies to the next proposed name.
	 */
	SimpleDateFormat renameDateFormat;

	/**
	 * Each canvas shows the selected thumbnail inside its dialog; its image field is set just
	 * before the dialog opens.
	 */
	JvcImageCanvas delImageCanvas, renImageCanvas;
	Button btnDelete, btnView, btnMakePage, btnBrowse, btnMakeThumb, btnRename;
	Button btnSaveOK, btnSaveCancel;
	Button btnDelOK, btnDelCancel;
	Button btnRenOK, btnRenCancel;
	Button btnAboutOK;
	Button btnAlertOK;
	/**
	 * Shows "No Image" when an empty slot is focused or after a delete; lblFileName's text is
	 * reused in the delete prompt.
	 */
	Label lblFileName, lblFileSize, lblFileDate, lblFileTime, lblFileDelete;
	Label lblAlert, lblSaveName;

	ExplodedThumbnailPanel extnPanel;
	/**
	 * Scratch panel reused while building: first the south column of labels and buttons, then each
	 * dialog's button row, so after construction it refers to the save dialog's button panel.
	 */
	Panel p;
	Dialog aboutDialog, delDialog, renDialog, alertDialog, saveDialog;
	TextField txtRename, txtSaveName;
	TextArea txtAbout;

	/**
	 * Sharing one group makes the four page-type boxes behave as radio buttons.
	 */
	CheckboxGroup cbgPageType;
	Checkbox ckPics, ckLinks, ckTable, ckThumb;

	/**
	 * Null until setThumbnailPanel is called; every branch that deletes, renames, views, builds a
	 * page or refreshes dereferences it.
	 */
	JvcThumbnailPanel jvcThumbnailPanel;
	JvcControlPanel jvcControlPanel;
	/**
	 * Starts at the working directory and is replaced by the canonical path of each directory
	 * chosen through setImageDirectory.
	 */
	File currDir;

	PropertiesDialog propertiesDialog;

	/**
	 * The control panel is the owner of every dialog built here, so it must be a window type that
	 * AWT accepts as a Dialog owner.
	 */
	public JvcInfoPanel(JvcControlPanel controlPanel) {
		jvcControlPanel = controlPanel;
		currDir = new File(System.getProperty("user.dir"));
		setLayout(new BorderLayout());

		//---------------------------------------
        // Make the "Browse" button at the top.
		//---------------------------------------
		btnBrowse = new Button("Browse");
		btnBrowse.addActionListener(this);
		add("North", btnBrowse);

		//---------------------------------------
        // Display the exploded thumbnail view
        // in the center.
		//---------------------------------------
		extnPanel = new ExplodedThumbnailPanel();
		add("Center", extnPanel);

		p = new Panel();
		// Nine rows hold exactly the four labels and the five buttons added below, one per row.
		p.setLayout(new GridLayout(9, 1));

		//---------------------------------------
        // Add labels to the bottom. These display
		// info on the currently-selected thumbnail.
		//---------------------------------------
		lblFileName = new Label("File Name:");
		p.add(lblFileName);
		lblFileSize = new Label("File Size:");
		p.add(lblFileSize);
		lblFileDate = new Label("File Date:");
		p.add(lblFileDate);
		lblFileTime = new Label("File Time:");
		p.add(lblFileTime);

		//---------------------------------------
        // Add buttons.
		//---------------------------------------
		btnView = new Button("View");
		btnView.addActionListener(this);
		// View, Rename, Delete and Make Thumbnail start disabled and are enabled only by
		// focusGained once a thumbnail holding an image gets focus.
		btnView.setEnabled(false);

		p.add(btnView);

		btnRename = new Button("Rename");
		btnRename.addActionListener(this);
		btnRename.setEnabled(false);

		p.add(btnRename);

		btnDelete = new Button("Delete");
		btnDelete.addActionListener(this);
		btnDelete.setEnabled(false);
		
		p.add(btnDelete);

		btnMakeThumb = new Button("Make Thumbnail");
		btnMakeThumb.addActionListener(this);
		btnMakeThumb.setEnabled(false);

		p.add(btnMakeThumb);

		// make the page
		btnMakePage = new Button("Instant Gallery");
		btnMakePage.addActionListener(this);
		// Instant Gallery stays enabled because it works on the whole directory, not on a
		// selection.
		p.add(btnMakePage);
		add("South", p);

		//---------------------------------------
        // Create the alert dialog and its
		// controls.
		//---------------------------------------
		alertDialog = new Dialog(jvcControlPanel, "Notice!", true);
		alertDialog.setResizable(false);
		lblAlert = new Label("Couldn't rename the file.", Label.CENTER);
		alertDialog.add("North", lblAlert);
        p = new Panel();
		btnAlertOK = new Button("Ok");
		btnAlertOK.addActionListener(this);
		p.add(btnAlertOK);
		alertDialog.add("South", p);
		alertDialog.pack();

		//---------------------------------------
        // Create the "About Sydedex..." dialog and
		// its controls.
		//---------------------------------------
		aboutDialog = new Dialog(jvcControlPanel, "This is Sydedex...", true);
		aboutDialog.setResizable(false);
		// Read-only, vertically scrolling text of 10 rows by 50 columns holding the product notice
		// and license terms.
		txtAbout = new TextArea("Sydedex Version 1.5\n"+
                    			"Copyright 1998, 1999, 2000, 2001 Alex Example\n\n"+
                    			"Thanks for using Sydedex, the Java Image Viewer for Sony Mavica.\n\n"+
                    			"For help, technical support and friendly advice, email support@sydedex.example.\n\n"+
                    			"Check the Sydedex home page for updates, user manual, release notes and more.\n\n"+
                    			"http://www.sydedex.example/sydedex.html\n\n"+
                    			"License Agreement\n\n"+
                    			"You should carefully read the following terms and conditions before using this "+
                    			"software. Your use of this software indicates your acceptance of this license "+
                    			"agreement and warranty.\n\n"+
                    			"Governing Law\n\n" +
                                "This agreement shall be governed by the laws of the "+
                    			"State of New York.\n\n"+
                    			"Disclaimer of Warranty\n\n"+
                    			"THIS SOFTWARE AND THE ACCOMPANYING FILES ARE SOLD \"AS IS\" AND WITHOUT "+
                    			"WARRANTIES AS TO PERFORMANCE OF MERCHANTABILITY OR ANY OTHER WARRANTIES "+
                    			"WHETHER EXPRESSED OR IMPLIED. Because of the various hardware and software "+
                    			"environments into which Sydedex may be put, NO WARRANTY OF FITNESS FOR A "+
                    			"PARTICULAR PURPOSE IS OFFERED.\n\n"+
                    			"Good data processing procedure dictates that any program be thoroughly tested with "+
                    			"non-critical data before relying on it. The user must assume the entire risk of using "+
                    			"the program.  ANY LIABILITY OF THE SELLER WILL BE LIMITED EXCLUSIVELY TO PRODUCT "+
                    			"REPLACEMENT OR REFUND OF PURCHASE PRICE.\n\n"+
                    			"Distribution\n\n"+
                    			"You are hereby licensed to make as many copies of this software and documentation "+
                    			"as you wish; give exact copies of the original version to anyone; and distribute the "+
                    			"software and documentation in its unmodified form via electronic means.  There is no "+
                    			"charge for any of the above.\n\n"+
                    			"You are specifically prohibited from charging, or requesting donations, for any such "+
                    			"copies, however made; and from distributing the software and/or documentation with "+
                    			"other products (commercial or otherwise) without prior written permission.\n\n", 10, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);
		txtAbout.setEditable(false);
		txtAbout.setBackground(Color.white);
		aboutDialog.add("North", txtAbout);
		p = new Panel();
		btnAboutOK = new Button("Ok");
		btnAboutOK.addActionListener(this);
		p.add(btnAboutOK);
		aboutDialog.add("South", p);
		aboutDialog.pack();

		//---------------------------------------
        // Create the "Confirm delete" dialog
		// and its controls.
		//---------------------------------------
		delDialog = new Dialog(jvcControlPanel, "Confirm Delete", true);
		delDialog.setResizable(false);
		// Empty here; the Delete branch fills it with the file name each time the dialog opens.
		lblFileDelete = new Label("", Label.CENTER);
		delDialog.add("North", lblFileDelete);
		p = new Panel();
		btnDelOK = new Button("Ok");
		btnDelOK.addActionListener(this);
		p.add(btnDelOK);
		btnDelCancel = new Button("Cancel");
		btnDelCancel.addActionListener(this);
		p.add(btnDelCancel);

		delImageCanvas = new JvcImageCanvas();
		// Thumbnail size constants reached through the implemented JvcConstants interface size the
		// preview canvas.
		delImageCanvas.setSize(THUMBNAILWIDTH, THUMBNAILHEIGHT);
		delDialog.add("Center", delImageCanvas);
		delDialog.add("South", p);
		// This dialog gets a fixed 200 by 200 size instead of pack(), as does the rename dialog.
		delDialog.setSize(200, 200);

		//---------------------------------------
        // Create the "Rename" file dialog and
		// controls.
		//---------------------------------------
		renDialog = new Dialog(jvcControlPanel, "Rename File", true);
		renDialog.setResizable(false);
		txtRename = new TextField("", 20);
		// Enter in this field is routed to the rename Ok branch at the top of actionPerformed.
		txtRename.addActionListener(this);
		renDialog.add("North", txtRename);
		p = new Panel();
		btnRenOK = new Button("Ok");
		btnRenOK.addActionListener(this);
		p.add(btnRenOK);
		btnRenCancel = new Button("Cancel");
		btnRenCancel.addActionListener(this);
		p.add(btnRenCancel);

		renImageCanvas = new JvcImageCanvas();
		renImageCanvas.setSize(THUMBNAILWIDTH, THUMBNAILHEIGHT);
		renDialog.add("Center", renImageCanvas);
		renDialog.add("South", p);
		renDialog.setSize(200, 200);

		//---------------------------------------
        // Create the "Save Gallery File" dialog.
		// Checkboxes determine what kind of
		// gallery page to write.
		//---------------------------------------
		saveDialog = new Dialog(jvcControlPanel, "Save Gallery File", true);
		saveDialog.setResizable(false);
		// Seven rows: four page-type boxes, the name label, the name field and the Ok/Cancel row.
		saveDialog.setLayout(new GridLayout(7, 1));
		cbgPageType = new CheckboxGroup();
		ckPics = new Checkbox("Pictures on page", cbgPageType, true);
		ckLinks = new Checkbox("Links to Pictures", cbgPageType, false);
		ckTable = new Checkbox("Table for Printing", cbgPageType, false);
		ckThumb = new Checkbox("Just Thumbnails", cbgPageType, false);
		saveDialog.add(ckPics);
		saveDialog.add(ckLinks);
		saveDialog.add(ckTable);
		saveDialog.add(ckThumb);
		lblSaveName = new Label("Gallery File Name:");
		saveDialog.add(lblSaveName);
		// Pre-filled with the default page file name; the text is kept between uses, so the last
		// name typed reappears.
		txtSaveName = new TextField(DEFAULTPAGEFILE, 30);
		txtSaveName.addActionListener(this);
		saveDialog.add(txtSaveName);
		p = new Panel();
		btnSaveOK = new Button("Ok");
		btnSaveOK.addActionListener(this);
		p.add(btnSaveOK);
		btnSaveCancel = new Button("Cancel");
		btnSaveCancel.addActionListener(this);
		p.add(btnSaveCancel);
		saveDialog.add(p);
		saveDialog.pack();

		dateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
		timeFormat = new SimpleDateFormat(TIME_FORMAT_STRING);
		
		// Preferences dialog, shown and sized by the "Preferences..." branch.
		propertiesDialog = new PropertiesDialog(jvcControlPanel);
	}

	/**
	 * Only one branch runs per event. Each branch tests the source first, then the action command
	 * sent by other components. An AWT Button's action command defaults to its label, so the
	 * Delete, Rename, View and Instant Gallery buttons also match by command.
	 */
	public void actionPerformed(ActionEvent event) {
		// Enter in a dialog's name field acts as that dialog's Ok. The field's own action command
		// is the typed text, which could match another command.
		if (event.getSource().equals(txtRename)) {
			event = new ActionEvent(btnRenOK, ActionEvent.ACTION_PERFORMED, "Ok");
		} else if (event.getSource().equals(txtSaveName)) {
			event = new ActionEvent(btnSaveOK, ActionEvent.ACTION_PERFORMED, "Ok");
		}
		// The dialogs are centred on the control panel by adding half the difference in widths and
		// heights to its screen position; for example, a panel at x = 100 that is 800 wide places
		// a 420-wide chooser at 100 + (800 - 420) / 2 = 290.
		if (event.getSource().equals(btnBrowse) || event.getActionCommand().equals("Browse...")) {
			//---------------------------------------
			// Display a generic file dialog, just to aid in
			// directory selection.
			//---------------------------------------
			FileDialog fileChooser = new FileDialog(jvcControlPanel, "Double-Click on ANY File (doesn't matter which)", FileDialog.LOAD);
			Dimension dimFileChooser = new Dimension(420, 240);
			fileChooser.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - dimFileChooser.width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - dimFileChooser.height) / 2);
			fileChooser.setDirectory(currDir.getPath());
			fileChooser.show();
			// getFile returns null when the user cancels, and then the directory stays unchanged.
			if (fileChooser.getFile() != null) {
                setImageDirectory(fileChooser.getDirectory());
            }
		} else if (event.getActionCommand().equals("Preferences...")) {
			Dimension dim = new Dimension(480, 440);
			propertiesDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - dim.width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - dim.height) / 2);
			propertiesDialog.setSize(dim);
			propertiesDialog.setVisible(true);
		} else if (event.getSource().equals(btnDelete) || event.getActionCommand().equals("Delete")) {
			// The prompt copies the name label, which focusGained keeps in step with the focused
			// thumbnail.
			lblFileDelete.setText("Delete " + lblFileName.getText() + "?");
			// tnCurrent is read directly, so Delete needs a current thumbnail in the thumbnail
			// panel; the NoImageSelectedException handling applies only to the later Ok step.
			delImageCanvas.image = jvcThumbnailPanel.tnCurrent.imgThumbnail;
			delDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - delDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - delDialog.getSize().height) / 2);
			// The dialog is modal, so show() returns only after Ok or Cancel hides it.
			delDialog.show();
			delImageCanvas.repaint();
		} else if (event.getSource().equals(btnDelCancel)) {
			delDialog.setVisible(false);
		} else if (event.getSource().equals(btnDelOK)) {
			delDialog.setVisible(false);
			try {
				// The thumbnail panel deletes the current file and returns the thumbnail now
				// selected, whose image goes to the preview.
				ThumbnailCanvas tnc = jvcThumbnailPanel.deleteCurrent();
				extnPanel.setSelectImage(tnc.imgThumbnail);
				// After a deletion the labels and the delete, view and rename controls return to
				// the empty-selection state until another thumbnail takes focus.
				lblFileSize.setText("No Image");
				lblFileDate.setText("No Image");
				lblFileTime.setText("No Image");
				lblFileName.setText("No Image");
				btnDelete.setEnabled(false);
				btnView.setEnabled(false);
				btnRename.setEnabled(false);
				jvcControlPanel.imageDelete.setEnabled(false);
				jvcControlPanel.imageView.setEnabled(false);
				jvcControlPanel.imageRename.setEnabled(false);
			} catch (NoImageSelectedException nise) {
					lblAlert.setText("Please Select an Image");
					alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
					alertDialog.show();
			} catch (FileDeleteFailException fdfe) {
					lblAlert.setText("Couldn't delete file!");
					alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
					alertDialog.show();
			}
		} else if (event.getSource().equals(btnRename) || event.getActionCommand().equals("Rename")) {
			renameDateFormat = new SimpleDateFormat(JvcProperties.getProperties().getDateFormat());
			// The proposed new name is the file's date in the configured pattern; the user may
			// edit it before pressing Ok or Enter.
			txtRename.setText(renameDateFormat.format(jvcThumbnailPanel.tnCurrent.getJvcImage().getFileDate()));
			renDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - renDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - renDialog.getSize().height) / 2);
			renImageCanvas.image = jvcThumbnailPanel.tnCurrent.imgThumbnail;
			renImageCanvas.repaint();
			renDialog.show();
		} else if (event.getSource().equals(btnRenCancel)) {
			renDialog.setVisible(false);
		} else if (event.getSource().equals(btnRenOK)) {
			renDialog.setVisible(false);
			try {
				// The typed text goes unchecked to renameCurrent, which reports a bad name as
				// InvalidFileNameException and a failed rename as FileRenameFailException.
				ThumbnailCanvas tnc = jvcThumbnailPanel.renameCurrent(txtRename.getText());
				extnPanel.setSelectImage(tnc.imgThumbnail);
				// The label is refreshed from the returned thumbnail so it shows the name that was
				// actually applied.
				lblFileName.setText(tnc.getJvcImage().getImageName());				
			} catch (NoImageSelectedException nise) {
				lblAlert.setText("Please Select an Image");
				alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
				alertDialog.show();
			} catch (FileRenameFailException frfe) {
				lblAlert.setText("Couldn't rename file!");
				alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
				alertDialog.show();
			} catch (InvalidFileNameException ifne) {
				lblAlert.setText("Bad file name!");
				alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
				alertDialog.show();
			}
		} else if (event.getSource().equals(btnView) || event.getActionCommand().equals("View")) {
			try {
				// Opening the viewer is left entirely to the thumbnail panel; only a missing
				// selection is reported here.
				jvcThumbnailPanel.displayCurrent();
			} catch (NoImageSelectedException nise) {
				lblAlert.setText("Please Select an Image");
				alertDialog.show();
			}
		} else if (event.getSource().equals(btnMakePage) || event.getActionCommand().equals("Instant Gallery")) {
			saveDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - saveDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - saveDialog.getSize().height) / 2);
			saveDialog.show();
		} else if (event.getActionCommand().equals("Help / About Sydedex...")) {
			aboutDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - aboutDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - aboutDialog.getSize().height) / 2);
			aboutDialog.show();
		} else if (event.getSource().equals(btnSaveCancel)) {
			saveDialog.setVisible(false);
		} else if (event.getSource().equals(btnSaveOK)) {
			saveDialog.setVisible(false);
			// An empty name writes nothing; the dialog simply closes.
			if (!txtSaveName.getText().equals("")) {
				// The four boxes share one CheckboxGroup, so at most one is checked, and ckPics
				// starts checked. Normally exactly one makePage call runs. The page types
				// follow the checkbox order.
				if (ckPics.getState()) {
					jvcThumbnailPanel.makePage(txtSaveName.getText(), PAGE_PICS);
				}
				if (ckLinks.getState()) {
					jvcThumbnailPanel.makePage(txtSaveName.getText(), PAGE_LINKS);
				}
				if (ckTable.getState()) {
					jvcThumbnailPanel.makePage(txtSaveName.getText(), PAGE_TABLE);
				}
				if (ckThumb.getState()) {
					jvcThumbnailPanel.makePage(txtSaveName.getText(), PAGE_THUMBNAIL);
				}				
			}
		} else if (event.getSource().equals(btnAboutOK)) {
			aboutDialog.setVisible(false);
		} else if (event.getSource().equals(btnAlertOK)) {
			// Closing the alert also re-centres it first, and then hides it.
			alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
			alertDialog.setVisible(false);
		} else if (event.getSource().equals(btnMakeThumb) || event.getActionCommand().equals("Thumbnail")) {
			try {
				// The thumbnail is created for the current image in currDir, and the preview then
				// shows the thumbnail returned.
				ThumbnailCanvas tnc = jvcThumbnailPanel.make411Current(currDir);
				extnPanel.setSelectImage(tnc.imgThumbnail);
			} catch (NoImageSelectedException nise) {
				lblAlert.setText("Please Select an Image");
				alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
				alertDialog.show();
			} catch (Four11CreateFailException f11cfe) {
				lblAlert.setText("Couldn't create thumbnail!");
				alertDialog.setLocation(jvcControlPanel.getLocationOnScreen().x + (jvcControlPanel.getSize().width - alertDialog.getSize().width) / 2, jvcControlPanel.getLocationOnScreen().y + (jvcControlPanel.getSize().height - alertDialog.getSize().height) / 2);
				alertDialog.show();
			}
		} else if (event.getActionCommand().equals("Exit")) {
			// Exits the whole JVM with status 0 without any further cleanup here.
			System.exit(0);
		}
	}

    /**
    *	Implements the FocusListener interface, called when the focus follows to a
    *    new thumbnail.
    *
    *	@param event a component event
    */
	public void focusGained(FocusEvent event) {
		// The cast requires that this listener be registered only on ThumbnailCanvas instances;
		// any other source would throw ClassCastException.
		ThumbnailCanvas tnc = (ThumbnailCanvas) event.getSource();
		extnPanel.setSelectImage(tnc.imgThumbnail);
		
		// A thumbnail with no image is an empty slot: every per-image control here and on the
		// control panel is disabled, and the labels read "No Image".
		if (tnc.getJvcImage() == null) {
			btnDelete.setEnabled(false);
			btnView.setEnabled(false);
			btnRename.setEnabled(false);
			jvcControlPanel.imageDelete.setEnabled(false);
			jvcControlPanel.imageView.setEnabled(false);
			jvcControlPanel.imageRename.setEnabled(false);
			jvcControlPanel.popupDelete.setEnabled(false);
			jvcControlPanel.popupView.setEnabled(false);
			jvcControlPanel.popupRename.setEnabled(false);
			btnMakeThumb.setEnabled(false);
			jvcControlPanel.popupThumb.setEnabled(false);
			jvcControlPanel.toolThumb.setEnabled(false);
			lblFileSize.setText("No Image");
			lblFileDate.setText("No Image");
			lblFileTime.setText("No Image");
			lblFileName.setText("No Image");
		} else {
			btnDelete.setEnabled(true);
			btnView.setEnabled(true);
			btnRename.setEnabled(true);
			jvcControlPanel.imageDelete.setEnabled(true);
			jvcControlPanel.imageView.setEnabled(true);
			jvcControlPanel.imageRename.setEnabled(true);			
			jvcControlPanel.popupDelete.setEnabled(true);
			jvcControlPanel.popupView.setEnabled(true);
			jvcControlPanel.popupRename.setEnabled(true);
			// Make Thumbnail is offered only when the image has no such thumbnail yet, so it is
			// never enabled twice for the same file.
			if (!tnc.getJvcImage().isFour11Present()) {
				btnMakeThumb.setEnabled(true);
				jvcControlPanel.popupThumb.setEnabled(true);
				jvcControlPanel.toolThumb.setEnabled(true);				
			} else {
				btnMakeThumb.setEnabled(false);
				jvcControlPanel.popupThumb.setEnabled(false);
				jvcControlPanel.toolThumb.setEnabled(false);
			}
			// The size is shown in raw bytes, for example 123456 becomes "123456 bytes".
			lblFileSize.setText(tnc.getJvcImage().getFileSize() + " bytes");
			lblFileDate.setText(dateFormat.format(tnc.getJvcImage().getFileDate()));
			lblFileTime.setText(timeFormat.format(tnc.getJvcImage().getFileDate()));
			lblFileName.setText(tnc.getJvcImage().getImageName());
		}
	}

	/**
	 * Nothing is cleared on focus loss; the panel keeps showing the last focused thumbnail until
	 * another one gains focus.
	 */
	public void focusLost(FocusEvent event) {

	}

	/**
	 * Gives the panel a 5-pixel margin on every side.
	 */
	public Insets getInsets() {
		return new Insets(5, 5, 5, 5);
	}

    /**
    *	Implements the MouseListener interface.
    *
    *	@param event a mouse event
    */
	public void mouseClicked(MouseEvent event) {

    }

    /**
    *	Implements the MouseListener interface, called when the mouse pointer
    *    enters a thumbnail.
    *
    *	@param event a mouse event
    */
	public void mouseEntered(MouseEvent event) {
		// Same cast rule as focusGained: only ThumbnailCanvas sources are expected.
		ThumbnailCanvas tnc = (ThumbnailCanvas) event.getSource();
		// Pointing sets a separate preview from the selection, so hovering never changes which
		// image the buttons act on.
		extnPanel.setPointImage(tnc.imgThumbnail);
    }

    /**
    *	Implements the MouseListener interface.
    *
    *    @param event a mouse event
    */
	public void mouseExited(MouseEvent event) {

	}

    /**
    *	Implements the MouseListener interface.
    *
    *    @param event a mouse event
    */
	public void mousePressed(MouseEvent event) {

	}

    /**
    *	Implements the MouseListener interface.
    *
    *    @param event a mouse event
    */
	public void mouseReleased(MouseEvent event) {

	}

    /**
    *	Sets the current image directory, refreshes and saves it in the properties
    *    object.
    *
    *	@param dirName the directory name
    */
	public void setImageDirectory(String dirName) {
		// Non-directories are ignored silently, and so are paths whose canonical form can't be
		// resolved, in which case currDir keeps its old value.
		File dir = new File(dirName);
		if (dir.isDirectory()) {
			try {
				// Canonical form stores the directory without relative parts or links, while the
				// properties below keep dirName exactly as given.
				currDir = new File(dir.getCanonicalPath());
				// The refresh happens before the directory is saved, so the properties record it
				// only after the refresh call returns normally.
				jvcThumbnailPanel.refresh(currDir);
				JvcProperties.getProperties().setLastDirectory(dirName);
			} catch (IOException ioe) {
			}
		}
	}

    /**
    *	Sets the thumbnail panel object.
    *
    *	@param thumbnailPanel the thumbnail panel object
    */
	public void setThumbnailPanel(JvcThumbnailPanel thumbnailPanel) {
		// Must be called after construction and before any delete, rename, view, page, thumbnail
		// or directory command.
		jvcThumbnailPanel = thumbnailPanel;
	}
}
