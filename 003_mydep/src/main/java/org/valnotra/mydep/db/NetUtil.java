package org.valnotra.mydep.db;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Opens links in the desktop's browser or mail client.
 *
 */
public final class NetUtil {

	private NetUtil() {
	}

	/**
	 * Opens a "mailto:" link in the mail client and any other link in the browser.
	 * Does nothing where the desktop cannot do it.
	 */
	public static void openInDefaultBrowser(String link) {
		try {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				if (link.startsWith("mailto:")) {
					if (desktop.isSupported(Desktop.Action.MAIL)) {
						desktop.mail(new URI(link));
					}
				} else if (desktop.isSupported(Desktop.Action.BROWSE)) {
					desktop.browse(new URI(link));
				}
			}
		} catch (Exception e) {
			if (Charles.DEBUG_) e.printStackTrace();
		}
	}

	/**
	 * Percent-encodes a text in UTF-8 for an URL query: a space gives %20.
	 */
	public static String encodeUrlToUtf8(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
