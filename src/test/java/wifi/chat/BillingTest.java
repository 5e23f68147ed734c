package wifi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import e.a.a.a.o0;
import e.a.a.a.v0;
import e.a.a.a.w;
import e.a.a.a.y;
import e.a.a.a.z;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends ChatTestCase {

	@Test
	public void purchaseIsRefusedUnlessTheStoreSaysPaid() throws Exception {
		// With nothing paid, the click must end in the not_bought toast.
		activity.findViewById(R.id.purchase).performClick();
		idleUntil(() -> activity.getString(R.string.not_bought).equals(ShadowToast.getTextOfLatestToast()));
		// The finally below clears the flag, so tests after this one see purchases refused again
		// even when this one fails.
		IInAppBillingService.StandIn.paid = true;
		try {
			activity.findViewById(R.id.purchase).performClick();
			idleUntil(() -> activity.getString(R.string.bought).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			IInAppBillingService.StandIn.paid = false;
		}
	}

	/** A service that answers each batch with one detail a sku, and an error from batch failAt on. */
	public static class Service implements IInAppBillingService {
		public final List<Integer> batches = new ArrayList<>();
		public final int failAt;

		public Service(final int failAt) {
			this.failAt = failAt;
		}

		@Override
		public Bundle i6(final int apiVersion, final String packageName, final String type, final Bundle skus) {
			final ArrayList<String> details = new ArrayList<>();
			for (String sku : skus.getStringArrayList("ITEM_ID_LIST"))
				details.add("{\"productId\":\"" + sku + "\"}");
			batches.add(details.size());
			final Bundle result = new Bundle();
			result.putInt("RESPONSE_CODE", batches.size() >= failAt ? 6 : 0);
			result.putStringArrayList("DETAILS_LIST", details);
			return result;
		}

		@Override
		public Bundle buy(int apiVersion, String packageName, String sku, String type, String payload) {
			return null;
		}
	}

	public List<Object> askDetails(final Service service) throws Exception {
		final List<String> skus = new ArrayList<>();
		for (int i = 0; i < 45; i++)
			skus.add("sku" + i);
		final w request = new w("inapp", skus);
		final List<Object> results = new ArrayList<>();
		request.g = new o0<v0>() {
			@Override
			public void a(final v0 details) {
				results.add(details);
			}

			@Override
			public void b(final int response, final Exception e) {
				results.add(response);
			}
		};
		// The results are read as soon as this returns, so they must have arrived by then.
		request.k(service, "wifi.chat");
		return results;
	}

	@Test
	public void skuDetailsAreAskedTwentyAtATimeAndReportedOnce() throws Exception {
		final Service service = new Service(99);
		final List<Object> results = askDetails(service);
		// 45 skus go out as 20, 20 and 5, and a single result holds all 45 details.
		assertEquals(List.of(20, 20, 5), service.batches);
		assertEquals(1, results.size());
		assertEquals(45, ((v0) results.get(0)).a.size());
		// The second batch answers 6: that code alone is reported, once, and no third batch is
		// asked.
		final Service failing = new Service(2);
		assertEquals(List.of(6), askDetails(failing));
		assertEquals(List.of(20, 20), failing.batches);
	}

	@Test
	public void inventoryMergeKeepsPurchasedEntriesAndTakesTheOthers() {
		// The merge keeps the bought "inapp" entry and takes the other's "subs" entry as the same
		// object.
		final y.c_2 inventory = new y.c_2();
		final y.b_2 bought = new y.b_2("inapp", true);
		inventory.b.put("inapp", bought);
		final y.c_2 other = new y.c_2();
		other.b.put("inapp", new y.b_2("inapp", false));
		inventory.f(other);
		assertSame(bought, inventory.b.get("inapp"));
		assertSame(other.b.get("subs"), inventory.b.get("subs"));
	}

	@Test
	public void mainThreadExecutorRunsAtOnceOnMainAndPostsOtherwise() throws Exception {
		final z executor = new z(new Handler(Looper.getMainLooper()));
		final List<String> ran = new ArrayList<>();
		// On the main thread the task runs at once, before execute returns.
		executor.execute(() -> ran.add("main"));
		assertEquals(List.of("main"), ran);
		final Thread other = new Thread(() -> executor.execute(() -> ran.add("posted")));
		other.start();
		other.join();
		// From another thread the task waits in the main queue until the looper runs.
		assertEquals(List.of("main"), ran);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("main", "posted"), ran);
	}
}
