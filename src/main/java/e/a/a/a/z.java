package e.a.a.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Executor that runs tasks directly on the main thread and otherwise posts them to the handler.
 */
public final class z implements l {
   public final Handler b;

   public z(final Handler handler) {
      // These results are unused; no looper is checked here.
      handler.getLooper();
      Looper.getMainLooper();

      this.b = handler;
   }

   @Override
   public final void execute(final Runnable command) {
      // runs at once on the main thread, otherwise posts to the handler
      if (Looper.getMainLooper() == Looper.myLooper()) {
         command.run();
      }
      else {
         b.post(command);
      }
   }

   @Override
   public void m(final Runnable r) {
      // Removes only posted tasks that are still waiting; tasks that ran directly cannot be
      // cancelled.
      b.removeCallbacks(r);
   }
}
