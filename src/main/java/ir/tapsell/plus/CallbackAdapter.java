package ir.tapsell.plus;


import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.TicketShowActivity.TicketShowListener;
import ir.almelix.mpapp.activities.TicketsActivity.TicketsListener;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class plays several roles chosen by variant: log sink, instance provider and Retrofit
 * callback. listener and source hold objects of different types per role, and each method casts
 * them, so an object passed for the wrong variant fails with ClassCastException only when the
 * method runs.
 */
public final class CallbackAdapter implements Callback {

    // Selects which provider or request callback behaviour this instance has.
    public final int variant;
    public Object listener;
    public Object source;


    /**
     * This form serves the Retrofit callbacks. source must be the OnlineDAO, and listener must be
     * the listener type that matches variant: 3 QuizListener, 4 RegisterListener, 5
     * LogOutListener, 6 SessionsListener, 7 TicketsListener, 8 TicketShowListener, 9
     * OrdersListListener, 10 CartListListener, 11 OrderListener, and any other value
     * ActivityListener.
     */
    public CallbackAdapter(OnlineDAO onlineDAO, Object obj, int i) {
        this.variant = i;
        this.source = onlineDAO;
        this.listener = obj;
    }



    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        // All variants build the same message and differ only in which listener type receives it.
        // Variants 3 to 11 have their own listener types, and any other value, including 0 to 2,
        // goes to ActivityListener.
        switch (this.variant) {
            case 7: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = U7.g(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((TicketsListener) this.listener).onError(E1.f(message));
                return;
            }
            case 8: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = U7.g(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                TicketShowListener ticketShowListener = (TicketShowListener) this.listener;
                E1.f(message);
                ticketShowListener.onError();
                return;
            }
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        // Every variant follows one shape. A 2xx response has its body parsed into the variant's
        // model. A 5xx response maps to serverError without reading the body. Any other status has
        // its error body parsed as a Bs5Response, and httpError(code) is the fallback when that
        // body is missing, unreadable or not valid JSON.
        switch (this.variant) {
            case 7: {
                boolean successful = response.isSuccessful();
                TicketsListener ticketsListener = (TicketsListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        ticketsListener.onError(onlineDAO.errorMessages.h());
                        str = "";
                    }
                    try {
                        ticketsListener.onSuccess(Ticket.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        ticketsListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        ticketsListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            ticketsListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            E1 errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            ticketsListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            ticketsListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // TicketShowListener.onError takes no argument, so every failure path in this variant
            // ends in the same parameterless call, whatever the cause.
            case 8: {
                boolean successful = response.isSuccessful();
                TicketShowListener ticketShowListener = (TicketShowListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        onlineDAO.errorMessages.h();
                        ticketShowListener.onError();
                        str = "";
                    }
                    try {
                        ticketShowListener.onSuccess(Ticket.fromJson(str));
                    } catch (JsonParseException e) {
                        onlineDAO.errorMessages.g();
                        ticketShowListener.onError();
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        onlineDAO.errorMessages.j();
                        ticketShowListener.onError();
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            onlineDAO.errorMessages.i(code);
                            ticketShowListener.onError();
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            E1 errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            new SimpleError(errorCode, fromJson.getFa());
                            ticketShowListener.onError();
                        } catch (JsonParseException e) {
                            onlineDAO.errorMessages.i(code);
                            ticketShowListener.onError();
                        }
                    }
                }
                return;
            }
        }
    }
}
