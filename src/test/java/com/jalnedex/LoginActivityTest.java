package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private HttpServer server;

	// 登陆地址不变, 由代理指向本机的服务端替身
	@Before
	public void startStudioServer() throws IOException {
		// Port 0 lets the OS pick a free port; the real port is read back from getAddress() for
		// the proxy setting.
		server = StudioServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopStudioServer() {
		server.stop(0);
		// Clearing the proxy properties sends later HTTP connections in the same JVM direct again,
		// not to a port that is now closed.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static LoginActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Using the package's launcher intent, rather than a bare intent, starts LoginActivity the
		// way the home screen would; setup() then drives it through create, start and resume.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
	}

	private static Intent next(LoginActivity activity) {
		// Returns the next intent that the activity started and removes it from the shadow's
		// queue, or null if the activity started none.
		return shadowOf(activity).getNextStartedActivity();
	}

	// 启动命令: 桌面图标, 开屏广告, 然后进入主页面
	@Test
	public void launchShowsSplashAdThenMain() {
		LoginActivity activity = launch();
		assertEquals(Common.SPLASH_AD_DESC, ((TextView) activity.findViewById(R.id.text_desc)).getText().toString());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.splashBg).getVisibility());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(next(activity));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent main = next(activity);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Building MainActivity from the intent that was handed over checks that the hand-off
		// intent can actually create the main screen.
		Robolectric.buildActivity(MainActivity.class, main).setup();
	}

	@Test
	public void noSplashAdGoesStraightToMain() {
		String splashId = Common.SPLASH_ID;
		Common.SPLASH_ID = "";
		try {
			LoginActivity activity = launch();
			assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
			assertTrue(activity.isFinishing());
		} finally {
			Common.SPLASH_ID = splashId;
		}
	}

	@Test
	public void backAndHomeAreSwallowedUntilFinishActivity() {
		LoginActivity activity = launch();
		for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
			// Only the ACTION_DOWN result is checked: true means the activity consumed Back and
			// Home. The matching ACTION_UP is sent only to complete the key press.
			assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertFalse(activity.isFinishing());
		// finishActivity is static, so it reaches the launched instance through state kept on the
		// class itself, not through the activity object.
		LoginActivity.finishActivity();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void analyticsSeesResumeAndPause() {
		// The test has no assertions; it passes as long as the resume and pause callbacks complete
		// without throwing.
		Robolectric.buildActivity(LoginActivity.class).setup().pause();
	}

	@Test
	public void startupLoginLogsUserInfo() throws InterruptedException {
		launch();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PlatformLoginUtil");
		// Polls the log up to 100 times at 50 ms intervals, about five seconds in all, because the
		// login reply can arrive after launch() returns. If nothing has been logged by then,
		// logs.get(0) below throws.
		for (int i = 0; i < 100 && logs.isEmpty(); i++) {
			Thread.sleep(50);
			logs = ShadowLog.getLogsForTag("PlatformLoginUtil");
		}
		assertTrue(logs.get(0).msg, logs.get(0).msg.contains("{\"app_id\":154,\"platform_id\":10,\"user_id\":"));
	}

	@Test
	public void loginFailureStillHandsOnToMain() {
		// The proxy properties still point at the stopped server's port, so the login connection
		// is refused and login() throws.
		server.stop(0); // 代理端口上无人监听
		assertThrows(IOException.class, () -> PlatformLoginUtil.getInstance().login());
		LoginActivity activity = launch();
		// Even with the login failed, five seconds of splash time still have to end in the
		// hand-over to MainActivity.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
	}
}
