/*
 * Routes the outcome of Retrofit calls made through OnlineDAO to the listener waiting for them,
 * choosing the listener type and the result model by the integer kind fixed at construction.
 * onResponse reads the body of a successful reply, parses it into categories, posts, purchases,
 * comments, ticket replies, orders, a form order, referral data, a Bs5Response or a raw string,
 * and hands it on. A failed reply becomes a SimpleError built from the server's Bs5Response, or an
 * errorMessages fallback. onFailure turns a transport error into display text, adding detail only
 * in debug mode. Both methods read appConfig, appText and errorMessages from the OnlineDAO held in
 * target, and each branch repeats the same error ladder, so a change to error handling must be
 * made in every branch.
 */
package ir.tapsell.plus;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.activities.CommentsActivity.CommentsCallback;
import ir.almelix.mpapp.activities.TicketShowActivity.RepliesCallback;
import ir.almelix.mpapp.activities.FormOrderActivity;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.CatAndPostListFragment;
import ir.almelix.mpapp.fragments.account.RegisterFragment;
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

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Retrofit callback shared by several requests; kind selects the request it answers.
public final class Vb implements Callback {
   /**
    * Switch key for both onFailure and onResponse. Values 2 to 10 each have their own branch, and
    * every other value, including 1, goes to the referral-data branch, so an unlisted kind expects
    * a ReferralDataCallback as delegate.
    */
   public final int kind;

   /**
    * Read in every branch only after a cast to OnlineDAO; its appConfig, appText and errorMessages
    * supply all the error texts this class produces.
    */
   public final Object target;

   /**
    * Cast in each branch to that branch's listener type, which receives either the parsed result
    * or an error text or SimpleError.
    */
   public final Object delegate;

   /**
    * For network callbacks, target must be the OnlineDAO that issued the call and delegate the
    * screen callback that matches kind. A mismatched pair fails with ClassCastException at the
    * first cast.
    */
   public Vb(Object target, Object delegate, int i) {
      // All three fields are final and set only here, so one instance answers one request kind for
      // its lifetime; nothing is checked until Retrofit calls back.
      this.target = target;
      this.delegate = delegate;
      this.kind = i;
   }

