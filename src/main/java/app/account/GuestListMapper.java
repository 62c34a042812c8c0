/*
 * Maps an item according to kind: kind 0 ignores the item and returns a new empty ArrayList; any
 * other kind returns the guest's name letter, or "" when the guest or its nametag is null.
 */
package app.account;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;
import java.util.function.Function;

public final class GuestListMapper implements Function {
   public final int kind;

   public GuestListMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object item) {
      switch (this.kind) {
         case 0:
            return new ArrayList<>();
         default: {
            GuestListBean guest = (GuestListBean) item;
            return guest != null && guest.getNametag() != null ? guest.getNameLetter() : "";
         }
      }
   }
}
