/*
 * Tests a license entry: every kind passes entries whose getInvalid or getActiwated equals "1".
 * Anything else, null included, fails, and a null item throws NullPointerException.
 */
package app.account;

import com.zalverio.telribex.bean.LisenceInfo;

import java.util.function.Predicate;

public final class LicenseFilter implements Predicate {
   public final int kind;

   public LicenseFilter(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean test(Object item) {
      int kind = this.kind;
      LisenceInfo info = (LisenceInfo) item;
      switch (kind) {
         case 0:
            return "1".equals(info.getInvalid()) || "1".equals(info.getActiwated());
         default:
            return "1".equals(info.getInvalid()) || "1".equals(info.getActiwated());
      }
   }
}
