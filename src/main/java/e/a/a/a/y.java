/*
 * Groups holder types built over the keys in f0.a. b_2 pairs a key a with a flag b and two lists
 * that start empty. d_2 maps each f0.a key to an empty list and also holds a set. c_2 maps each
 * f0.a key to a b_2 with the flag clear, lets callers iterate the values read-only, and merges
 * another c_2 through f.
 */
package e.a.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface y {
   final class b_2 {
      public final List<g0> c = new ArrayList<>();
      public final List<u0> d = new ArrayList<>();
      public final String a;
      public final boolean b;

      public b_2(final String sku, final boolean purchased) {
         f0.a.contains(sku);
         this.a = sku;
         this.b = purchased;
      }
   }

   interface a_2 {
      void a(c_2 inventory);
   }

   final class d_2 {
      public final Map<String, List<String>> a = new HashMap<>();
      public final Set<String> b = new HashSet<>();

      public d_2() {
         for (final String skuType : f0.a ) {
            a.put(skuType, new ArrayList<String>(5));
         }
      }
   }

  final class c_2 implements Iterable<b_2> {

      public final Map<String, b_2> b = new HashMap<>();

         static {
          final Map<String, b_2> inAttempt = new HashMap<>();

          for (final String skuType : f0.a) {
              inAttempt.put(skuType, new b_2(skuType, false));
         }
      }

      public c_2() {
          for (final String skuType : f0.a) {
              b.put(skuType, new b_2(skuType, false));
          }
      }

      // entries whose flag is unset are replaced by the given map's entry of the same key
      public void f(final c_2 onto) {
         for (final Map.Entry<String, b_2> entry : b.entrySet()) {
            if (entry.getValue().b) {
               continue;
            }
            // Example: if K is flagged and J is not, K is kept, J takes onto's J, and a key that
            // onto lacks keeps its own entry; setValue is allowed while iterating a HashMap.
            b_2 skuState = onto.b.get(entry.getKey());
            if(skuState != null)
               entry.setValue(skuState);
         }
      }

      @Override
      public Iterator<b_2> iterator() {
         // Calling remove on this iterator throws UnsupportedOperationException.
         return Collections.unmodifiableCollection(b.values()).iterator();
      }
   }
}
