/*
 * Moves model, medium and info data between the running application, reached through the static
 * MyDEP.mydep, and SQLite database files. It also handles CSV import and export of curves, update
 * checks, and the about, contact and licensing dialogs. Paths and URLs start from field defaults;
 * loadDbConfig may replace them from a config object and saveDbConfig writes them back. Loading
 * goes through loadSQLiteDb, which fills the panels and then rebuilds their combos. Saving goes
 * through saveSQLiteDb, which empties every table and rewrites the in-memory data in one
 * transaction. The main database is read and written with editable false and the user database
 * with editable true.
 */
package org.valnotra.mydep.db;

import ampere.graphic2d.objects.GCurveSpot;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.curves.MydepCurve;
import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.datas.ExternalDatas;
import org.valnotra.mydep.db.csv.CSVExportDialog;
import org.valnotra.mydep.db.csv.CSVFile;
import org.valnotra.mydep.db.csv.CSVFileParser;
import org.valnotra.mydep.db.csv.CSVFileWriter;
import org.valnotra.mydep.db.csv.CSVImportDialog;
import org.valnotra.mydep.db.csv.MydepCSVFormatter;
import org.valnotra.mydep.models.FourShell;
import org.valnotra.mydep.models.HomogeneousSphere;
import org.valnotra.mydep.models.SingleShell;
import org.valnotra.mydep.models.ThreeShell;
import org.valnotra.mydep.models.TwoShell;

/** The class Charles has some utilities such as importing or exporting data, methods to obtain
 * certain user data or to save data in the database.
 */
public class Charles 
{
	/**
	 * When true, the database loading and CSV steps print progress lines and stack traces to
	 * standard output.
	 */
	public static final boolean DEBUG_ = true;
	
	//Database infos
	private int databaseVersion =  -1;
	/**
	 * These file names are relative, so they resolve against the working directory. loadDbConfig
	 * may replace these three paths and the online database URL below.
	 */
	private String sqliteDbPath = "mydep_database.db";
	private String sqliteUserDbPath = "mydep_userdatabase.db";
	private String sqliteTempDbPath = "temp.db";
	private String onlineDbUrl = "https://app-site.example/files/mydep_database.db";
	/**
	 * Used only by lookForNewVersion, as the local version file and its temporary counterpart.
	 */
	private String versionPath =  "version.txt";
	private String versionTempPath  =  "temp.txt";
	
	//Misc website infos
	private String onLineVersionList = "https://app-site.example/files/version.txt";
	/**
	 * Both flags are read from and written back to the config. Here they are only reached through
	 * their getters and setters.
	 */
	private boolean checkUpdateOnStartup = true;
	private boolean showSuperUserToggle = false;
	private String websiteUrl = "https://app-site.example/";
	private String contactEmail = "contact@app-site.example";
	
	// Color definition for validated and unvalidated infos
	public static final Color VALIDATED_COLOR = new Color(0, 100, 0);
	/**
	 * Dark green marks validated entries and orange marks unvalidated ones.
	 */
	public static final Color UNVALIDATED_COLOR = new Color(255, 102, 0);
	
	// Tells if user data were modified during superusermode
	public static boolean databaseEditedInSuperUserMode = false;

	public static String partialDbFileName = "mydep_partialuserdatabase.db";
	
	// List of external data
	private List<ExternalDatas> importedDatasList = new ArrayList<ExternalDatas>();
	
	
	public final String dbConfigIniPath = "dbconfig.ini";
	/**
	 * Computed once at construction from the initial websiteUrl, so a websiteUrl later read by
	 * loadDbConfig does not change this value.
	 */
	public final String howtocitePage = websiteUrl + "how_to_cite/";
	public final String contactEmailSubject = "MyDEP";
	public final String contactEmailBody = "";
	public final String submitPartialUserDbSubject = "MyDEP database: new submission";
	/**
	 * Mail body for a submission; the angle-bracket parts are prompts the user replaces before
	 * sending.
	 */
	public final String submitPartialUserDbBody = 
			"Hello,\n\n" +
			"The submitted data are coming from the article <add title and link or DOI>\n\n" +
			"<please add the database you want to submit in attachment of this email>\n\n" +
			"Best regards,";
	
	
	// Load the database configuration from a file
	public void loadDbConfig(MyDepDbConfig conf){
		// loadConfig must run first so that isValid judges the file just read.
		conf.loadConfig();
		// If the file is missing or invalid, the current values (the defaults on first run) are
		// written back, so later runs find a valid file. The local version file paths are never
		// taken from the config; the online version list is, from version_url when it is set.
		if(conf.isValid()){
			sqliteDbPath = conf.getDbPath();
			sqliteUserDbPath = conf.getUserDbPath();
			sqliteTempDbPath = conf.getTempDbPath();
			onlineDbUrl = conf.getDbUrl();
			if(conf.getVersionUrl() != null){
				onLineVersionList = conf.getVersionUrl();
			}
			checkUpdateOnStartup = conf.getCheck_update_startup();
			showSuperUserToggle = conf.getShowSuperUserToggle();
			websiteUrl = conf.getWebsiteUrl();
			contactEmail = conf.getContactEmail();
		}
		else{
			saveDbConfig(conf);
		}
	}
	
	/**
	 * Starts from MyDEP.mydepVersion and appends the manifest Implementation-Version when the
	 * package has one, so version V with build B gives "V  (Build B)", with two spaces. Any
	 * exception returns an error text instead of a version.
	 */
	public String getMydepVersionToString(){
		String versionStr = MyDEP.mydepVersion;
		try {
	        String implementationStr = getClass().getPackage().getImplementationVersion();
	        if (implementationStr != null) {
	        	versionStr += "  (Build " + implementationStr + ")";
	        }
		}
		catch (Exception e){
			return "Error reading MyDEP version.";
		}
		return versionStr;
	}
	
