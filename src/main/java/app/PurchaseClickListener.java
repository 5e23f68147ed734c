/*
 * Starts the ad-free in-app purchase on click. It passes billing.a a callback; that callback takes
 * the flow stored under key 51966 in billing.g, builds a j0 for the ad_free item and passes both
 * to h on the request's outer f_2.
 */
package app;

import android.view.View;

import e.a.a.a.a0;
import e.a.a.a.f_2;
import e.a.a.a.i;
import e.a.a.a.j0;
import e.a.a.a.o;
import e.a.a.a.o0;

import wifi.chat.MainActivity;
import wifi.chat.R;

public class PurchaseClickListener implements View.OnClickListener {
		public final MainActivity activity;

		public PurchaseClickListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View arg0) {
			activity.billing.a(new o.b_2() {
				@Override
				public void a(final i skuMap) {
					final String param = activity.getString(R.string.ad_free);
					// A missing entry throws IllegalArgumentException before any request is made.
					o0 purchaseFlow = activity.billing.g.get(51966);
					if (purchaseFlow == null)
						throw new IllegalArgumentException(
								"Purchase flow doesn't exist. Have you forgotten to create it?");
					// The callback argument is cast to f_2.k, so an argument of any other i type
					// throws ClassCastException.
					final f_2.k request = (f_2.k) skuMap;
					final f_2 owner = request.this$0;
					j0 processParameters = new j0("inapp", param, null);

					// When the request's flag b is set, the flow is wrapped in an a0 built from
					// the owner's k.
					if (request.b) {
						purchaseFlow = new a0<>(request.this$0.k, purchaseFlow);
					}

					owner.h(processParameters, purchaseFlow, request.a);
				}
			});
		}
	}
