/*
 * Implements ai with an empty method a, so it does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.ai;

public final class DownloadStateCallback implements ai {
   @Override
   public void a() {
   }
}
