/*
 * Keeps the MyDEP database and update settings as strings and stores them in an ini file through
 * IniFile, using "=" between key and value and "//" for comments. Values come from setConfig, the
 * setters or loadConfig. saveConfig writes a file only when isValid holds, so a config needs seven
 * required fields first. Loading and saving report errors only on standard error or not at all,
 * and callers get no result telling them it failed.
 */
package org.valnotra.mydep.db;

import java.io.IOException;

@SuppressWarnings("unused")
public class MyDepDbConfig {
	private final IniFile iniFile;
	private  static final String COMMENT = "//";
	private final String defaultPath = "dbconfig.ini";
	private String dbPath = null;
	private String userDbPath = null;
	private String tempDbPath = null;
	private String dbUrl = null;
	private String versionUrl = null;
	/**
	 * Booleans are kept as the text "true" or "false", so they count for isValid and can be
	 * written to the file as they are.
	 */
	private String checkUpdateOnStartup = null;
	private String showSuperUserToggle = null;
	private String websiteUrl = null;
	private String contactEmail = null;
	private final String header = "MyDep SQL Database config";

	/**
	 * Create empty config
	 */
	public MyDepDbConfig() {
		// The relative default path "dbconfig.ini" is resolved against the working directory.
		iniFile = new IniFile("=", defaultPath);
		iniFile.setCommentMarker(COMMENT);
	}

	/**
	 * Set config ini file.
	 * @param iniPath config ini file path.
	 */
	public MyDepDbConfig(String iniPath) {
		iniFile = new IniFile("=", iniPath);
		iniFile.setCommentMarker(COMMENT);
	}

	/**
	 * Set all config values.
	 */
	public void setConfig(String dbPath, String userDbPath, String tempDbPath, String dbUrl, boolean checkUpdateOnStartup, boolean showSuperUserToggle, String websiteUrl, String contactEmail) {
		this.dbPath = dbPath;
		this.userDbPath = userDbPath;
		this.tempDbPath = tempDbPath;
		this.dbUrl = dbUrl;
		// Turning the flags into text here lets saveConfig write them without any conversion.
		this.checkUpdateOnStartup = Boolean.valueOf(checkUpdateOnStartup).toString();
		this.showSuperUserToggle = Boolean.valueOf(showSuperUserToggle).toString();
		this.websiteUrl = websiteUrl;
		this.contactEmail = contactEmail;
	}

	/**
	 * Save current config.
	 */
	public void saveConfig() {
		try {
			if (isValid()) {
				// Clearing first means properties from an earlier load or save, such as an old
				// su_toggle, do not survive into the new file.
				iniFile.clearProperties();
				iniFile.addProperty("db_path", dbPath);
				iniFile.addProperty("user_db_path", userDbPath);
				iniFile.addProperty("temp_db_path", tempDbPath);
				iniFile.addProperty("db_url", dbUrl);
				// version_url is optional, so a null value leaves the key out instead of failing
				// isValid.
				if (versionUrl != null) {
					iniFile.addProperty("version_url", versionUrl);
				}
				iniFile.addProperty("check_update_startup", checkUpdateOnStartup);
				iniFile.addProperty("website_url", websiteUrl);
				iniFile.addProperty("contact_email", contactEmail);
				// su_toggle is written only when it reads as true. A false value leaves the key
				// out, and a later load then leaves the field unchanged.
				if (showSuperUserToggle != null) {
					if (getShowSuperUserToggle()) {
						iniFile.addProperty("su_toggle", showSuperUserToggle);
					}
				}
				// The file is cleared, then the header comment is written, then the properties are
				// written, so the header always comes first.
				iniFile.clearFile();
				iniFile.writeComment(header);
				iniFile.writeFile(true);
			}
		} catch (IOException | NullPointerException e) {
			// A failed save is only printed, and any file written before the failure stays as it
			// was left.
			System.err.println("Could not save config to " + iniFile.getPath() + ": " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Load config from this config ini file.
	 */
	public void loadConfig() {
		try {
			// The optional keys are read before the required ones. An error on a required key
			// stops the load and is ignored, so earlier fields hold new values and later fields
			// keep their old ones.
			iniFile.readFile(true);

			if (iniFile.isPropertyExisting("su_toggle")) {
				showSuperUserToggle = iniFile.getProperty("su_toggle").getValue();
			}
			if (iniFile.isPropertyExisting("version_url")) {
				versionUrl = iniFile.getProperty("version_url").getValue();
			}
			dbPath = iniFile.getProperty("db_path").getValue();
			userDbPath = iniFile.getProperty("user_db_path").getValue();
			tempDbPath = iniFile.getProperty("temp_db_path").getValue();
			dbUrl = iniFile.getProperty("db_url").getValue();
			checkUpdateOnStartup = iniFile.getProperty("check_update_startup").getValue();
			websiteUrl = iniFile.getProperty("website_url").getValue();
			contactEmail = iniFile.getProperty("contact_email").getValue();
		} catch (IOException | NullPointerException e) {

		}
	}

	/**
	 * Check if config is valid.
	 * @return true if complete, false otherwise.
	 */
	public boolean isValid() {
		// versionUrl and showSuperUserToggle may be null, because saveConfig treats both as
		// optional.
		return (dbPath != null && userDbPath != null && tempDbPath != null && dbUrl != null && checkUpdateOnStartup != null && websiteUrl != null && contactEmail != null);
	}

	/**
	 * get ini file.
	 * @return ini file path.
	 */
	public String getIniPath() {
		return iniFile.getPath();
	}

	/**
	 * Set ini file.
	 * @param iniPath ini file path.
	 */
	public void setIniPath(String iniPath) {
		iniFile.setPath(iniPath);
	}

	public String getDbPath() {
		return dbPath;
	}

	public void setDbPath(String dbPath) {
		this.dbPath = dbPath;
	}

	public String getUserDbPath() {
		return userDbPath;
	}
	
	public boolean getShowSuperUserToggle() {
		try {
			// parseBoolean gives true only for "true" in any letter case, and false for null or
			// any other text.
			return Boolean.parseBoolean(showSuperUserToggle);
		} catch (Exception e) {
			return false;
		}
	}

	public void setUserDbPath(String userDbPath) {
		this.userDbPath = userDbPath;
	}

	public String getTempDbPath() {
		return tempDbPath;
	}

	public void setTempDbPath(String tempDbPath) {
		this.tempDbPath = tempDbPath;
	}

	public String getDbUrl() {
		return dbUrl;
	}

	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}

	/**
	 * Address of the MyDEP version list, or null when the file does not set it.
	 */
	public String getVersionUrl() {
		return versionUrl;
	}

	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}

	public boolean getCheck_update_startup() {
		try {
			return Boolean.parseBoolean(checkUpdateOnStartup);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The text is stored as given, so anything other than "true" in any letter case is read back
	 * as false by getCheck_update_startup.
	 */
	public void setCheckUpdateOnStartup(String checkUpdateOnStartup) {
		this.checkUpdateOnStartup = checkUpdateOnStartup;
	}

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
}
