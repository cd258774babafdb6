package ir.tapsell.plus;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.CommentsActivity.CommentsCallback;
import ir.almelix.mpapp.activities.TicketShowActivity.RepliesCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.TicketReply;

import java.io.IOException;

import okhttp3.ResponseBody;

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
    * Every kind builds its error text the same way. When the config is loaded and its debug mode
    * is "1", the generic server text is combined through U7.g with the S8.f output for the
    * throwable's message. Otherwise only the generic server-or-internet-down text reaches the
    * callback.
    */
   @Override
   public void onFailure(Call call, Throwable t) {
      String url;
      switch (this.kind) {
         case 6: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            CommentsCallback getter = (CommentsCallback)this.delegate;
            url = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ? U7.g(dao.appText, new StringBuilder(), "\n\n", url) : dao.appText.getErrorServerOrInternetDown();
            getter.onError(E1.f(url));
            break;
         }
         case 7: {
            url = TaggedDispatcher.substringClamped(150, 0, t.getMessage());
            OnlineDAO dao = (OnlineDAO)this.target;
            RepliesCallback getter = (RepliesCallback)this.delegate;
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
         case 6: {
            CommentsCallback getter = (CommentsCallback)this.delegate;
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
            RepliesCallback getter = (RepliesCallback)this.delegate;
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
      }

   }
}