	public void setSuperUsable(boolean superUsable){
		showSuperUserToggle = superUsable;
	}
	
	public boolean isSuperUserable(){
		return showSuperUserToggle;
	}
	
	public boolean isCheckUpdateOnStartup(){
		return checkUpdateOnStartup;
	}
	
	/**
	 * Compares the online version list with the local version file and passes the silent flag to
	 * the updater. Any failure, including a malformed URL, is ignored without notice.
	 */
	public void lookForNewVersion(boolean silent){
		try {
			MyDepUpdater updater = new MyDepUpdater(new URL(onLineVersionList), versionPath, versionTempPath);
			if(updater.updateMyDep(silent)){
			}
		}
		catch (Exception e) {}
	}
	
	
	
	
	
	
	
	
	/**
	 * A malformed URL or any updater failure is swallowed, so the database already loaded stays in
	 * place.
	 */
	public void updateSQLDatabase(boolean silent){
		try {
			MyDepDatabaseUpdater updater = new MyDepDatabaseUpdater(new URL(onlineDbUrl), sqliteDbPath, sqliteTempDbPath);
			// The reload happens only when the updater reports that a new database was installed.
			// User data is saved first, so the session's user models and mediums are kept.
			if(updater.updateMyDepDatabase(silent)){
				reloadSQLiteDb(true);
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Empties each model panel and the medium panel by removing index 0 until the getter returns
	 * an empty array. Each removeModel or removeMedium call must shrink that array, or the loop
	 * never ends. The combos are rebuilt last so they no longer list removed entries.
	 */
	private void removeAllModels() throws NullPointerException, ArrayIndexOutOfBoundsException{
		while(MyDEP.mydep.getSingleShellPanel().getSingleShells().length != 0) {
    		MyDEP.mydep.getSingleShellPanel().removeModel(0);
		}
		while(MyDEP.mydep.getTwoShellPanel().getTwoShells().length != 0) {
    		MyDEP.mydep.getTwoShellPanel().removeModel(0);
		}
		while(MyDEP.mydep.getThreeShellPanel().getThreeShells().length != 0) {
    		MyDEP.mydep.getThreeShellPanel().removeModel(0);
		}
		while(MyDEP.mydep.getFourShellPanel().getFourShells().length != 0) {
    		MyDEP.mydep.getFourShellPanel().removeModel(0);
		}
		while(MyDEP.mydep.getHomogeneousSpheresPanel().getHomogeneousSpheres().length != 0) {
    		MyDEP.mydep.getHomogeneousSpheresPanel().removeModel(0);
		}
		while(MyDEP.mydep.mediumPanel.getMediums().length != 0) {
    		MyDEP.mydep.mediumPanel.removeMedium(0);
		}
		initMydepCombos();
	}
	
	/**
	 * The order matters. The user data is saved before the panels are cleared, otherwise user
	 * entries made in this session would be lost. Then the main database is loaded read-only and
	 * the user database on top of it as editable. Exceptions while clearing are ignored so that
	 * loading still proceeds.
	 */
	private void reloadSQLiteDb(boolean saveUserDataBefore){
		try {
			if(saveUserDataBefore){
				saveSQLiteDb(sqliteUserDbPath, true);	
			}
			try {
				removeAllModels();
			}
			catch (NullPointerException | ArrayIndexOutOfBoundsException e) {}
			loadSQLiteDb(sqliteDbPath, false);
			loadSQLiteDb(sqliteUserDbPath, true);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MyDEP.mydep,"Error while reloading database.","Error",JOptionPane.ERROR_MESSAGE);
		}
		
	}

	//Import user data
	public void importSQLDatabase(){
		importSQLDatabase(true);
	}
	
	/**
	 * The chooser opens in the working directory with the user database file preselected and only
	 * .db files listed; a cancelled dialog loads nothing. No panel is cleared first, and the
	 * no-argument overload loads the file as editable.
	 */
	public void importSQLDatabase(boolean editable){
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(sqliteUserDbPath));
		setMyDepDirectorySelected(chooser);
        FileNameExtensionFilter filter = new FileNameExtensionFilter( "SQLite database (*.db)", "db");
        chooser.setFileFilter(filter);
        
        int returnVal = chooser.showOpenDialog(MyDEP.mydep);

        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	loadSQLiteDb(chooser.getSelectedFile().getAbsolutePath(), editable);
        }
	}

