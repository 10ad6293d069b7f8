/*
 * Runnable started by ChatMidlet.startVersionCheck. It sends the MIDlet-Version property as a
 * query parameter over HTTP, reads the whole response body, and stores it decoded as UTF-8 in
 * latestVersion. Any exception is swallowed, leaving latestVersion unchanged.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class VersionChecker implements Runnable {

	VersionChecker(ChatMidlet app) {
		this.app = app;
	}

	public final void run() {
		try {
			// If the property is absent, string concatenation sends the text "null".
			final String ver = app.midlet.getAppProperty("MIDlet-Version");
			
			/* open the connector */
			HttpConnection hcon = (HttpConnection)
				Connector.open("http://203.0.113.10/mchat/version.aspx?version=" + ver);
			
			final DataInputStream dis = hcon.openDataInputStream();

			/* read the whole body, with or without a length */
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			for (int b = dis.read(); b >= 0; b = dis.read())
				buffer.write(b);
			
			/* set it on app */
			ChatMidlet.getInstance().latestVersion =
				new String(buffer.toByteArray(), "UTF-8");

			/* close connections */
			hcon.close();
			dis.close();

			// Returns on either branch, so this check changes nothing after latestVersion is set.
			if (!ChatMidlet.getInstance().latestVersion.startsWith("No newer version")) {
				return;
			}
		} catch (Exception ignored) {}
	}

	private final ChatMidlet app;
}
