package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ActiveSessionsActivity$SessionsAdapter$SessionCallback;
import ir.almelix.mpapp.activities.CommentsActivity$CommentsCallback;
import ir.almelix.mpapp.activities.FormOrderActivity.FormOrderCallback;
import ir.almelix.mpapp.activities.GatewayActivity$BillingSetupListener;
import ir.almelix.mpapp.activities.OrdersListActivity.OrdersCallback;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity$PurchasesCallback;
import ir.almelix.mpapp.activities.ReferralActivity$ReferralCallback;
import ir.almelix.mpapp.activities.SearchActivity$SearchCallback;
import ir.almelix.mpapp.activities.TicketShowActivity$RepliesCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.CatAndPostListFragment$ListCallback;
import ir.almelix.mpapp.fragments.account.RegisterFragment$RegisterCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.ReferralData;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.TicketReply;
import ir.myket.billingclient.util.IABReceiver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Retrofit callback shared by several requests; kind selects the request it answers.
public final class Vb implements Callback {
   /**
    * Picks the branch in onFailure and onResponse: 2 list, 3 register, 4 sessions, 5 purchases, 6
    * comments, 7 ticket replies, 8 search, 9 form order, 10 orders. Any other value falls through
    * to the referral branch.
    */
   public final int kind;

   public final Object target;

   public final Object delegate;

   /**
    * For network callbacks, target must be the OnlineDAO that issued the call and delegate the
    * screen callback that matches kind. connect() expects a Vc and a
    * GatewayActivity$BillingSetupListener instead. A mismatched pair fails with ClassCastException
    * at the first cast.
    */
   public Vb(Object target, Object delegate, int i) {
      this.target = target;
      this.delegate = delegate;
      this.kind = i;
   }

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

   /**
    * Every kind builds its error text the same way. When the config is loaded and its debug mode
    * is "1", the generic server text is combined through U7.g with the S8.f output for the
    * throwable's message. Otherwise only the generic server-or-internet-down text reaches the
    * callback.
    */
   @Override
   public void onFailure(Call call, Throwable t) {
      String url;
      switch (this.kind) {
         case 2: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            CatAndPostListFragment$ListCallback getter = (CatAndPostListFragment$ListCallback)this.delegate;
            // A null appConfig, meaning no config loaded yet, always gives the generic text, never
            // the debug detail.
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 3: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            RegisterFragment$RegisterCallback getter = (RegisterFragment$RegisterCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 4: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            ActiveSessionsActivity$SessionsAdapter$SessionCallback getter = (ActiveSessionsActivity$SessionsAdapter$SessionCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 5: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            PurchaseHistoryActivity$PurchasesCallback getter = (PurchaseHistoryActivity$PurchasesCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 6: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            CommentsActivity$CommentsCallback getter = (CommentsActivity$CommentsCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 7: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            TicketShowActivity$RepliesCallback getter = (TicketShowActivity$RepliesCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 8: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            SearchActivity$SearchCallback getter = (SearchActivity$SearchCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 9: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            FormOrderActivity.FormOrderCallback getter = (FormOrderActivity.FormOrderCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 10: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            OrdersListActivity.OrdersCallback getter = (OrdersListActivity.OrdersCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         // Handles kind 1 and every other value outside 2 to 10. The target must still be an
         // OnlineDAO and the delegate a ReferralActivity$ReferralCallback.
         default: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            ReferralActivity$ReferralCallback getter = (ReferralActivity$ReferralCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
      }
   }

   /**
    * Each kind follows the same three-way split. A successful response is parsed into the type its
    * callback expects, and a 5xx status gets j(). Any other status has its error body read as a
    * Bs5Response, so the server's own code and getFa message reach the screen.
    */
   @Override
   public void onResponse(Call call, Response response) {
      int i = this.kind;
      switch (i) {
         case 2: {
            CatAndPostListFragment$ListCallback getter = (CatAndPostListFragment$ListCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  // Here any exception from reading the body is caught, not only IOException as in
                  // most other kinds.
                  string = ((ResponseBody)response.body()).string();
               } catch (Exception e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  // The body must be a JSON object with category, cats and posts keys. Each value
                  // goes as text to its own parser. A missing key throws JSONException, which is
                  // reported as g(), the same as a Gson parse failure.
                  JSONObject jsonObject = new JSONObject(string);
                  String category = jsonObject.getString("category");
                  String cats = jsonObject.getString("cats");
                  String posts = jsonObject.getString("posts");
                  getter.onSuccess(CategoriesItem.fromJson(category), CategoriesItem.fromJsonArray(cats), Post.fromJsonArray(posts));
               } catch (JsonParseException | JSONException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               // 5xx: the server itself failed
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     // If the error body can't be read, the HTTP status goes to i(code). The
                     // return skips the Bs5Response parse.
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     // Only JsonParseException is caught here. A parsed body passes on the
                     // server's own error code, not the HTTP status.
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     // An error body that isn't a Bs5Response falls back to an error built from
                     // the HTTP status alone.
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 3: {
            RegisterFragment$RegisterCallback getter = (RegisterFragment$RegisterCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  // The raw body text goes to the callback unparsed. A JsonParseException thrown
                  // inside onSuccess is still caught here and reported as g().
                  getter.onSuccess(string);
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 4: {
            ActiveSessionsActivity$SessionsAdapter$SessionCallback getter = (ActiveSessionsActivity$SessionsAdapter$SessionCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  // Session success bodies use the same Bs5Response shape as error bodies. The
                  // whole parsed object goes to the callback.
                  Bs5Response result = Bs5Response.fromJson(string);
                  getter.onSuccess(result);
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 5: {
            PurchaseHistoryActivity$PurchasesCallback getter = (PurchaseHistoryActivity$PurchasesCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  // A purchase body must be a JSON array. A parse failure is reported as g(), and
                  // an empty array still reaches onSuccess.
                  getter.onSuccess(Purchase.fromJsonArray(string));
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 6: {
            CommentsActivity$CommentsCallback getter = (CommentsActivity$CommentsCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  getter.onSuccess(Comment.fromJsonArray(string));
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }

            return;
         }
         case 7: {
            TicketShowActivity$RepliesCallback getter = (TicketShowActivity$RepliesCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  getter.onSuccess(TicketReply.fromJsonArray(string));
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }

            return;
         }
         case 8: {
            SearchActivity$SearchCallback getter = (SearchActivity$SearchCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (Exception e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  // Search bodies need only posts and cats keys. Unlike the list kind, there is no
                  // category entry, and posts is passed first.
                  JSONObject jsonObject = new JSONObject(string);
                  String posts = jsonObject.getString("posts");
                  String cats = jsonObject.getString("cats");
                  getter.onSuccess(Post.fromJsonArray(posts), CategoriesItem.fromJsonArray(cats));
               } catch (JsonParseException | JSONException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 9: {
            FormOrderActivity.FormOrderCallback getter = (FormOrderActivity.FormOrderCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  // Form orders and referral data arrive as a single JSON object, not an array.
                  FormOrder formOrder = FormOrder.fromJson(string);
                  getter.onSuccess(formOrder);
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 10: {
            OrdersListActivity.OrdersCallback getter = (OrdersListActivity.OrdersCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  // Order bodies are parsed as an array, as purchases, comments and ticket replies
                  // are.
                  getter.onSuccess(Order.fromJsonArray(string));
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }

            return;
         }
         default: {
            ReferralActivity$ReferralCallback getter = (ReferralActivity$ReferralCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  string = "";
               }

               try {
                  ReferralData referralData = ReferralData.fromJson(string);
                  getter.onSuccess(referralData);
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
         }
      }

   }
}
