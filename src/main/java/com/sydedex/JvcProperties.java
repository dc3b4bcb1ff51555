package com.sydedex;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
*  This class has been implemented as a singleton.  It is the interface
*  to the stored preferences of the program.
*
*/

public class JvcProperties extends Properties implements JvcConstants {

	//This is the default file name which these properties are stored in
	private static String PROPERTIES_FILE = "properties.txt";

	//This is the default comment for this properties file
	private static String PROPERTIES_FILE_HEADER = "Sydedex User Preferences";

	//These are the names of the keys in the hashtable
	private static String KEY_LOOP_MPEG = "key_loop_mpeg";
	/**
	 * Each key string is also the name written to the file, so renaming one makes values already
	 * saved under the old name fall back to their default.
	 */
	private static String KEY_MAKE_411 = "key_make_411";
	private static String KEY_DEFAULT_ORDER = "key_default_order";
	private static String KEY_LAST_DIRECTORY = "key_last_directory";
	private static String KEY_MULTIPLE_WINDOWS = "key_multiple_windows";
	private static String KEY_WINDOW_SIZE = "key_window_size";
	private static String KEY_WINDOW_ASPECT = "key_window_aspect";
	private static String KEY_DATE_FORMAT = "key_date_format";

	//The single instance of this class
	private static JvcProperties instance = null;
	/**
	 * Filled in by getProperties before the instance is built, and passed to the superclass as its
	 * fallback table.
	 */
	private static Properties defaults = null;

	/**
	*  This is the constructor method for the JvcProperties class. It
	*  is private because you are not supposed to get objects of this 
	*  type directly from this class, but rather use the public static
	*  getProperties method.  Values missing from the file fall back
	*  to the given defaults.
	*
	*  All exceptions that get thrown here are handled in getProperties.
	*
	*@throws  IOException  If there is an error in the reading process then we
	* 		will throw this exception. 
	*@throws  FileNotFoundException If the default properties file cannot be
	*		located. 
	*/

	private JvcProperties(String filename, Properties defaults) throws IOException, FileNotFoundException {

		// getProperty reads this defaults table only when the key is missing from this object's
		// own entries.
		super(defaults);

		// If the file is missing, FileInputStream throws before anything is read. If reading fails
		// partway, getProperties discards this object and builds one from the defaults only.
		FileInputStream in = new FileInputStream(filename);
		try {
			load(in);
		} finally {
			in.close();
		}

	}

	/**
	*  This is the constructor method for the JvcProperties class. It
	*  is private because you are not supposed to get objects of this 
	*  type directly from this class.  Built and initialized with defaults
	*  and nothing else.
	*
	*@param  defaults  The object to gather default values from.
	*/
	
	private JvcProperties(Properties defaults) {
	
		super(defaults);		

	}

	/*
	*  This is the accessor getDateFormat method for the date/time display format.
	*
	*  @return The property date format. 
	*/

	public String getDateFormat() {

		return super.getProperty(KEY_DATE_FORMAT);	

	}

	/** 
	*  This is the accessor getDefaultOrder method for the property defaultOrder.
	*
	*  @return The saved default order for all images.
	*/

	public int getDefaultOrder() {

		try {
			// Integer.parseInt throws NumberFormatException on null or non-numeric text, and the
			// catch turns that into the default 0.
			int order = Integer.parseInt(
					super.getProperty(KEY_DEFAULT_ORDER));

			// Only 0 to 3 are accepted; any other stored number, such as 7 or -1, also yields 0.
			switch(order) {

				case ORDER_NAME:	//Fall Through
				case ORDER_DATE:	//Fall Through
				case ORDER_SIZE:	//Fall Through
				case ORDER_TYPE:	//Fall Through

					return order;
			}
		} catch (NumberFormatException nfe) { // |- This Fall Through

		}

		//No matter what happens, this is the default value!
		return ORDER_NAME;

	}

	/**
	*  This is the accessor getLastDirectory method for the property lastDirectory.
	*
	*  @return The last directory selected by the user, as a string.
	*/

