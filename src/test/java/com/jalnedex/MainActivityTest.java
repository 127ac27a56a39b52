package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private FrameLayout bannerContainer;

	@Before
	public void startMain() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The test expects AdManager to have added the banner container as the first child of the
		// activity's content view while the activity was being created.
		bannerContainer = (FrameLayout) content.getChildAt(0);
	}

	private ViewGroup banner() {
		return (ViewGroup) bannerContainer.getChildAt(0);
	}

	/**
	 * Runs whatever the static AdManager calls queued on the main looper, so the next assertion
	 * sees their effect.
	 */
	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void bannerAtBottomCentreShowsAndCloses() {
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
				((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity);
		AdManager.showBannerStatic();
		idle();
		assertEquals(1, banner().getChildCount());
		AdManager.closeBannerStatic();
		idle();
		// Closing hides the container with INVISIBLE, which keeps its layout space, rather than
		// removing the banner; the next show only makes the container visible again.
		assertEquals(View.INVISIBLE, bannerContainer.getVisibility());
		AdManager.showBannerStatic();
		idle();
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
	}

	@Test
	public void adFlagOffChangesNothing() {
		int flag = Common.DEFAULT_AD_FLAG;
		// With the flag at 0, every call below is expected to change nothing: the banner stays
		// empty, the container stays visible and no dialog is ever shown.
		Common.DEFAULT_AD_FLAG = 0;
		try {
			AdManager.showBannerStatic();
			AdManager.showInsertStatic();
			AdManager.closeBannerStatic();
			idle();
			assertEquals(0, banner().getChildCount());
			assertEquals(View.VISIBLE, bannerContainer.getVisibility());
			// getLatestDialog is null only if no dialog has been shown at all during this test.
			assertNull(ShadowDialog.getLatestDialog());
		} finally {
			Common.DEFAULT_AD_FLAG = flag;
		}
	}

	@Test
	public void insertShownOnceReceivedAndOtherAdsFallBackToIt() {
		AdManager.showInsertStatic();
		idle();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		// Native, hall native and video calls each open a new dialog. assertNotSame proves each
		// call shows a fresh one rather than reusing the last.
		for (Runnable show : new Runnable[] {AdManager::showNativeStatic, AdManager::showNativeStaticHall, AdManager::showVideoStatic}) {
			show.run();
			idle();
			assertNotSame(shown, ShadowDialog.getLatestDialog());
			shown = ShadowDialog.getLatestDialog();
			assertTrue(shown.isShowing());
		}
	}

	@Test
	public void finishingDestroysBannerAndInsert() {
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		idle();
		controller.get().finish();
		// Driving pause, stop and destroy reaches onDestroy, which hands the teardown to
		// AdManager.onDestroy.
		controller.pause().stop().destroy();
		assertEquals(0, banner().getChildCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
