package org.valnotra.mydep.db;

import ampere.util.io.ErrorMsg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.valnotra.mydep.MyDEP;

public class MyDepUpdater extends FileUpdater {
	String newVersionName;
	String newVersionUrl;
	private static final int TIMEOUT_MS = 5000;

	public MyDepUpdater(URL url, String filepath,String temppath) throws MalformedURLException {
		super(url,filepath,temppath);
	}

	
	/**
	 * Download new MyDEP if available on Github.
	 * @param silent possibility to display if MyDEP is already up to date.
	 * @return true if MyDEP update was downloaded to MyDEP directory.
	 * @throws IOException
	 */
	public boolean updateMyDep(boolean silent) throws IOException {
		boolean overwrite = false;
		boolean return_val = false;

		try {
			downloadTempFile(TIMEOUT_MS);
			if (isVersionNewer()) {
				int dialogResult = JOptionPane.showConfirmDialog(null, "A new version of MyDEP is available online.\nDownload ?", "MyDEP update", JOptionPane.YES_NO_OPTION);

				if (dialogResult == JOptionPane.YES_OPTION) {
					overwrite = true;
				}			
			}else if(!silent) {
				JOptionPane.showMessageDialog(null, "MyDEP is already up to date.", "Update", JOptionPane.INFORMATION_MESSAGE);
			}
			deleteTempFile();
			if(overwrite) {
				downloadFile();
				try {
					overwriteOldFile();			
					String msg = "A new version of MyDEP : "+ this.newVersionName+", was downloaded in the MyDEP directory.\n"
							+ "Quit MyDEP and unzip the archive to use it.";
					JOptionPane.showMessageDialog(null, msg, "MyDEP update",JOptionPane.INFORMATION_MESSAGE);
					return_val = true;
				} catch (IOException e) {
					JOptionPane.showMessageDialog(null,"Couldn't write file.");
				}			
			}else {
				deleteTempFile();
			}
		} catch (Exception e) {
			ErrorMsg.writeHtml("Error","Ok", "Error downloading MyDEP from Github.\nCheck your internet connection.");
		}
		return return_val;
	}

	/**
	 * get name and url of the new MyDEP zip archive downloaded in the temp file, and download it. 
	 */
	public void downloadFile() throws Exception {
		int index = this.newVersionUrl.lastIndexOf('/');
		String fileName = new File(this.newVersionUrl.substring(index+1)).getName();
		if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
			throw new IOException("Invalid archive name: " + this.newVersionUrl);
		}
		this.setPath(new URL(this.newVersionUrl), fileName, "mydep.tmp");
		this.downloadTempFile(TIMEOUT_MS);
	}

	/**
	 * read the web page in the temp file to find if a new version of MyDEP is online,
	 * keep url and zip name of the most recent version.
	 * @return true if MyDEP is out of date.
	 */
	public boolean isVersionNewer() {
		FileReader reader = null;
		BufferedReader r = null;
		String line;
		Vector<String> vString = new Vector<String>();
		try {
			reader = new FileReader(this.temppath);
			r = new BufferedReader(reader);

			while((line = r.readLine()) != null) {
				if(!line.startsWith("//")) {
					vString.addElement(line);
				}
			}						
		} catch (FileNotFoundException e2) {
			
		} catch (IOException e1) {
		
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch(IOException e) {
				
			}
		}
		String versionName;
		String version;
		String lastVersion = MyDEP.mydepVersion;
		String string;
		boolean newer = false;
		for(int i = 0; i < vString.size(); i++) {
			string = vString.elementAt(i);
			int index0 = string.indexOf(' ');
			if(index0>0) {
				versionName = string.substring(0, index0);
				int index1 = versionName.indexOf('.');
				if(index1>0){
					version = versionName.substring(index1+1, versionName.length());
					if(this.isNewer(version, lastVersion)){
						lastVersion = version;
						newVersionName = versionName;
						newVersionUrl = string.substring(index0+1, string.length());
						newer = true;
					}
				}

			}
		}
		return newer;
	}

	// Versions are compared part by part, numerically when both parts are numbers.
	boolean isNewer(String version1, String version2) {
		String[] p1 = version1.split("\\.");
		String[] p2 = version2.split("\\.");
		for(int i = 0; i < Math.max(p1.length, p2.length); i++) {
			String a = i < p1.length ? p1[i] : "0";
			String b = i < p2.length ? p2[i] : "0";
			int c;
			if(a.matches("\\d+") && b.matches("\\d+")) {
				c = new java.math.BigInteger(a).compareTo(new java.math.BigInteger(b));
			}else {
				c = a.compareTo(b);
			}
			if(c != 0) {
				return c > 0;
			}
		}
		return false;
	}

}
