/*
 * Fetches the user info with one HTTP GET to the login address from Common, passing the app and
 * platform ids as query parameters, and returns the whole response body as one string. Callers get
 * an IOException when the connection fails or the server answers with an error status, because
 * getInputStream throws in both cases. The connection is closed in the finally block on every
 * path.
 */
package com.jalnedex;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 第三方平台登陆: 向服务端获取用户信息
 */
public class PlatformLoginUtil {
	private static PlatformLoginUtil instance = null;
	private static final String TAG = "PlatformLoginUtil";

	public static PlatformLoginUtil getInstance() {
		if (instance == null) {
			instance = new PlatformLoginUtil();
		}
		return instance;
	}

	public String login() throws IOException {
		URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
			StringBuilder info = new StringBuilder();
			// readLine strips line terminators, so a multi-line body is joined with nothing
			// between the lines; for example, a body of "{" then "}" on two lines comes back as
			// "{}".
			for (String line; (line = reader.readLine()) != null; ) {
				info.append(line);
			}
			Log.i(TAG, "user info: " + info);
			return info.toString();
		} finally {
			conn.disconnect();
		}
	}
}
