/*
 * Turns Retrofit call outcomes into calls on the app's screen listeners, with one class serving
 * many request kinds chosen by an integer variant fixed at construction. When no HTTP response
 * arrives, onFailure builds a server-or-internet-down message and hands it to the listener's
 * onError; in debug mode the message also carries the clipped exception text. In onResponse, a 2xx
 * body is read as a string and parsed into the model the variant expects, then passed to
 * onSuccess. Other statuses become errors from one of three routes: a 5xx fallback, the server's
 * Bs5Response code and text, or a fallback built from the HTTP code. The OnlineDAO kept as source
 * supplies the config, texts and ErrorMessages instance that every branch reads.
 */
package ir.tapsell.plus;


import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ActiveSessionsActivity.SessionsListener;
import ir.almelix.mpapp.activities.FormOrdersListActivity.OrdersListListener;
import ir.almelix.mpapp.activities.LogOutDialogActivity.LogOutListener;
import ir.almelix.mpapp.activities.OrderActivity.OrderListener;
import ir.almelix.mpapp.activities.QuizActivity.QuizListener;
import ir.almelix.mpapp.activities.TicketShowActivity.TicketShowListener;
import ir.almelix.mpapp.activities.TicketsActivity.TicketsListener;
import ir.almelix.mpapp.activities.ActivityHelper.ActivityListener;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.CartListFragment.CartListListener;
import ir.almelix.mpapp.fragments.account.RegisterFragment.RegisterListener;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one listener and its OnlineDAO, and dispatches on variant in both callbacks. The
 * listener's real type must match the variant, because each branch casts it, and a mismatch throws
 * ClassCastException only when Retrofit invokes the callback. Variants 3 to 11 each have their own
 * branch. Every other value, including 0, 1 and 2, reaches the default branch, which expects an
 * ActivityListener and a Bs5Response body.
 */
public final class CallbackAdapter implements Callback {

    // Selects which provider or request callback behaviour this instance has.
    public final int variant;
    /**
     * Typed as Object so one adapter class can carry any of the ten listener interfaces. Each
     * branch casts it back according to variant.
     */
    public Object listener;
    /**
     * Always the OnlineDAO given to the constructor, stored as Object and cast back in every
     * branch. Its appConfig, appText and errorMessages fields are read when the callback runs, not
     * when the adapter is built.
     */
    public Object source;


    /**
     * Pairs the request kind with the listener that will get its result. Nothing is checked here,
     * so a wrong variant or listener type only fails later, inside a callback.
     */
    public CallbackAdapter(OnlineDAO onlineDAO, Object obj, int i) {
        this.variant = i;
        this.source = onlineDAO;
        this.listener = obj;
    }



