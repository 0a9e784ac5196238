package org.valnotra.mydep.db;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Downloads a file from an URL (http, https or file) to a temporary path, then
 * puts it in place of a local file.
 *
 */
public class FileUpdater {

	protected URL url;
	protected String filepath;
	protected String temppath;

	public FileUpdater(URL url, String filepath, String temppath) throws MalformedURLException {
		setPath(url, filepath, temppath);
	}

	public void setPath(URL url, String filepath, String temppath) {
		this.url = url;
		this.filepath = filepath;
		this.temppath = temppath;
	}

	/**
	 * Downloads the url into the temporary file. Throws on any failure.
	 */
	public void downloadTempFile(int timeoutMs) throws IOException {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		try (InputStream in = connection.getInputStream()) {
			Files.copy(in, Paths.get(temppath), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Replaces the local file by the temporary one.
	 */
	public void overwriteOldFile() throws IOException {
		FileUtil.overwrite(new File(filepath), new File(temppath));
	}

	public void deleteTempFile() {
		try {
			Files.deleteIfExists(Paths.get(temppath));
		} catch (IOException e) {
		}
	}
}
