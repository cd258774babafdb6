/*
 * Implements Wh with an onPause handler whose body is empty.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.Wh;

public final class PauseCallback implements Wh {
   @Override
   public void onPause() {
   }
}