	public String getLastDirectory() {

		return super.getProperty(KEY_LAST_DIRECTORY);	
	
	}

	/**
	*  This is the accessor getLoopMpeg method for the property loopMpeg.
	*
	*  @return If the MPG movies will loop.
	*/

	public boolean getLoopMpeg() {

		// The Boolean(String) constructor gives true only for "true", ignoring case; null or any
		// other text gives false.
		return (new Boolean(super.getProperty(KEY_LOOP_MPEG))).booleanValue();

	}

	/** 
	*  This is the accessor getMake411 method for the property make411.
	*
	*  @return The behavior for creating 4.11 images.
	*/

	public int getMake411() {

		try {
			int value = Integer.parseInt(
					super.getProperty(KEY_MAKE_411));

			// Only 0, 1 and 2 are accepted; anything else, or unparsable text, yields 0.
			switch(value) {

				case UNSET:	//Fall Through
				case YES:	//Fall Through
				case NO:	//Fall Through
			
					return value;
			}
		} catch (NumberFormatException nfe) { // |- This Fall Through

		}

		//No matter what happens, this is the default value!
		return UNSET;

	}

	/** 
	*  This is the accessor getMultipleWindows method for the property multipleWindows.
	*
	*  @return Whether each image gets its own window.
	*/

	public boolean getMultipleWindows() {

		return (new Boolean(super.getProperty(KEY_MULTIPLE_WINDOWS))).booleanValue();

	}

	/**
	*  This method allows other parts of this program to obtain the
	*  only instantiated version of the properties for the running app.
	*  It is implemented as a singleton and will return the exact same 
	*  object to every caller!
	*
	*  If the properties file cannot be read, the defaults are used.
	*/

	public static JvcProperties getProperties() {

		// The defaults table and the instance are built on the first call only; every later call
		// returns the same object.
		if(instance == null) {

			//Initialize our defaults first, to be inserted!
			defaults = new Properties();
			defaults.put(KEY_LOOP_MPEG, "false");
			defaults.put(KEY_MAKE_411, "0");
			defaults.put(KEY_DEFAULT_ORDER, "0");
			defaults.put(KEY_LAST_DIRECTORY, "A:\\");
			defaults.put(KEY_MULTIPLE_WINDOWS, "false");		
			defaults.put(KEY_WINDOW_SIZE, "true");
			defaults.put(KEY_WINDOW_ASPECT, "true");
			defaults.put(KEY_DATE_FORMAT, DATE_FORMAT_STRING1);

			//This will try to load in the values from the file, if
			//the file cannot be read then only the defaults are used.
			try {

  				// PROPERTIES_FILE is a relative name, so it is resolved against the working
  				// directory the program was started from.
  				instance = new JvcProperties(PROPERTIES_FILE, defaults);

			} catch(FileNotFoundException e) {

  				instance = new JvcProperties(defaults);

			} catch (IOException e) {

  				instance = new JvcProperties(defaults);

			}			
		}

		return instance;

	}

	/**
	*  This is the accessor getWindowAspect method for the property windowAspect.
	*
	*  @return Whether we should try to preserve the aspect ratio or not.
	*/

	public boolean getWindowAspect() {

		return (new Boolean(super.getProperty(KEY_WINDOW_ASPECT))).booleanValue();

	}

	/**
	*  This is the accessor getWindowSize method for the property windowSize.
	*
	*  @return Whether we should use the saved size for new windows or not.
	*/

	public boolean getWindowSize() {

		return (new Boolean(super.getProperty(KEY_WINDOW_SIZE))).booleanValue();

	}

	/**
	*  This is a testing main method, which is not integral to the class.
	*  All it does is a little test of the GetProperties method.
	*
	*  @param args Command-line parameters
	*/