   /**
    * Every kind builds its error text the same way. When the config is loaded and its debug mode
    * is "1", the generic server text is combined through MessageFormatter.g with the S8.f output for the
    * throwable's message. Otherwise only the generic server-or-internet-down text reaches the
    * callback.
    */
   @Override
   public void onFailure(Call call, Throwable t) {
      // url first holds the output of TaggedDispatcher.substringClamped for the throwable's
      // message, and is then overwritten with the text handed to the listener.
      String url;
      switch (this.kind) {
         // Branches 2 to 10 and the default differ only in the listener type cast from delegate
         // and, for kind 5, the error method's name, so a change to the failure text must be
         // repeated in each.
         case 2: {
            // The clamped message is computed before the debug check, so it is produced even when
            // it ends up discarded.
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            CatAndPostListFragment.ListCallback getter = (CatAndPostListFragment.ListCallback)this.delegate;
            // appConfig is tested for null before getAppDebugMode is read, so a failure before the
            // config exists still yields text. For example, no config or debug mode "0" gives only
            // getErrorServerOrInternetDown, while "1" passes appText, a fresh StringBuilder, a
            // string of two newlines and the clamped message to
            // MessageFormatter.serverDownWithDetail.
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         case 3: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            RegisterFragment.RegisterCallback getter = (RegisterFragment.RegisterCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         case 4: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            ActiveSessionsActivity.SessionsAdapter.SessionCallback getter = (ActiveSessionsActivity.SessionsAdapter.SessionCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         case 5: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            OnlineDAO.GetPurchasesListener getter = (OnlineDAO.GetPurchasesListener)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            // GetPurchasesListener reports errors through onFailure rather than onError, here and
            // in the kind 5 branch of onResponse.
            getter.onFailure(ErrorMessages.f(url));
            break;
         }
         case 6: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            CommentsCallback getter = (CommentsCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         case 7: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            RepliesCallback getter = (RepliesCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         case 8: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            OnlineDAO.PostAndCatListListener getter = (OnlineDAO.PostAndCatListListener)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         case 9: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            FormOrderActivity.FormOrderCallback getter = (FormOrderActivity.FormOrderCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         case 10: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            OrdersListActivity.OrdersCallback getter = (OrdersListActivity.OrdersCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
         // Handles kind 1 and every other value outside 2 to 10. The target must still be an
         // OnlineDAO and the delegate an OnlineDAO.ReferralDataCallback.
         default: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            OnlineDAO.ReferralDataCallback getter = (OnlineDAO.ReferralDataCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? MessageFormatter.serverDownWithDetail(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(ErrorMessages.f(url));
            break;
         }
      }
   }

   /**
    * Each branch follows the same ladder. A successful status reads the body once and parses it
    * for the listener, giving errorMessages.h() when reading fails and errorMessages.g() when
    * parsing throws. Status codes from 500 up to but not including 599 get errorMessages.j()
    * without reading the error body. Any other failing status reads the error body as a
    * Bs5Response and sends SimpleError(getCode(), getFa()), falling back to errorMessages.i(code)
    * when reading or decoding fails.
    */
   @Override
   public void onResponse(Call call, Response response) {
      // The kind is read once into a local and used only as the switch key.
      int i = this.kind;
      switch (i) {
         case 2: {
            CatAndPostListFragment.ListCallback getter = (CatAndPostListFragment.ListCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            // string holds the success body or, on a failing status, the error body; it stays null
            // only when the read throws, and those paths return before it is used.
            String string = null;
            if (response.isSuccessful()) {
               try {
                  // The cast is needed because the Callback is raw. ResponseBody.string() consumes
                  // the whole stream, so the body can be read only this once.
                  string = ((ResponseBody)response.body()).string();
               } catch (Exception e) {
                  // This branch catches any Exception, so a null from response.body() also ends
                  // here rather than escaping the callback.
                  getter.onError(dao.errorMessages.h());
                  // Returning keeps the parse step from running on a null string.
                  return;
               }

               try {
                  // For a body shaped like {"category":{...},"cats":[...],"posts":[...]}, each key
                  // is fetched with getString and its text passed to the model parsers. A missing
                  // key throws JSONException and a parser may throw JsonParseException; both end
                  // in errorMessages.g().
                  JSONObject jsonObject = new JSONObject(string);
                  String category = jsonObject.getString("category");
                  String cats = jsonObject.getString("cats");
                  String posts = jsonObject.getString("posts");
                  // The listener gets the single category first, then the category list, then the
                  // posts.
                  getter.onSuccess(CategoriesItem.fromJson(category), CategoriesItem.fromJsonArray(cats), Post.fromJsonArray(posts));
               } catch (JsonParseException | JSONException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               // Example: a 503 takes the next branch and gets errorMessages.j(), while a 404 or
               // 401 goes on to read the error body.
               int code = response.code();
               // 5xx: the server itself failed
               if (code >= 500 && code < 599) {
                  getter.onError(dao.errorMessages.j());
               } else {
                  try {
                     // A read failure here, or a null errorBody(), is caught below and gives
                     // errorMessages.i with the status code.
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onError(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     // For a 400 whose body decodes to a Bs5Response, its code and getFa() text
                     // become the SimpleError. If fromJson returns null, getCode() throws
                     // NullPointerException, which is caught and turns into errorMessages.i(code).
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onError(new SimpleError(errorCode, message));
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 3: {
            RegisterFragment.RegisterCallback getter = (RegisterFragment.RegisterCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  return;
               }

               try {
                  // The raw body text goes to the listener unparsed, so this catch fires only when
                  // onSuccess itself throws JsonParseException.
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
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 4: {
            ActiveSessionsActivity.SessionsAdapter.SessionCallback getter = (ActiveSessionsActivity.SessionsAdapter.SessionCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  return;
               }

               try {
                  // Kind 4 decodes a successful body into the same Bs5Response type used for error
                  // bodies and hands the whole object on.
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
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 5: {
            OnlineDAO.GetPurchasesListener getter = (OnlineDAO.GetPurchasesListener)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onFailure(dao.errorMessages.h());
                  return;
               }

               try {
                  // Purchase.fromJsonArray turns the body into the purchase list; a
                  // JsonParseException from it reaches onFailure with errorMessages.g().
                  getter.onPurchasesLoaded(Purchase.fromJsonArray(string));
               } catch (JsonParseException e) {
                  getter.onFailure(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               if (code >= 500 && code < 599) {
                  getter.onFailure(dao.errorMessages.j());
               } else {
                  try {
                     string = response.errorBody().string();
                  } catch (Exception e) {
                     getter.onFailure(dao.errorMessages.i(code));
                     return;
                  }

                  Bs5Response bS5Response;
                  try {
                     bS5Response = Bs5Response.fromJson(string);
                     Integer errorCode = bS5Response.getCode();
                     String message = bS5Response.getFa();
                     getter.onFailure(new SimpleError(errorCode, message));
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onFailure(dao.errorMessages.i(code));
                  }
               }
            }
            break;
         }
         case 6: {
            CommentsCallback getter = (CommentsCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  return;
               }

               try {
                  // Comments arrive as one JSON array decoded by Comment.fromJsonArray; a decode
                  // failure yields errorMessages.g().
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
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }

            // return and break are interchangeable at the end of a branch, because nothing follows
            // the switch.
            return;
         }
         case 7: {
            RepliesCallback getter = (RepliesCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  return;
               }

               try {
                  // Ticket replies arrive as one JSON array decoded by TicketReply.fromJsonArray.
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
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }

            return;
         }
         case 8: {
            OnlineDAO.PostAndCatListListener getter = (OnlineDAO.PostAndCatListListener)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  // Like kind 2, this read catches any Exception rather than only IOException.
                  string = ((ResponseBody)response.body()).string();
               } catch (Exception e) {
                  getter.onError(dao.errorMessages.h());
                  return;
               }

               try {
                  // Works like kind 2 but without a "category" key. The listener takes posts
                  // before categories, the reverse of the order the keys are read.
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
                  } catch (JsonParseException | NullPointerException e) {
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
                  return;
               }

               try {
                  // The body is one JSON object decoded by FormOrder.fromJson; only
                  // JsonParseException is caught, and it routes to errorMessages.g().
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
                  } catch (JsonParseException | NullPointerException e) {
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
                  return;
               }

               try {
                  // Orders arrive as a JSON array decoded by Order.fromJsonArray.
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
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }

            return;
         }
         // Fallback for kind 1 and any value the other cases do not name, mirroring the default of
         // onFailure.
         default: {
            OnlineDAO.ReferralDataCallback getter = (OnlineDAO.ReferralDataCallback)this.delegate;
            OnlineDAO dao = (OnlineDAO)this.target;
            String string = null;
            if (response.isSuccessful()) {
               try {
                  string = ((ResponseBody)response.body()).string();
               } catch (IOException e) {
                  getter.onError(dao.errorMessages.h());
                  return;
               }

               try {
                  // The referral result is delivered through getReferralData, the success method
                  // of ReferralDataCallback, rather than through onSuccess.
                  ReferralData referralData = ReferralData.fromJson(string);
                  getter.getReferralData(referralData);
               } catch (JsonParseException e) {
                  getter.onError(dao.errorMessages.g());
               }
            } else {
               int code = response.code();
               // Uses the same status ladder as the other branches: codes 500 to 598 get
               // errorMessages.j(), and others read the error body.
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
                  } catch (JsonParseException | NullPointerException e) {
                     getter.onError(dao.errorMessages.i(code));
                  }
               }
            }
         }
      }

   }
}