	/**
	 * Opens the file and lets updateTables adjust the schema. If the file is valid, it loads the
	 * version, or the infos table when no version table exists. It then loads every row of the
	 * sphere, single, two, three and four shell tables and the medium table in that order, all
	 * with the given editable flag. try-with-resources closes the connection on every path. The
	 * combos are rebuilt whenever nothing throws, and an exception shows a single error dialog.
	 */
	void loadSQLiteDb(String database_path, boolean editable){
    	try {
			final MyDepDatabase db = new MyDepDatabase(database_path);
			try (db){
				db.connect();
				db.updateTables();
				
				if(db.isDatabaseValid()){

					if(DEBUG_) System.out.println("Database is valid.");
					
					if(db.existsTable("version")){
						MyDEP.mydep.loadDatabaseVersion(db.getVersion(), editable);
					}
					else if(db.existsTable("infos")){
						MyDEP.mydep.loadInfos(db.loadTable(0, TableModelConstants.INFOS, false), editable);
					}
					
					// Each loop reads the table's row count and loads row i, so an empty table
					// loads nothing.
					for(int i= 0; i < db.getTable(TableModelConstants.HOMOGENEOUS_SPHERE.toString()).getRowCount(); i++) {
						MyDEP.mydep.loadHomogeneusSphere(db.loadTable(i, TableModelConstants.HOMOGENEOUS_SPHERE, false), editable);
					}
					if(DEBUG_) System.out.println("Loaded hsphere.");
					
					for(int i= 0; i < db.getTable(TableModelConstants.SINGLE_SHELL.toString()).getRowCount(); i++) {
						MyDEP.mydep.loadSingleShell(db.loadTable(i, TableModelConstants.SINGLE_SHELL, false), editable);
					}
					if(DEBUG_) System.out.println("Loaded sshell.");
				
					for(int i= 0; i < db.getTable(TableModelConstants.TWO_SHELL.toString()).getRowCount(); i++) {
						MyDEP.mydep.loadTwoShell(db.loadTable(i, TableModelConstants.TWO_SHELL, false), editable);
					}
					if(DEBUG_) System.out.println("Loaded twoshell.");
					
					for(int i= 0; i < db.getTable(TableModelConstants.THREE_SHELL.toString()).getRowCount(); i++) {
						MyDEP.mydep.loadThreeShell(db.loadTable(i, TableModelConstants.THREE_SHELL, false), editable);
					}
					if(DEBUG_) System.out.println("Loaded three.");
					
					for(int i= 0; i < db.getTable(TableModelConstants.FOUR_SHELL.toString()).getRowCount(); i++) {
						MyDEP.mydep.loadFourShell(db.loadTable(i, TableModelConstants.FOUR_SHELL, false), editable);
					}
					if(DEBUG_) System.out.println("Loaded four.");
					
					for(int i= 0; i < db.getTable(TableModelConstants.MEDIUM.toString()).getRowCount(); i++) {
						MyDEP.mydep.loadMedium(db.loadTable(i, TableModelConstants.MEDIUM, false), editable);
					}
					if(DEBUG_) System.out.println("Loaded medium.");
				}
				else if(editable){
					// An invalid user database can be replaced in place by a new empty one.
					// Declining leaves the file as it is and loads nothing.
					if(JOptionPane.showConfirmDialog(MyDEP.mydep,"User Database is not in a valid format.\nCreate new empty valid database ?","Warning",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION){
						db.createEmptyMyDepDatabase();
					}	
				}
				else{
					// The file is closed before the updater replaces it. After a successful
					// download, the reload passes false, so the current in-memory user set is not
					// written over the user database before that file is read back.
					db.close();
					if(JOptionPane.showConfirmDialog(MyDEP.mydep,"MyDEP Database is not in a valid format.\nDownload online database ?","Warning",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION){
						try {
							MyDepDatabaseUpdater updater = new MyDepDatabaseUpdater(new URL(onlineDbUrl), sqliteDbPath, sqliteTempDbPath);
							if(updater.updateInvalidMyDepDatabase()){
								reloadSQLiteDb(false);
							}
						} catch (Exception e1) {}
					}
				}
				initMydepCombos();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MyDEP.mydep,"Error while loading database.","Error",JOptionPane.ERROR_MESSAGE);
		}
    }
	
	/**
	 * Rebuilds the selection combos of the five model panels and the medium panel from their
	 * current contents. It runs after each load and after removeAllModels.
	 */
	public void initMydepCombos(){
		MyDEP.mydep.getHomogeneousSpheresPanel().initCombo();
		MyDEP.mydep.getSingleShellPanel().initCombo();
		MyDEP.mydep.getTwoShellPanel().initCombo();
		MyDEP.mydep.getThreeShellPanel().initCombo();
		MyDEP.mydep.getFourShellPanel().initCombo();
		MyDEP.mydep.mediumPanel.initCombo();
	}
	
	/**
	 * The mail client opens only if the export returned true and the user asked to submit. Subject
	 * and body are URL-encoded for the mailto link, and the dialog is disposed in every case.
	 */
	public void showExportPartialUserDbDialog(){
		ExportPartialDatabaseDialog dialog = new ExportPartialDatabaseDialog(MyDEP.mydep, true);
		dialog.setVisible(true);
		if(dialog.canExport()){
			if(exportPartialUserDatabase(dialog.getItemsToExport(), dialog.getPath()) && dialog.isSubmit()){
				NetUtil.openInDefaultBrowser("mailto:"+ contactEmail +"?subject="
						+ NetUtil.encodeUrlToUtf8(submitPartialUserDbSubject)
						+ "&body="
						+ NetUtil.encodeUrlToUtf8(submitPartialUserDbBody));
			}
		}
		dialog.dispose();
	}
	
	/**
	 * Creates an empty schema at path, runs updateTables, then writes the chosen models plus the
	 * editable infos in one transaction with auto-commit off. Mediums are not exported. The method
	 * returns true only after the commit. Any exception shows an error and returns false, and the
	 * wait dialog is disposed either way.
	 */
	public boolean exportPartialUserDatabase(IndexedModel[] items, String path){
		boolean exported = false;
		WaitDialog waitDial = new WaitDialog(MyDEP.mydep, "Please Wait", "Saving database...");
		try {
			MyDepDatabase exportDb = new MyDepDatabase(path);
			try (exportDb){
				exportDb.connect();
				exportDb.createEmptyMyDepDatabase();
				exportDb.updateTables();
				exportDb.getConnection().setAutoCommit(false);
				if(exportDb.isDatabaseValid()){
					List<HomogeneousSphere> hs = new ArrayList<HomogeneousSphere>();
					List<SingleShell> ss = new ArrayList<SingleShell>();
					List<TwoShell> tws = new ArrayList<TwoShell>();
					List<ThreeShell> ths = new ArrayList<ThreeShell>();
					List<FourShell> fs = new ArrayList<FourShell>();
					// The type code picks a panel: 0 sphere, 1 single, 2 two, 3 three and 4 four
					// shell; other codes are skipped. getIndex selects from that panel's current
					// array. For example, items (1, 2) and (4, 0) put the third single shell into
					// ss and the first four shell into fs. The other three lists stay empty and
					// are still passed to saveModels.
					for(IndexedModel item: items){
						switch(item.getModelTypeToInt()){
							case 0 :	hs.add(MyDEP.mydep.getHomogeneousSpheresPanel().getHomogeneousSpheres()[item.getIndex()]);
										break;
							case 1 :	ss.add(MyDEP.mydep.getSingleShellPanel().getSingleShells()[item.getIndex()]);
										break;
							case 2 :	tws.add(MyDEP.mydep.getTwoShellPanel().getTwoShells()[item.getIndex()]);
										break;
							case 3 :	ths.add(MyDEP.mydep.getThreeShellPanel().getThreeShells()[item.getIndex()]);
										break;
							case 4 :	fs.add(MyDEP.mydep.getFourShellPanel().getFourShells()[item.getIndex()]);
										break;
							default:	break;
						}
					}
					// Export models by group of same type
					exportDb.saveModels(hs,false);
					exportDb.saveModels(ss,false);
					exportDb.saveModels(tws,false);
					exportDb.saveModels(ths,false);
					exportDb.saveModels(fs,false);
					
					exportDb.saveInfos(MyDEP.mydep.getInfos(true), false);
					
					exportDb.getConnection().commit();
					exportDb.getConnection().setAutoCommit(true);
					exported = true;
				}
			}	
		}
		catch (Exception ex) {
			System.out.println("Cant export partial db");
			ex.printStackTrace();
			JOptionPane.showMessageDialog(MyDEP.mydep,"Error while exporting database.","Error",JOptionPane.ERROR_MESSAGE);
		}
		waitDial.dispose();
		return exported;
	}
	
	
	// Export user data
	
	public void exportSQLDatabase(boolean userDb){
		// The source is the user or main database file. It is copied whole to the target, and then
		// its rows are rewritten from the matching in-memory set. A missing source file makes the
		// copy throw, which shows the error dialog.
		JFileChooser chooser = new JFileChooser();
		setMyDepDirectorySelected(chooser);
        File f;
		if(userDb){
			f = new File(sqliteUserDbPath);
        }
        else{
        	f = new File(sqliteDbPath);
        }
		chooser.setSelectedFile(f);
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
        	    "SQLite Database (*.db)","db");
        chooser.setFileFilter(filter);
        
        int returnVal = chooser.showSaveDialog(MyDEP.mydep);

        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	try {
				// An existing file at the chosen path is replaced.
				Files.copy(f.toPath(), (new File(chooser.getSelectedFile().getPath())).toPath(), StandardCopyOption.REPLACE_EXISTING);
				// Runs after the copy, so the target already holds the source schema when
				// saveSQLiteDb opens it.
				saveSQLiteDb(chooser.getSelectedFile().getPath(), userDb);
			} catch(Exception e) {
				JOptionPane.showMessageDialog(MyDEP.mydep,"Error while exporting database.","Error",JOptionPane.ERROR_MESSAGE);
			}
        }
	}
	
