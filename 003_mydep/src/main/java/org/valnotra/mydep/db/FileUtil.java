package org.valnotra.mydep.db;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * <P>
 * Provides static (utility) functions concerning files.
 * </P>
 * 
 *
 */
public final class FileUtil {
	private FileUtil() {
		// no instantiation
	}

	/**
	 * Compared two files for equality.
	 * 
	 * @param file1
	 *            the first file.
	 * @param file2
	 *            the second file.
	 * @return true, if the files have same content, false otherwise.
	 * @throws IOException
	 *             if either file cannot be read.
	 */
	public static boolean hasSameContent(File file1, File file2) throws IOException {
		Path path1 = file1.toPath();
                
		Path path2 = file2.toPath();

		long len = Files.size(path1);

		// Different sizes settle inequality without reading any content.
		if (len != Files.size(path2)) {
			return false;
		}

		// Files under 4096 bytes are compared whole in memory. Larger ones are streamed, so
		// neither file is loaded completely.
		if (len < 4096) {
			return Arrays.equals(Files.readAllBytes(path1), Files.readAllBytes(path2));
		}


		try (InputStream is1 = Files.newInputStream(path1)) {
			try (InputStream is2 = Files.newInputStream(path2)) {
				int data;
				// The sizes already match, so the end of is1 is also the end of is2. Any differing
				// byte returns false.
				while ((data = is1.read()) != -1) {
					if (data != is2.read()) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Overwrites the given file by another: the destination file is deleted
	 * first, then the source file is renamed to it.
	 * <p>
	 * Precondition: sourceFile exists.
	 * 
	 * @param destinationFile
	 *            the destination file.
	 * @param sourceFile
	 *            the source file.
	 * @throws IOException
	 *             if the existing destination file could not be deleted.
	 */
	public static void overwrite(File destinationFile, File sourceFile) throws IOException {

		if (destinationFile.exists()) {
			// If the delete fails, the method throws before the rename, and the existing
			// destination is left in place.
			if (!destinationFile.delete()) {
				throw new IOException();
			} else if (!sourceFile.renameTo(destinationFile)) {
				throw new IOException();
			}
		} else if (!sourceFile.renameTo(destinationFile)) {
			throw new IOException();
		}

	}

	/**
	 * Appends the given extension to a pathname, if necessary.
	 * 
	 * @param path
	 *            a path.
	 * @param ext
	 *            an extension, without leading dot.
	 * @return the given path, if it already ended with the extension,
	 *         <code>path + "." + ext</code> otherwise.
	 */
	public static String appendExtensionIfMissing(String path, String ext) {
		// The match is case-sensitive. Example: ("data", "ini") gives "data.ini", and ("data.ini",
		// "ini") is returned unchanged.
		return path.endsWith("." + ext) ? path : path + "." + ext;
	}

}
