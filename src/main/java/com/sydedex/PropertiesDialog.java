/*
 * Presents a modal preferences dialog whose controls mirror values held by the shared
 * JvcProperties object: the thumbnail creation policy, how full-size images are shown, and which
 * of six date formats file renaming uses. Every call to setVisible first copies the stored values
 * into the controls, so opening the dialog shows the current settings and hiding it discards
 * unsaved edits. Pressing OK copies the control states back into the properties object and
 * persists them with save before the dialog hides, while Cancel only hides it.
 */
package com.sydedex;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PropertiesDialog extends Dialog implements ActionListener, JvcConstants {

	private static final String LABEL_DIALOG_TITLE = "User Preferences";
	private static final String LABEL_BUTTON_OK = "OK";
	private static final String LABEL_BUTTON_CANCEL = "Cancel";
		
	private static final String LABEL_SECTION_411 = "Thumbnails";
	private static final String LABEL_MAKE_MISSING = "Make missing thumbnails";
	private static final String LABEL_CHECKBOX_ALWAYS = "Always";
	private static final String LABEL_CHECKBOX_NEVER = "Never";
	private static final String LABEL_CHECKBOX_ASK = "Ask";
	
	private static final String LABEL_SECTION_WINDOW = "Image Windows";
	private static final String LABEL_SHOW_IMAGES = "Show full-size images in";
	private static final String LABEL_CHECKBOX_SAME = "Same Window";
	private static final String LABEL_CHECKBOX_NEW = "New Window";
	private static final String LABEL_WINDOW_SIZE = "Set window to image size";
	private static final String LABEL_WINDOW_ASPECT = "Retain correct Aspect";

	private static final String LABEL_SECTION_DATE = "File Rename Date Formats";

	private JvcProperties jvcProperties;

	private Button buttonOK;
	private Button buttonCancel;

	private CheckboxGroup checkboxGroupMake411s;
	private Checkbox checkboxAlways;
	private Checkbox checkboxNever;
	private Checkbox checkboxAsk;
	
	private CheckboxGroup checkboxGroupShowImages;
	private Checkbox checkboxSame;
	private Checkbox checkboxNew;

	private Checkbox checkboxSize;
	private Checkbox checkboxAspect;
	
	private CheckboxGroup checkboxGroupDateFormats;
	private Checkbox checkboxDateFormat1;
	private Checkbox checkboxDateFormat2;
	private Checkbox checkboxDateFormat3;
	private Checkbox checkboxDateFormat4;
	private Checkbox checkboxDateFormat5;
	private Checkbox checkboxDateFormat6;	

	private Label labelSection411;	
	private Label labelMakeMissing;
	private Label labelSectionWindow;
	private Label labelShowImages;
	private Label labelWindowSize;
	private Label labelWindowAspect;
	private Label labelSectionDate;

	private Font font;
	private Date now;
	private SimpleDateFormat simpleDateFormat;
	
	/**
	 * PropertiesDialog constructor.
	 */
	public PropertiesDialog(Frame owner) {
		super(owner, LABEL_DIALOG_TITLE, true);
		
		this.setResizable(false);
		// The grid takes exactly 38 components, two per row: the thumbnail section adds 10, the
		// window section 16, the date section 10 and the buttons 2. Rows fill left to right, so
		// blank Labels hold the left column under each option label.
		this.setLayout(new GridLayout(19, 2, 6, 6));
				
		buttonOK = new Button(LABEL_BUTTON_OK);
		buttonOK.addActionListener(this);
		buttonCancel = new Button(LABEL_BUTTON_CANCEL);		
		buttonCancel.addActionListener(this);

		checkboxGroupMake411s = new CheckboxGroup();
		checkboxAlways = new Checkbox(LABEL_CHECKBOX_ALWAYS, checkboxGroupMake411s, true);
		checkboxNever = new Checkbox(LABEL_CHECKBOX_NEVER, checkboxGroupMake411s, false);
		checkboxAsk = new Checkbox(LABEL_CHECKBOX_ASK, checkboxGroupMake411s, false);				

		checkboxGroupShowImages = new CheckboxGroup();
		checkboxSame = new Checkbox(LABEL_CHECKBOX_SAME, checkboxGroupShowImages, true);
		checkboxNew = new Checkbox(LABEL_CHECKBOX_NEW, checkboxGroupShowImages, false);

		// These two boxes get no text of their own; the right-aligned labels placed beside them in
		// the grid carry their captions.
		checkboxSize = new Checkbox(null, true);
		checkboxAspect = new Checkbox(null, false);

		// Section headings use a bold copy of the dialog's current font, keeping its name and
		// size.
		font = getFont();
		font = new Font(
			font.getName(),
			Font.BOLD,
			font.getSize()
			);

		labelSection411 = new Label(LABEL_SECTION_411, Label.LEFT);		
		labelSection411.setFont(font);
		labelMakeMissing = new Label(LABEL_MAKE_MISSING, Label.RIGHT);		

		labelSectionWindow = new Label(LABEL_SECTION_WINDOW, Label.LEFT);		
		labelSectionWindow.setFont(font);
		labelShowImages = new Label(LABEL_SHOW_IMAGES, Label.RIGHT);		
		labelWindowSize = new Label(LABEL_WINDOW_SIZE, Label.RIGHT);		
		labelWindowAspect = new Label(LABEL_WINDOW_ASPECT, Label.RIGHT);

		labelSectionDate = new Label(LABEL_SECTION_DATE, Label.LEFT);		
		labelSectionDate.setFont(font);		
		
		// Each date option is captioned with the current time rendered through its format, so
		// users pick by example rather than by pattern; the captions stay fixed at the moment the
		// dialog is built.
		now = new Date(System.currentTimeMillis());
		checkboxGroupDateFormats = new CheckboxGroup();
		simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING1);
		checkboxDateFormat1 = new Checkbox(simpleDateFormat.format(now), checkboxGroupDateFormats, true);
		simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING2);		
		checkboxDateFormat2 = new Checkbox(simpleDateFormat.format(now), checkboxGroupDateFormats, false);
		simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING3);		
		checkboxDateFormat3 = new Checkbox(simpleDateFormat.format(now), checkboxGroupDateFormats, false);
		simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING4);		
		checkboxDateFormat4 = new Checkbox(simpleDateFormat.format(now), checkboxGroupDateFormats, false);
		simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING5);		
		checkboxDateFormat5 = new Checkbox(simpleDateFormat.format(now), checkboxGroupDateFormats, false);
		simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING6);
		checkboxDateFormat6 = new Checkbox(simpleDateFormat.format(now), checkboxGroupDateFormats, false);

		this.add(labelSection411);
		this.add(new Label());
		this.add(labelMakeMissing);
		this.add(checkboxAlways);
		this.add(new Label());
		this.add(checkboxNever);
		this.add(new Label());
		this.add(checkboxAsk);
		this.add(new Label());
		this.add(new Label());

		this.add(labelSectionWindow);
		this.add(new Label());
		this.add(labelShowImages);
		this.add(checkboxSame);
		this.add(new Label());
		this.add(checkboxNew);
		this.add(new Label());
		this.add(new Label());
		this.add(labelWindowSize);
		this.add(checkboxSize);
		this.add(new Label());
		this.add(new Label());
		this.add(labelWindowAspect);
		this.add(checkboxAspect);
		this.add(new Label());
		this.add(new Label());

		this.add(labelSectionDate);
		this.add(new Label());
		// Added in the order 4,1,5,2,6,3 so that, row by row, the grid pairs (4,1), (5,2) and
		// (6,3), putting formats 1 to 3 in the right column and 4 to 6 in the left.
		this.add(checkboxDateFormat4);
		this.add(checkboxDateFormat1);
		this.add(checkboxDateFormat5);
		this.add(checkboxDateFormat2);
		this.add(checkboxDateFormat6);
		this.add(checkboxDateFormat3);
		this.add(new Label());
		this.add(new Label());
		
		this.add(buttonOK);
		this.add(buttonCancel);	

		// Fetched last, but before any setVisible call, since loadFromProperties dereferences it.
		jvcProperties = JvcProperties.getProperties();
	}

	/**
	 * actionPerformed.
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// Save the settings when OK is pressed
		if ((e.getSource().equals(buttonOK)) || (e.getActionCommand().equals(LABEL_BUTTON_OK))) {
			// Both the button identity and its "OK" action command are checked; any other source,
			// such as Cancel, skips saving.
			saveToProperties();
		}
		// Hiding goes through the overridden setVisible, which reloads the controls from
		// properties, so after Cancel the edits are reverted and after OK the controls show the
		// values just saved.
		setVisible(false);
	}

	/**
	 * load.
	 */
	public void loadFromProperties() {
		// restore from properties
		switch (jvcProperties.getMake411()) {
			// YES selects Always and NO selects Never; any other stored value, including UNSET,
			// falls to Ask.
			case YES :
				checkboxAlways.setState(true);
				break;
			case NO :
				checkboxNever.setState(true);
				break;
			default :
				checkboxAsk.setState(true);
				break;
		}		
		// Both boxes are set from the stored flag: a group ignores deselecting its selected box.
		checkboxSame.setState(!jvcProperties.getMultipleWindows());
		checkboxNew.setState(jvcProperties.getMultipleWindows());
		checkboxSize.setState(jvcProperties.getWindowSize());
		checkboxAspect.setState(jvcProperties.getWindowAspect());

		// If the stored format equals none of the six constants, no box changes and the group
		// keeps its previous selection, which is format 1 on a freshly built dialog.
		if (jvcProperties.getDateFormat().equals(DATE_FORMAT_STRING1)) {
			checkboxDateFormat1.setState(true);
		} if (jvcProperties.getDateFormat().equals(DATE_FORMAT_STRING2)) {
			checkboxDateFormat2.setState(true);
		} if (jvcProperties.getDateFormat().equals(DATE_FORMAT_STRING3)) {
			checkboxDateFormat3.setState(true);
		} if (jvcProperties.getDateFormat().equals(DATE_FORMAT_STRING4)) {
			checkboxDateFormat4.setState(true);
		} if (jvcProperties.getDateFormat().equals(DATE_FORMAT_STRING5)) {
			checkboxDateFormat5.setState(true);			
		} if (jvcProperties.getDateFormat().equals(DATE_FORMAT_STRING6)) {
			checkboxDateFormat6.setState(true);
		}		
	}

	/**
	 * save.
	 */
	public void saveToProperties() {
		// Get Values
		// Persist properties
		if (checkboxAlways.getState()) {
			// Inverse of the load mapping: Always stores YES, Never NO and Ask UNSET; since the
			// group holds a single selection, at most one of these setters runs.
			jvcProperties.setMake411(YES);
		}
		if (checkboxNever.getState()) {
			jvcProperties.setMake411(NO);
		}
		if (checkboxAsk.getState()) {
			jvcProperties.setMake411(UNSET);
		}
		// Only the New Window box is read; Same Window is its complement within the group.
		jvcProperties.setMultipleWindows(checkboxNew.getState());
		jvcProperties.setWindowSize(checkboxSize.getState());
		jvcProperties.setWindowAspect(checkboxAspect.getState());

		// As with the thumbnail policy, the selected date option decides which format constant is
		// stored.
		if (checkboxDateFormat1.getState()) {
			jvcProperties.setDateFormat(DATE_FORMAT_STRING1);
		}
		if (checkboxDateFormat2.getState()) {
			jvcProperties.setDateFormat(DATE_FORMAT_STRING2);
		}
		if (checkboxDateFormat3.getState()) {
			jvcProperties.setDateFormat(DATE_FORMAT_STRING3);
		}
		if (checkboxDateFormat4.getState()) {
			jvcProperties.setDateFormat(DATE_FORMAT_STRING4);
		}
		if (checkboxDateFormat5.getState()) {
			jvcProperties.setDateFormat(DATE_FORMAT_STRING5);
		}
		if (checkboxDateFormat6.getState()) {
			jvcProperties.setDateFormat(DATE_FORMAT_STRING6);
		}

		// Persists only after every setter has run, so the save includes all changes made in this
		// call.
		jvcProperties.save();
	}

	/**
	 * setVisible.
	 */
	public void setVisible(boolean value) {
		// Reloads before showing or hiding; because the dialog is modal, super.setVisible(true)
		// blocks until the dialog is hidden again.
		loadFromProperties();
		super.setVisible(value);
	}
}