	/**
	 * Copies the current field values, including the online version list, into conf. The file is
	 * written only if the result is valid, and failures are ignored.
	 */
	public void saveDbConfig(MyDepDbConfig conf){
		try {
			conf.setConfig(sqliteDbPath, sqliteUserDbPath, sqliteTempDbPath, onlineDbUrl, checkUpdateOnStartup, showSuperUserToggle, websiteUrl, contactEmail);
			conf.setVersionUrl(onLineVersionList);
			if(conf.isValid()){
				conf.saveConfig();
			}
		}
		catch (Exception e) {}
	}
	
	public void showSearchDialog(){
		SearchPanel searchPanel = new SearchPanel(MyDEP.mydep, "Search", false);
		searchPanel.setVisible(true);
	}
	
	/**
	 * Shows the contact address as selectable text, with a button that opens a mailto link whose
	 * subject and empty body are URL-encoded.
	 */
	public void showContactDialog(){
		JPanel pn = new JPanel();
		pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
		JButton bt = new HyperlinkButton("Open in mail client");
		pn.add(new SelectableLabel("Please send any request or submission to the following e-mail address:\n" + contactEmail));
		pn.add(bt);
		bt.addActionListener(event ->
			{
				String toEncode = "mailto:"+ contactEmail +"?subject="
					+ NetUtil.encodeUrlToUtf8(contactEmailSubject)
					+ "&body="
					+ NetUtil.encodeUrlToUtf8(contactEmailBody);
				
				NetUtil.openInDefaultBrowser(toEncode);
			}
		);
		JOptionPane.showMessageDialog(MyDEP.mydep, pn, "Contact", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Saves without changing the database version.
	 */
	public void saveSQLiteDb(String database_path, boolean editable) {
		saveSQLiteDb(database_path, editable, false);
	}
	
	/**
	 * Deletes the rows of every table named in TableModelConstants, then rewrites mediums, the
	 * five model kinds and infos from the in-memory set chosen by editable. Everything happens in
	 * one transaction committed at the end. With incrementVersion, the version counter in the
	 * in-memory infos is raised before saving, so the session also sees the new number; for
	 * example 7 becomes 8 in both. If the file is invalid, no rows are deleted and an error is
	 * shown. The wait dialog is disposed on every path.
	 */
	public void saveSQLiteDb(String database_path, boolean editable, boolean incrementVersion) {
		WaitDialog waitDial = new WaitDialog(MyDEP.mydep, "Please Wait", "Saving database...");
		try {
            MyDepDatabase db = new MyDepDatabase(database_path);
			try (db){
				db.connect();
				
				db.updateTables();
				db.getConnection().setAutoCommit(false);
				
				if(db.isDatabaseValid()){
					// Deleting first means that entries removed during the session do not survive
					// in the file.
					for(TableModelConstants t : TableModelConstants.values()){
						db.deleteAllEntries(t.toString());
					}
					
					// Save medium
					db.saveMediums(MyDEP.mydep.getMediums(editable), false);
					
					//Save models
					db.saveModels(MyDEP.mydep.getSpheres(editable), false);
					db.saveModels(MyDEP.mydep.getSingleShells(editable), false);
					db.saveModels(MyDEP.mydep.getTwoShells(editable), false);
					db.saveModels(MyDEP.mydep.getThreeShells(editable), false);
					db.saveModels(MyDEP.mydep.getFourShells(editable), false);
					
					if(incrementVersion){
						MyDEP.mydep.getInfos(editable).databaseVersion++;
					}
					db.saveInfos(MyDEP.mydep.getInfos(editable), false);
					
					db.getConnection().commit();
					db.getConnection().setAutoCommit(true);
				}
				else{
					JOptionPane.showMessageDialog(MyDEP.mydep,"Database is not in a valid format.\nCannot save user data.", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		} catch(Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(MyDEP.mydep,"Error while saving database.","Error",JOptionPane.ERROR_MESSAGE);
		}
		waitDial.dispose();
	}

	

	public void setCheckUpdateOnStartup(boolean checkUpdateOnStartup) {
		this.checkUpdateOnStartup = checkUpdateOnStartup;
	}
	
	public void openWebsiteInDefaultBrowser(){
		NetUtil.openInDefaultBrowser(websiteUrl);
	}
	
	
	/**
	 * Saves the non-editable set to the main database. Unlike the no-argument overload, this one
	 * does not reset the changed flag.
	 */
	public void saveMainDatabase(boolean incrementVersion){
		saveSQLiteDb(sqliteDbPath, false, incrementVersion);
	}
	
	// save to main database
	public void saveMainDatabase(){
		// Also clears the changed state through databaseHasChanged(false) once the save call
		// returns.
		saveSQLiteDb(sqliteDbPath, false, false);
		MyDEP.mydep.databaseHasChanged(false);
	}
	
	// save to user database
	public void saveUserDatabase(){
		saveSQLiteDb(sqliteUserDbPath, true, false);
	}
	
	// load default config file
	public void loadDbConfig(){
		loadDbConfig(new MyDepDbConfig(dbConfigIniPath));
	}
	
	// save config file
	public void saveDbConfig(){
		saveDbConfig(new MyDepDbConfig());
	}
	
	// load main database
	public void loadMainDatabase(){
		loadSQLiteDb(sqliteDbPath, false);
	}
	
	// load user database
	public void loadUserDatabase(){
		loadSQLiteDb(sqliteUserDbPath, true);
	}
	
	
	
	

	
	
	
	
	/**
	 * An empty path after the dialog closes means nothing is imported. The file is parsed from the
	 * chosen start line, with the chosen delimiter and an optional double-quote character. Column
	 * 0 becomes the x values and column 1 the y values. The two selections from getCurveToImport
	 * map to a curve type; -1 means no match and only prints a console message. Any exception is
	 * shown with its message in an HTML label.
	 */
	public void importCurveFromCSV(){
		CSVImportDialog importer = new CSVImportDialog(MyDEP.mydep, true);
		String quotes;
		try {
			importer.setVisible(true);
			if(!importer.getPath().equals("")){
				quotes =importer.getQuotes()?"\"":"";
				CSVFile csvFile = new CSVFile(importer.getPath(), importer.getDelimiter(), quotes);
				CSVFileParser parser = new CSVFileParser(csvFile);
				parser.parse(false, importer.getStartLine());
				
				double[] xCoords = MydepCSVFormatter.parseDoubles(0, csvFile);
				double[] yCoords = MydepCSVFormatter.parseDoubles(1, csvFile);
				

				int datasCurveType = Datas.getCurveType(importer.getCurveToImport()[0], importer.getCurveToImport()[1]);
				if(datasCurveType != -1){
					processImportedCurve(xCoords, yCoords, datasCurveType, importer.getCustomLegend(), importer.getCurveMode(), importer.getSpotMode());
				}
				else{
					System.out.println("Error on import curve type");
				}
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MyDEP.mydep, new JLabel("<html>Can't import CSV File: \n"+e.getMessage()+"</html>"), "Error", JOptionPane.ERROR_MESSAGE);
			if(DEBUG_) e.printStackTrace();
		}
		importer.dispose();
	}
	
	/**
	 * Wraps the legend and x values in an ExternalDatas, sets line and spot display with circle
	 * markers, and adds the y values as one curve of the given type. The result is handed to the
	 * main window, and failures show the same error as the import.
	 */
	private void processImportedCurve(double[] xValues, double[] yValues, int datasCurveType, String legend, boolean curveMode, boolean spotMode){
		if(DEBUG_) System.out.println(curveMode +" - "+ spotMode);
		ExternalDatas externalDatas;
		try {
			externalDatas = new ExternalDatas(legend, xValues, null, null, null);
			if(DEBUG_) System.out.println("Imported curve : legend = " + legend + "\ncurve type = " +datasCurveType);
			externalDatas.setCurveMode(curveMode, spotMode,GCurveSpot.CIRCLE);
			externalDatas.addCurve(yValues, datasCurveType);
			MyDEP.mydep.addDatas(externalDatas);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MyDEP.mydep, new JLabel("<html>Can't import CSV File: \n"+e.getMessage()+"</html>"), "Error", JOptionPane.ERROR_MESSAGE);
			if(DEBUG_) e.printStackTrace();
		}
		
		
	}
	
	
	
	/**
	 * Returns, as a String, the text that printStackTrace writes.
	 */
	public static String getStackTraceToString(Throwable e){
		StringWriter s = new StringWriter();
		e.printStackTrace(new PrintWriter(s));
		return s.toString();
	}
	
	/**
	 * Returns 0 for null or empty input. Otherwise the scan starts from the first element, so
	 * all-negative arrays work: {-3, -1, -5} gives -1.
	 */
	public static double getMax(double[] values){
		double max = 0;
		if(values != null && values.length > 0){
			max = values[0];
			for(double i:values){
				max = i>max?i:max;
			}
		}
		return max;
	}
	
	/**
	 * Same scheme as getMax: 0 for null or empty input, otherwise the smallest element, so {4, 2,
	 * 9} gives 2.
	 */
	public static double getMin(double[] values){
		double min = 0;
		if(values != null && values.length > 0){
			min = values[0];
			for(double i:values){
				min = i<min?i:min;
			}
		}
			
		return min;
	}
	
	/**
	 * The legend is used in CSV headers. Tags are removed with a non-greedy match, entities are
	 * written out, and commas are dropped so that a comma delimiter cannot split a header cell.
	 * Example: "<b>Cell</b>, &sigma;" becomes "Cell sigma_". A null legend throws.
	 */
	public static String removeHtmlFromLegend(String legend){
		legend = legend.replaceAll("\\<.*?\\>", "");
		legend = legend.replace("&sigma;", "sigma_");
		legend = legend.replace("&epsilon;", "epsilon_");
		legend = legend.replace("&mu;", "\u00b5");
		legend = legend.replace(",", "");
		return legend;
	}

	/**
	 * Fills a CSVFile row by row from the dialog's choices, then writes it. When the crossover
	 * option at index 4 is chosen and at least one calculated group exists, only crossover columns
	 * are written and the curve options are ignored. Otherwise the selected curves of each data
	 * set and each group are written against frequency. nbPointsCurve is saved here and restored
	 * at the end, because the curve branch sets it to the selected data's point count. A missing
	 * selection leads to the NullPointerException message, and an out-of-range index is dropped
	 * without notice.
	 */
	public void exportCurveToCSV(){
		int oldNbPointsCurve = MyDEP.mydep.nbPointsCurve;
		CSVExportDialog exporter = new CSVExportDialog(MyDEP.mydep,true);
		try {
			// Counted before the dialog opens; every crossover array is sized from this count.
			int crossoverCount = MyDEP.mydep.getVDatasGroups().size();
			exporter.setVisible(true);
			String quotes = exporter.getQuotes()?"\"":"";
			if(!exporter.getPath().equals("")){
				MydepCurve lowerCrossovers[];
				MydepCurve upperCrossovers[];
				String crossoverLegends[];
				boolean exportCurves = 	exporter.getCurvesToExport()[0] || 
										exporter.getCurvesToExport()[1] ||
										exporter.getCurvesToExport()[2] ||
										exporter.getCurvesToExport()[3]; 
				boolean exportCrossover = exporter.getCurvesToExport()[4] && crossoverCount > 0;
				
				CSVFile csvFile = new CSVFile(exporter.getPath(), exporter.getDelimiter(), quotes);
				
				
				if (exportCrossover){
					lowerCrossovers = new MydepCurve[crossoverCount];
					upperCrossovers = new MydepCurve[crossoverCount];
					crossoverLegends = new String[crossoverCount];
					int index  = 0;
					// index walks the groups in the same order as the arrays. A missing lower or
					// upper curve stays null and gets no columns later. The legend is the first
					// data's legend up to its first comma, stripped of HTML, and the upper branch
					// writes the same value again.
					for(CalculatedDatasGroup dgs:MyDEP.mydep.getVDatasGroups()){
						if(MyDEP.mydep.getCrossoverCurve(dgs,0) == null){
							lowerCrossovers[index] = null;
						}
						else{
							lowerCrossovers[index] = MyDEP.mydep.getCrossoverCurve(dgs,0);
							crossoverLegends[index] = removeHtmlFromLegend(dgs.getDatas(0).getLegend("", "").split(",")[0]);
						}
						if(MyDEP.mydep.getCrossoverCurve(dgs,1) == null){
							upperCrossovers[index] = null;
						}
						else{
							upperCrossovers[index] = MyDEP.mydep.getCrossoverCurve(dgs,1);
							crossoverLegends[index] = removeHtmlFromLegend(dgs.getDatas(0).getLegend("", "").split(",")[0]);
						}
						index++;
					}
					
					//Generate header
					if(exporter.getIncludeHeader()){
						List<String> header = new ArrayList<String>();
						// Each group adds two cells per existing curve. For example, two groups,
						// the first with both curves and the second with only a lower one, give
						// six header cells.
						for(int i = 0;i<crossoverCount;i++){
							if (lowerCrossovers[i]!=null){
								header.add("lower crossover sigma_m "+crossoverLegends[i]);
								header.add("lower crossover frequency " + crossoverLegends[i]);
							}
							if (upperCrossovers[i]!=null){
								header.add("upper crossover sigma_m  " + crossoverLegends[i]);
								header.add("upper crossover frequency " + crossoverLegends[i]);
							}
						}
						csvFile.addLine(header);
					}
					
					//Generate lines
					for(int k = 0; k < MyDEP.mydep.nbPointsCurve; k++) {
						List<String> line = new ArrayList<String>();
						for(int j = 0; j<crossoverCount; j++) {
							if (lowerCrossovers[j] !=null){
								if(k< lowerCrossovers[j].getXCoords().length) {
									line.add(((Double)lowerCrossovers[j].getXCoords()[k]).toString());
									line.add(((Double)lowerCrossovers[j].getYCoords()[k]).toString());
								}
							}
							if (upperCrossovers[j] != null){
								if(k<upperCrossovers[j].getXCoords().length) {
									line.add(((Double)upperCrossovers[j].getXCoords()[k]).toString());
									line.add(((Double)upperCrossovers[j].getYCoords()[k]).toString());
								}
							}
						}
						csvFile.addLine(line);
					}
					
				}
				else{
					if(exportCurves){
						Datas mydepDatas;
						boolean[] inc = exporter.getCurvesTypeToInclude();
						
						// The point count comes from the selected data, and the curves are
						// recalculated so each exported curve has that many points. No selection
						// makes this cast yield null and throw here.
						MyDEP.mydep.nbPointsCurve = ((Datas) MyDEP.mydep.getSelectedDatas()).nbPoints;
						MyDEP.mydep.calculate();
						
						if (exporter.getIncludeHeader()){
							List<String> header = new ArrayList<String>();
							// The frequency column comes first. The loose data sets, then each
							// group's data sets, add their columns in the same order the row loop
							// uses, so headers line up with values.
							header.add("f (Hz)");
									
							for (int j = 0; j < MyDEP.mydep.getVDatas().size(); j++) {
								mydepDatas = MyDEP.mydep.getVDatas().get(j);	
								processHeaderCsvExport(exporter, header, mydepDatas, inc);
							}
							for(CalculatedDatasGroup dg:MyDEP.mydep.getVDatasGroups()){
								for(Datas datas:dg.vDatas){
									processHeaderCsvExport(exporter, header, datas, inc);
								}
							}
							csvFile.addLine(header);
						}
						// The row count is the length of the selected data's first CM curve, whose
						// x values fill the frequency column.
						for(int i=0; i<MyDEP.mydep.getCmSelectedCurve(0).getXCoords().length; i++) {
							List<String> line = new ArrayList<String>();
							line.add(((Double)MyDEP.mydep.getCmSelectedCurve(0).getXCoords()[i]).toString());
							for(int j=0; j<MyDEP.mydep.getVDatas().size(); j++) {
								mydepDatas = MyDEP.mydep.getVDatas().get(j);
								processLineCsvExport(exporter, line, mydepDatas, i, inc);
							}
							
							for(CalculatedDatasGroup dg:MyDEP.mydep.getVDatasGroups()){
								for(Datas datas:dg.vDatas){
									processLineCsvExport(exporter, line, datas, i, inc);
								}	
							}
							csvFile.addLine(line);
						}
					}
				}
				// The writer runs even when neither branch added any line.
				exporter.dispose();
				CSVFileWriter writer = new CSVFileWriter(csvFile);
				writer.writeLines();
			}
		} catch(NullPointerException e)  {
			JOptionPane.showMessageDialog(MyDEP.mydep, "Please select a curve.", "Error", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(MyDEP.mydep, "Couldn't save CSV file.", "Error", JOptionPane.ERROR_MESSAGE);
		}catch(ArrayIndexOutOfBoundsException e){}
		exporter.dispose();
		MyDEP.mydep.nbPointsCurve = oldNbPointsCurve;
	}
	
	/**
	 * Adds one header cell per true flag in inc, which must have at least 11 entries. The order
	 * must match processLineCsvExport index for index. Cells 3, 6 and 9 carry no legend, so they
	 * repeat once per data set.
	 */
	private void processHeaderCsvExport(CSVExportDialog exporter,List<String> header,Datas mydepDatas,boolean[] inc){
		String currentLegend = removeHtmlFromLegend(mydepDatas.getLegend("",""));
		if(inc[0]){
			header.add("Re[CM(f)] " + currentLegend);
		}
		if(inc[1]){
			header.add("Im[CM(f)] " + currentLegend);
		}
		if(inc[2]){
			header.add("complex_epsilon " + currentLegend);
		}
		
		if(inc[3]){
			header.add("complex_epsilon_medium");
		}
		if(inc[4]){
			header.add("complex_epsilon_mixture " + currentLegend);
		}
		if(inc[5]){
			header.add("epsilon " + currentLegend);
		}
		if(inc[6]){
			header.add("epsilon_medium");
		}
		if(inc[7]){
			header.add("epsilon_mixture " + currentLegend);
		}
		if(inc[8]){
			header.add("sigma " + currentLegend);
		}
		if(inc[9]){
			header.add("sigma_medium");
		}
		if(inc[10]){
			header.add("sigma_mixture " + currentLegend);
		}
		
	}

	/**
	 * For row i, appends the y value of each selected curve. Indices 0 and 1 are the real and
	 * imaginary CM curves; 2 to 4, 5 to 7 and 8 to 10 are the complex_epsilon, epsilon and sigma
	 * curves, each in the order data, medium, mixture, matching the header cells.
	 */
	private void processLineCsvExport(CSVExportDialog exporter,List<String> line, Datas mydepDatas,int i,boolean[] inc){
		if(inc[0])	line.add(((Double)MyDEP.mydep.getCmCurve(mydepDatas,0).getYCoords()[i]).toString());
		if(inc[1])	line.add(((Double)MyDEP.mydep.getCmCurve(mydepDatas,1).getYCoords()[i]).toString());
		if(inc[2])	line.add(((Double)MyDEP.mydep.getCEpsiCurve(mydepDatas,0).getYCoords()[i]).toString());
		
		if(inc[3])	line.add(((Double)MyDEP.mydep.getCEpsiCurve(mydepDatas,1).getYCoords()[i]).toString());
		if(inc[4])	line.add(((Double)MyDEP.mydep.getCEpsiCurve(mydepDatas,2).getYCoords()[i]).toString());
		
		if(inc[5])	line.add(((Double)MyDEP.mydep.getEpsiCurve(mydepDatas,0).getYCoords()[i]).toString());
		if(inc[6])	line.add(((Double)MyDEP.mydep.getEpsiCurve(mydepDatas,1).getYCoords()[i]).toString());
		if(inc[7])	line.add(((Double)MyDEP.mydep.getEpsiCurve(mydepDatas,2).getYCoords()[i]).toString());
		
		if(inc[8])	line.add(((Double)MyDEP.mydep.getSigmaCurve(mydepDatas,0).getYCoords()[i]).toString());
		if(inc[9])	line.add(((Double)MyDEP.mydep.getSigmaCurve(mydepDatas,1).getYCoords()[i]).toString());
		if(inc[10])	line.add(((Double)MyDEP.mydep.getSigmaCurve(mydepDatas,2).getYCoords()[i]).toString());
	}
	
	
	
	/* Help buttons */
	public void aboutMydep(){
		// A negative version number is shown as an error text. The dialog adds the application and
		// Java versions and a button that opens howtocitePage.
		int noVersion = MyDEP.mydep.getDatabaseVersion();
		String dbver = "Error reading version.";
		if(noVersion >= 0){
			dbver = String.valueOf(noVersion);
		}
		String aboutText =
				"<html>MyDEP " +
				"version: <strong>"+
				getMydepVersionToString()+
				"</strong><br/>"+
				"MyDEP Database version: <strong>"+
				dbver+
				"</strong><br/>"+
				"Java version: <strong>"+
				System.getProperty("java.version")+
				"</strong><br/>"+
				"<br/>"+
				"Use this link for details on how to acknowledge MyDEP in your publications:"+
				"<br/>";
		JPanel pn = new JPanel();
		pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
		JButton bt = new HyperlinkButton(howtocitePage);
		pn.add(new JLabel(aboutText));
		pn.add(bt);
		bt.addActionListener(event -> NetUtil.openInDefaultBrowser(howtocitePage));
		JOptionPane.showMessageDialog(MyDEP.mydep, pn, "About MyDEP", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * LICENSE.txt is read as UTF-8 from the working directory; if it cannot be read, the area
	 * stays empty. The text is shown read-only in a scrolled area of 20 rows by 45 columns.
	 */
	public void aboutMydepLicensing(){
		String licenseInfo = "";
		try {
			licenseInfo = new String(Files.readAllBytes(Paths.get("LICENSE.txt")), StandardCharsets.UTF_8);
		} catch (IOException e) {}
		JTextArea ta = new JTextArea(licenseInfo, 20, 45);
		ta.setEditable(false);
		JScrollPane scroll = new JScrollPane ( ta );
		scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		JOptionPane.showMessageDialog(MyDEP.mydep,	scroll, "About MyDEP Licensing", JOptionPane.INFORMATION_MESSAGE );
	}
	
	/**
	 * Adds up the models of the five kinds in the chosen set; mediums are not counted.
	 */
	public static int countModels(boolean editable){
		return MyDEP.mydep.getSpheres(editable).size()+
				MyDEP.mydep.getSingleShells(editable).size()+
				MyDEP.mydep.getTwoShells(editable).size()+
				MyDEP.mydep.getThreeShells(editable).size()+
				MyDEP.mydep.getFourShells(editable).size();
	}
	
	/**
	 * Writes the configuration first, then the editable data to the user database file.
	 */
	public void quit(){
		saveDbConfig();
		saveUserDatabase();
	}
	
	/**
	 * Points the chooser at the working directory; any failure leaves its default directory in
	 * place.
	 */
	public static void setMyDepDirectorySelected(JFileChooser chooser){
        try {
            chooser.setCurrentDirectory(new java.io.File(System.getProperty("user.dir")));
        }
        catch (Exception e) {}
	}
	
	/* Advanced options */
	public void saveMainDatabaseSuperUser(){
		// Only Yes increments the version; No or closing the dialog saves without incrementing it.
		if(JOptionPane.showConfirmDialog(MyDEP.mydep, "Increment Database version ?", "Save database", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
			saveMainDatabase(true);
		}
		else{
			saveMainDatabase(false);
		}
	}
}
