/*
 * Each test starts the app, settles both threads and compares the engine calls made on the GL
 * thread, in order. IabHelper.putPurchase decides what the store reports as owned, before start or
 * before a purchase, and takeBackPurchases clears it after each test so ownership cannot leak into
 * the next.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.inapp.billing.iab.util.IabHelper;
import com.inapp.billing.iab.util.IabResult;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

public class BillingTest extends AppTest {
	/**
	 * Passed on unchanged: the engine gets it followed by the signature, as reportIAPData
	 * {"productId":"seunlock"} signature.
	 */
	static final String DATA = "{\"productId\":\"seunlock\"}";

	@After
	public void takeBackPurchases() {
		IabHelper.clearPurchases();
	}

	@Test
	public void anUnpaidGameIsMadeUnpaid() throws Exception {
		start();
		settle();
		assertEquals(Arrays.asList("makeUnpaid"), engineOnGlThread());
	}

	@Test
	public void anOwnedGameReportsItsPurchaseThenIsMadePaid() throws Exception {
		IabHelper.putPurchase("seunlock", DATA, "signature");
		start();
		settle();
		assertEquals(Arrays.asList("reportIAPData " + DATA + " signature", "makePaid"), engineOnGlThread());
	}

	@Test
	public void onlyABoughtGameIsMadePaidAndTheEngineHearsEveryPurchaseEnd() throws Exception {
		start();
		settle();
		activity.billing.launchPurchase();
		settle();
		// A purchase with nothing bought still ends with IAPfinishedPurchase, but makes nothing
		// paid.
		assertEquals(Arrays.asList("makeUnpaid", "IAPfinishedPurchase"), engineOnGlThread());

		IabHelper.putPurchase("seunlock", DATA, "signature");
		activity.billing.launchPurchase();
		settle();
		assertEquals(Arrays.asList("makeUnpaid", "IAPfinishedPurchase", "makePaid", "IAPfinishedPurchase"), engineOnGlThread());

		new MyRenderer(activity, activity.glView).c2java_unlockFull();
		// c2java_unlockFull calls makePaid on the calling thread, here the test's own, not through
		// the GL queue.
		assertTrue(logs(ShadowNativeLibWrapper.TAG).contains("makePaid [" + Thread.currentThread().getName() + "]"));
	}

	@Test
	public void billingErrorsAndLateAnswersLeaveTheEngineAlone() throws Exception {
		start();
		settle();
		// a purchase asked for before setup has finished starts nothing, and a disposed manager
		// ignores its setup
		BillingManager early = new BillingManager(activity);
		early.launchPurchase();
		early.dispose();
		// A setup failure (result 3) and an inventory error (result 6) add no engine call, so only
		// the start-up makeUnpaid remains.
		new BillingSetupListener(activity.billing).onIabSetupFinished(new IabResult(3, "Billing unavailable"));
		activity.billing.inventoryListener.onQueryInventoryFinished(new IabResult(6, "Error refreshing inventory"), null);
		settle();
		assertEquals(Arrays.asList("makeUnpaid"), engineOnGlThread());

		IabHelper.putPurchase("seunlock", DATA, "signature");
		activity.billing.launchPurchase();
		// Disposing right after the launch, before settle, drops the purchase's answer.
		activity.billing.dispose();
		settle();
		assertEquals(Arrays.asList("makeUnpaid"), engineOnGlThread());
		assertFalse(activity.billing.handleActivityResult(10001, 0, null));
	}
}
