package Tools.TC;

import system.tools.TUrl;

/**
 * Request through TUrl that gives the answer text, null on any error.
 */
public class TCUrl {
	private final TUrl url;

	public TCUrl(String url) {
		this.url = new TUrl(url);
	}

	public void addParameter(String key, String value) {
		url.addParameter(key, value);
	}

	public String connect() {
		TUrl.Response r = url.connect();
		return r.isOk() ? r.getContent() : null;
	}
}
