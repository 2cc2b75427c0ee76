package com.aldatix.tapfrenzy.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Vector;

/**
 * Blocking HTTP client. Each call opens one connection, reads the whole body and disconnects.
 */
public class HttpRequester {
	/**
	 * 默认的响应字符集
	 */
	private String defaultContentEncoding;

	public HttpRequester() {
		this.defaultContentEncoding = Charset.defaultCharset().name();
	}

	/**
	 * 读取连接的响应内容
	 * 
	 * @param urlString
	 * @return 响应对象
	 * @throws IOException
	 */
	private HttpRespons makeContent(String urlString, HttpURLConnection urlConnection) throws IOException {
		// The connection is always disconnected in finally, whether reading succeeds or fails.
		HttpRespons httpResponser = new HttpRespons();
		try {
			InputStream in = urlConnection.getInputStream();
			// The charset is the one the Content-Type header names, for example UTF-8 for
			// "text/html; charset=UTF-8", or the default charset when it names none.
			String charset = urlConnection.getContentType();
			int at = charset == null ? -1 : charset.toLowerCase().indexOf("charset=");
			charset = at < 0 ? null : charset.substring(at + 8).split(";")[0].replace("\"", "").trim();
			if (charset == null) {
				charset = this.defaultContentEncoding;
			}
			// The reader decodes with that charset. Every line, including the last, is re-joined
			// with "\r\n".
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, charset));
			httpResponser.contentCollection = new Vector<String>();
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				httpResponser.contentCollection.add(line);
				sb.append(line).append("\r\n");
			}
			bufferedReader.close();
			httpResponser.urlString = urlString;

			httpResponser.defaultPort = urlConnection.getURL().getDefaultPort();
			httpResponser.file = urlConnection.getURL().getFile();
			httpResponser.host = urlConnection.getURL().getHost();
			httpResponser.path = urlConnection.getURL().getPath();
			httpResponser.port = urlConnection.getURL().getPort();
			httpResponser.protocol = urlConnection.getURL().getProtocol();
			httpResponser.query = urlConnection.getURL().getQuery();
			httpResponser.ref = urlConnection.getURL().getRef();
			httpResponser.userInfo = urlConnection.getURL().getUserInfo();

			// The lines are already decoded with charset; a charset name Java does not recognise made
			// the reader throw UnsupportedEncodingException.
			httpResponser.content = sb.toString();
			httpResponser.contentEncoding = charset;
			// HttpURLConnection throws from getInputStream on error statuses, so this is reached
			// only after the body was read.
			httpResponser.code = urlConnection.getResponseCode();
			httpResponser.message = urlConnection.getResponseMessage();
			httpResponser.contentType = urlConnection.getContentType();
			httpResponser.method = urlConnection.getRequestMethod();
			httpResponser.connectTimeout = urlConnection.getConnectTimeout();
			httpResponser.readTimeout = urlConnection.getReadTimeout();

			return httpResponser;
		} catch (IOException e) {
			throw e;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param urlString
	 * @return 返回响应对象
	 * @throws IOException
	 */
	private HttpRespons send(String urlString, String method, Map<String, String> parameters, Map<String, String> properties) throws IOException {
		HttpURLConnection urlConnection = null;

		// Example: {a=1, b=2} becomes "?a=1&b=2", in map iteration order. Keys and values are
		// appended as given, so callers must encode them.
		if (method.equalsIgnoreCase("GET") && parameters != null) {
			StringBuffer param = new StringBuffer();
			int i = 0;
			for (String key : parameters.keySet()) {
				if (i == 0) {
					param.append("?");
				} else {
					param.append("&");
				}
				param.append(key).append("=").append(parameters.get(key));
				i++;
			}
			urlString += param;
		}
		URL url = new URL(urlString);
		urlConnection = (HttpURLConnection) url.openConnection();

		urlConnection.setRequestMethod(method);
		// Only a POST writes a body; Android's HttpURLConnection sends a GET with output on as a POST.
		urlConnection.setDoOutput(method.equalsIgnoreCase("POST"));
		urlConnection.setDoInput(true);
		urlConnection.setUseCaches(false);
		if (properties != null) {
			for (String key : properties.keySet()) {
				// addRequestProperty appends to any existing header of the same name instead of
				// replacing it.
				urlConnection.addRequestProperty(key, properties.get(key));
			}
		}

		// Every pair is prefixed with "&", so {a=1, b=2} is sent as "&a=1&b=2". The bytes use the
		// platform default charset.
		if (method.equalsIgnoreCase("POST") && parameters != null) {

			StringBuffer param = new StringBuffer();
			for (String key : parameters.keySet()) {
				param.append("&");
				param.append(key).append("=").append(parameters.get(key));
			}
			try {
				urlConnection.getOutputStream().write(param.toString().getBytes());
				urlConnection.getOutputStream().flush();
				urlConnection.getOutputStream().close();
			} catch (IOException e) {
				// makeContent is not reached, so the connection is released here.
				urlConnection.disconnect();
				throw e;
			}
		}

		// For GET, urlString already includes the appended query.
		return this.makeContent(urlString, urlConnection);
	}

	/**
	 * 默认的响应字符集
	 */
	public String getDefaultContentEncoding() {
		return this.defaultContentEncoding;
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param urlString
	 * @return 返回响应对象
	 * @throws IOException
	 */
	public HttpRespons sendGet(String urlString) throws IOException {
		return this.send(urlString, "GET", null, null);
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param urlString
	 * @return 返回响应对象
	 * @throws IOException
	 */
	public HttpRespons sendGet(String urlString, Map<String, String> parameters) throws IOException {
		return this.send(urlString, "GET", parameters, null);
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param urlString
	 * @return 返回响应对象
	 * @throws IOException
	 */
	public HttpRespons sendGet(String urlString, Map<String, String> parameters, Map<String, String> propertys) throws IOException {
		return this.send(urlString, "GET", parameters, propertys);
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param urlString
	 * @return 响应对象
	 * @throws IOException
	 */
	public HttpRespons sendPost(String urlString) throws IOException {
		return this.send(urlString, "POST", null, null);
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param urlString
	 * @return 响应对象
	 * @throws IOException
	 */
	public HttpRespons sendPost(String urlString, Map<String, String> parameters) throws IOException {
		return this.send(urlString, "POST", parameters, null);
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param urlString
	 * @return 响应对象
	 * @throws IOException
	 */
	public HttpRespons sendPost(String urlString, Map<String, String> parameters, Map<String, String> propertys) throws IOException {
		return this.send(urlString, "POST", parameters, propertys);
	}

	/**
	 * 默认的响应字符集
	 */
	public void setDefaultContentEncoding(String defaultContentEncoding) {
		// Only used for responses whose Content-Type header names no charset.
		this.defaultContentEncoding = defaultContentEncoding;
	}
}