	public static void main(String[] args) throws Exception {

		JvcProperties p = JvcProperties.getProperties();

		p.list(System.out);

		// Setters store into this object's own table, so after a toggle the value shadows the
		// default for the same key.
		p.setLoopMpeg(!(p.getLoopMpeg()));

		p.list(System.out);

		// setMake411 ignores values outside 0 to 2, so starting from 2 this adds 1 and leaves the
		// stored value unchanged.
		p.setMake411(p.getMake411() + 1);

		p.list(System.out);

		p.setLastDirectory("D:\\Mavica\\0701-2049");

		p.list(System.out);

		// setDefaultOrder ignores values outside 0 to 3, so from 3 the increment is dropped.
		p.setDefaultOrder(p.getDefaultOrder() + 1);

		p.list(System.out);

		JvcProperties.getProperties().save();

	}

	/**
	*  Save the properties in this object to the save file.  Errors
	*  while writing are ignored.
	*
	*/

	public void save() {

		try {

			// Properties.save does not report write errors itself, so this catch only sees a
			// failure to open or close the file. Only this object's own entries are written, not
			// the defaults table.
			FileOutputStream out = new FileOutputStream(PROPERTIES_FILE);
			super.save(out, PROPERTIES_FILE_HEADER);	
			out.close();

		} catch(IOException e) {

			//We just failed to save the file, it's not my job to pop Dialogs on everones screen!

		}

	}

	/**
	*  This is the mutator setDateFormat method for the property date format.
	*
	*  @param format The last date format selected by the user, as a string.
	*/

	public void setDateFormat(String format) {

		super.put(KEY_DATE_FORMAT, format);

	}

	/**
	*  This is the mutator setDefaultOrder method for the property defaultOrder.
	*
	*  @param order The default order for all newly created image collections.
	*/

	public void setDefaultOrder(int order) {

		// Values outside 0 to 3 are dropped silently, and the previously stored order stays in
		// effect.
		switch(order) {

			case ORDER_NAME:	//Fall Through
			case ORDER_DATE:	//Fall Through
			case ORDER_SIZE:	//Fall Through
			case ORDER_TYPE:	//Fall Through

				super.put(KEY_DEFAULT_ORDER, (new Integer(order)).toString());
		}

	}

	/** 
	*  This is the mutator setLastDirectory method for the property lastDirectory.
	*
	*  @param lastDirectory The last directory selected by the user, as a string.
	*/

	public void setLastDirectory(String lastDirectory) {

		super.put(KEY_LAST_DIRECTORY, lastDirectory);	

	}

	/**
	*  This is the mutator setLoopMpeg method for the property loopMpeg.
	*
	*  @param loop True will cause MPG movies to loop, false will not.
	*/

	public void setLoopMpeg(boolean loop) {

		super.put(KEY_LOOP_MPEG, (new Boolean(loop)).toString());

	}

	/** 
	*  This is the mutator setMake411 method for the property make411.
	*
	*  @param value The behavior for creating 4.11 images.
	*/

	public void setMake411(int value) {

		// Values outside 0 to 2 are dropped silently, and the previously stored value stays in
		// effect.
		switch(value) {

			case UNSET:	//Fall Through
			case YES:	//Fall Through
			case NO:	//Fall Through

				super.put(KEY_MAKE_411, (new Integer(value)).toString());
		}

	}

	/** 
	*  This is the mutator setMultipleWindows method for the property multipleWindows.
	*
	*  @param multiple The way multiple images will be displayed.
	*/

	public void setMultipleWindows(boolean multiple) {

		super.put(KEY_MULTIPLE_WINDOWS, (new Boolean(multiple)).toString());	

	}

	/**
	*  This is the mutator setWindowAspect method for the property windowAspect.
	*
	*  @param aspect True will try to keep the original aspect of the image.
	*/

	public void setWindowAspect(boolean aspect) {

		super.put(KEY_WINDOW_ASPECT, (new Boolean(aspect)).toString());	

	}

	/**
	*  This is the mutator setWindowSize method for the property windowSize.
	*
	*  @param size True will force all images to be bounded to the image size.
	*/

	public void setWindowSize(boolean size) {

		super.put(KEY_WINDOW_SIZE, (new Boolean(size)).toString());	

	}
}
