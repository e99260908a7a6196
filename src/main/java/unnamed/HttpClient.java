package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Fetches text from the game's server over HTTP.
 */
public class HttpClient {

	/**
	 * GETs the URL and returns the body decoded as UTF-8. Returns null when the connection fails
	 * or the response code is not 200.
	 */
	public String fetch(String url) {
		HttpConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestMethod(HttpConnection.GET);
			if (connection.getResponseCode() != HttpConnection.HTTP_OK)
				return null;
			in = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			System.out.println("HttpClient fetch Err : " + e);
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
			try {
				if (connection != null)
					connection.close();
			} catch (Exception e) {
			}
		}
	}
}
