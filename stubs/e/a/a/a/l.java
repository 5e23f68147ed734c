package e.a.a.a;

import java.util.concurrent.Executor;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
public interface l extends Executor {
   /** Cancels a task that was posted and has not run yet. */
   void m(Runnable r);
}
