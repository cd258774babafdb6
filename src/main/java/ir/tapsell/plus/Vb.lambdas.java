package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import ir.almelix.mpapp.activities.GatewayActivity$BillingSetupListener;
import ir.myket.billingclient.util.IABReceiver;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

// Moved out of Vb.java: the non-app parts merged into Vb (the Myket in-app billing helper's
// service connection, and osmdroid's tile-cache garbage collector thread). They call obfuscated
// members of those libraries and stay out of the build.
final class VbLambdas {
   /**
    * Collector role: kind is 0 and the delegate is a fresh AtomicBoolean that
    * startGarbageCollector flips once. Network callbacks must use the three-argument constructor.
    */
   public Vb(Runnable interval) {
      this.target = interval;
      this.delegate = new AtomicBoolean(false);
      this.kind = 0;
   }

   public void connect() {
      Vc helper = (Vc)this.target;
      GatewayActivity$BillingSetupListener getter = (GatewayActivity$BillingSetupListener)this.delegate;
      Rc connection = new Rc(helper, getter);
      E3 service = new E3(helper.d, helper.a, helper.e(), helper.d(), helper.e);
      Context context = helper.d;

      boolean bound;
      try {
         PackageInfo info;
         int code;
         if (Build.VERSION.SDK_INT >= 33) {
            info = context.getPackageManager().getPackageInfo(service.d, J0.c());
         } else {
            info = context.getPackageManager().getPackageInfo(service.d, 512);
         }

         if (Build.VERSION.SDK_INT >= 28) {
            // The long version code is cast to int, which keeps only its low 32 bits. service.k
            // checks that truncated value.
            code = (int)info.getLongVersionCode();
         } else {
            // Before API 28, versionCode is the only version field.
            code = info.versionCode;
         }

         // Only bind when the installed store supports this billing version
         if (service.k(code)) {
            // The receiver joins the shared IABReceiver list, under that list's lock, before the
            // ping broadcast goes out. Moving the broadcast above this would let a reply arrive
            // with no receiver registered.
            D3 receiver = service.r = new D3(service);
            synchronized (IABReceiver.a) {
               IABReceiver.b.add(receiver);
            }

            Intent pingService = service.m();
            pingService.setAction(service.l(".ping"));
            service.j.sendBroadcast(pingService);
            // bound only means the ping was sent, not that a reply has come back. The connection
            // is held here only through a weak reference.
            service.s = new WeakReference<>(connection);
            bound = true;
         } else {
            bound = false;
         }
      } catch (PackageManager.NameNotFoundException e) {
         bound = false;
      }

      // helper.b is assigned on both paths, so a service from an earlier attempt never survives a
      // failed one.
      if (bound) {
         helper.b = service;
      } else {
         helper.b = null;
         // Both an unsupported and an absent store end here, reported with code 3.
         getter.onSetupFinished(new Wc(3, "Billing service unavailable on device."));
      }
   }

   public void startGarbageCollector() {
      // Start the thread only once
      if (!((AtomicBoolean)this.delegate).getAndSet(true)) {
         Thread t = new Thread(new r3(this, 2));
         t.setName("GarbageCollector");
         // 1 is Thread.MIN_PRIORITY, the lowest Java priority. It is only a scheduling hint.
         t.setPriority(1);
         t.start();
      }

   }

}