    /**
     * Retrofit calls this when the request produced no HTTP response, for example after a
     * connection or timeout error, or when an unexpected exception occurred. Every branch builds
     * the same message in the same way and differs only in which listener receives it.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        switch (this.variant) {
            case 3: {
                // The throwable's message goes through substringClamped with the arguments 150 and
                // 0. The result is used only in the debug-mode message below.
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                // The null check on appConfig comes first, so a missing config simply counts as
                // non-debug. Only a debug mode equal to "1" selects the detailed message, which
                // passes appText, the "\n\n" separator and the clipped detail to
                // serverDownWithDetail.
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    // Outside debug mode the user sees only the server-or-internet-down text from
                    // appText, so the exception detail is left out.
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((QuizListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
            // The register request's failure path matches case 3, but the result is delivered to a
            // RegisterListener.
            case 4: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((RegisterListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
            // The logout request's failure path is the same, but the result goes to a
            // LogOutListener.
            case 5: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((LogOutListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
            // The active-sessions failure path is the same, reported to a SessionsListener.
            case 6: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((SessionsListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
            // The tickets-list failure path is the same, reported to a TicketsListener.
            case 7: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((TicketsListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
            // The single-ticket failure path builds the same message, but the listener type
            // differs.
            case 8: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                TicketShowListener ticketShowListener = (TicketShowListener) this.listener;
                ErrorMessages.f(message);
                // TicketShowListener.onError is called with no arguments, so this listener learns
                // only that the ticket request failed.
                ticketShowListener.onError();
                return;
            }
            // The orders-list failure path is the same, reported to an OrdersListListener.
            case 9: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((OrdersListListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
            case 10: {
                // This branch casts the listener before building the message rather than after,
                // but the message and the call it makes are the same as in the other branches.
                CartListListener cartListListener = (CartListListener) this.listener;
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                cartListListener.onError(ErrorMessages.f(message));
                return;
            }
            // The single-order failure path is the same, reported to an OrderListener.
            case 11: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((OrderListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
            // Reached for every variant not listed above. The listener must then be an
            // ActivityListener.
            default: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.serverDownWithDetail(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((ActivityListener) this.listener).onError(ErrorMessages.f(message));
                return;
            }
        }
    }

    /**
     * Retrofit calls this for any HTTP response, including 4xx and 5xx, so success is decided here
     * with isSuccessful(), which holds for status 200 to 299. Each branch then either parses the
     * body into its model or maps the failure to an error for the listener.
     */
    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        switch (this.variant) {
            // The quiz request parses a successful body into a single Quiz.
            case 3: {
                boolean successful = response.isSuccessful();
                QuizListener quizListener = (QuizListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        // ResponseBody.string() reads the whole body and closes it, so it can be
                        // consumed only once. The text is therefore kept in str before parsing.
                        str = ((ResponseBody) response.body()).string();
                    } catch (Exception e) {
                        quizListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        // The JsonParseException catch also wraps the onSuccess call itself, so a
                        // listener that throws that type inside onSuccess gets onError as well.
                        quizListener.onSuccess(Quiz.fromJson(str));
                    } catch (JsonParseException e) {
                        // Only this branch prints the parse stack trace before reporting
                        // errorMessages.g().
                        e.printStackTrace();
                        quizListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    // For example, 503 satisfies 500 <= code < 599 and yields errorMessages.j()
                    // without the error body being read. A 404 or 422 goes on to read the error
                    // body instead.
                    if (code >= 500 && code < 599) {
                        quizListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            // errorBody() holds the non-2xx payload. Catching Exception covers
                            // both an I/O failure and a null errorBody, and either one falls back
                            // to errorMessages.i with the HTTP code.
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            quizListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            // The server's error JSON is parsed as Bs5Response, and its getCode
                            // and getFa values become the SimpleError. If the parse returns null,
                            // calling getCode throws NullPointerException, which the catch below
                            // also handles.
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            quizListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            // An unparseable or incomplete error body falls back to
                            // errorMessages.i(code), so a 404 with a non-JSON page still reports
                            // that code.
                            quizListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // The register request parses its body as Bs5Response both on success and on error.
            // Unlike case 3, only IOException is caught while reading the body.
            case 4: {
                boolean successful = response.isSuccessful();
                RegisterListener registerListener = (RegisterListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        registerListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        // The parsed Bs5Response goes directly to onSuccess. The listener, not
                        // this adapter, interprets its contents.
                        registerListener.onSuccess(Bs5Response.fromJson(str));
                    } catch (JsonParseException e) {
                        try {
                            registerListener.onError(onlineDAO.errorMessages.g());
                        } catch (JsonParseException e1) {
                            registerListener.onError(onlineDAO.errorMessages.g());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        registerListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            registerListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            AppConfig appConfig = onlineDAO.appConfig;
                            // Only this branch widens the server error in debug mode. With debug
                            // mode "1" the text is getFa, a newline, then getEn; otherwise it is
                            // getFa alone, and a null appConfig counts as non-debug.
                            String message = appConfig != null && appConfig.getAppDebugMode().equals("1")
                                    ? fromJson.getFa() + "\n" + fromJson.getEn() : fromJson.getFa();
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            // The SimpleError keeps the server's own code next to the chosen text,
                            // so the listener can tell server error codes apart.
                            registerListener.onError(new SimpleError(errorCode, message));
                        } catch (JsonParseException | NullPointerException e) {
                            registerListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // Logout handling follows the shared pattern. Success passes the parsed Bs5Response to
            // onSuccess, and IOException while reading the body yields errorMessages.h().
            case 5: {
                boolean successful = response.isSuccessful();
                LogOutListener logOutListener = (LogOutListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        logOutListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        logOutListener.onSuccess(Bs5Response.fromJson(str));
                    } catch (JsonParseException e) {
                        logOutListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    // A 5xx response never reads the body here. Every other non-2xx status tries
                    // the server's Bs5Response first, then the code-based fallback.
                    if (code >= 500 && code < 599) {
                        logOutListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            logOutListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            logOutListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            logOutListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // The active-sessions request expects a JSON array, which Session.fromJsonArray turns
            // into the value handed to onSuccess.
            case 6: {
                boolean successful = response.isSuccessful();
                SessionsListener sessionsListener = (SessionsListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        sessionsListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        // A body that is an object instead of an array, or otherwise malformed, is
                        // reported only through the JsonParseException catch, as
                        // errorMessages.g().
                        sessionsListener.onSuccess(Session.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        sessionsListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        sessionsListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            sessionsListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            sessionsListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            sessionsListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // The tickets-list request expects a JSON array, parsed by Ticket.fromJsonArray.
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
                        return;
                    }
                    try {
                        ticketsListener.onSuccess(Ticket.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        ticketsListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    // Status codes 500 to 598 share the generic j() error here, whatever the body
                    // says.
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
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            ticketsListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            ticketsListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // The single-ticket request parses one Ticket with Ticket.fromJson. Every error route
            // ends in the argument-free onError.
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
                        return;
                    }
                    try {
                        // A successful body that fails to parse as a Ticket also ends in onError,
                        // after errorMessages.g() runs.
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
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            new SimpleError(errorCode, fromJson.getFa());
                            ticketShowListener.onError();
                        } catch (JsonParseException | NullPointerException e) {
                            onlineDAO.errorMessages.i(code);
                            ticketShowListener.onError();
                        }
                    }
                }
                return;
            }
            // The orders-list request expects an array body, parsed with FormOrder.fromJsonArray.
            case 9: {
                boolean successful = response.isSuccessful();
                OrdersListListener ordersListListener = (OrdersListListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        ordersListListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        ordersListListener.onSuccess(FormOrder.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        ordersListListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        ordersListListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            // Reading the error body is guarded separately from parsing it. A read
                            // failure returns at once with i(code), while a parse failure is
                            // handled by the catch after it.
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            ordersListListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            ordersListListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            ordersListListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // The cart request expects an array body, parsed with CartItem.fromJsonArray for the
            // cart-list listener.
            case 10: {
                boolean successful = response.isSuccessful();
                CartListListener cartListListener = (CartListListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        cartListListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        cartListListener.onSuccess(CartItem.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        cartListListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        // The cart branch maps errors the same way as the others: j() for 5xx, the
                        // server's code and getFa text when the body parses, and i(code) when it
                        // does not.
                        cartListListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            cartListListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            cartListListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            cartListListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // The single-order request parses one Order with Order.fromJson.
            case 11: {
                boolean successful = response.isSuccessful();
                OrderListener orderListener = (OrderListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        orderListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        orderListener.onSuccess(Order.fromJson(str));
                    } catch (JsonParseException e) {
                        orderListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    // For example, a 500 here gives orderListener errorMessages.j(). A 400 whose
                    // body parses gives a SimpleError with the server's code and getFa text.
                    if (code >= 500 && code < 599) {
                        orderListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            orderListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            orderListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            orderListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
            // Handles every variant without its own case. A successful body is parsed as
            // Bs5Response for an ActivityListener.
            default: {
                boolean successful = response.isSuccessful();
                ActivityListener activityListener = (ActivityListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        activityListener.onError(onlineDAO.errorMessages.h());
                        return;
                    }
                    try {
                        // As in the other branches, a JsonParseException thrown by the parse or by
                        // onSuccess is reported as errorMessages.g().
                        activityListener.onSuccess(Bs5Response.fromJson(str));
                    } catch (JsonParseException e) {
                        activityListener.onError(onlineDAO.errorMessages.g());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        activityListener.onError(onlineDAO.errorMessages.j());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            activityListener.onError(onlineDAO.errorMessages.i(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMessages errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            // For a 4xx such as 401 with a parseable body, the ActivityListener
                            // receives the server's code and getFa text rather than the generic
                            // i(code) message.
                            activityListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException | NullPointerException e) {
                            activityListener.onError(onlineDAO.errorMessages.i(code));
                        }
                    }
                }
                return;
            }
        }
    }

}
