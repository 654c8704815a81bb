package system.tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * HTTP(S) request to the vendor's server: the parameters are sent as a form POST (UTF-8).
 * connect never throws and never returns null. Opening a page in the browser: gt.runURL.
 */
public class TUrl {
	private static final int TIMEOUT_CONNECT = 3000;
	private static final int TIMEOUT_READ = 5000;

	private final String url;
	private final StringBuilder parameter = new StringBuilder();

	public TUrl(String url) {
		this.url = url;
	}

	/**
	 * A null value is sent as "".
	 */
	public void addParameter(String key, String value) {
		if (key == null)
			return;
		if (parameter.length() > 0)
			parameter.append('&');
		parameter.append(URLEncoder.encode(key, StandardCharsets.UTF_8));
		parameter.append('=');
		parameter.append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
	}

	public Response connect() {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(TIMEOUT_CONNECT);
			con.setReadTimeout(TIMEOUT_READ);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = con.getOutputStream()) {
				out.write(parameter.toString().getBytes(StandardCharsets.UTF_8));
			}

			int code = con.getResponseCode();
			InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
			String content = "";
			if (in != null)
				try (InputStream is = in) {
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					is.transferTo(b);
					content = b.toString(StandardCharsets.UTF_8);
				}
			return new Response(content, code < 200 || code > 299);
		} catch (Exception e) {
			System.err.println("Verbindung zu " + url + " fehlgeschlagen: " + e);
			return new Response("", true);
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	public static class Response {
		private final String content;
		private final boolean error;

		Response(String content, boolean error) {
			this.content = content;
			this.error = error;
		}

		/**
		 * Not reached, or an answer other than 2xx.
		 */
		public boolean isError() {
			return error;
		}

		public boolean isOk() {
			return !error;
		}

		/**
		 * The body as text, "" when there was none.
		 */
		public String getContent() {
			return content;
		}
	}
}
