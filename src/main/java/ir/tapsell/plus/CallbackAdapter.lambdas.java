package ir.tapsell.plus;

// Parts of CallbackAdapter (= the app's Z9) moved here out of the build. The slf4j log sink
// (Logger), the datatransport Dagger provider (Dispatcher.get) and their constructors are library
// code merged into the class. The request variants other than 7 (tickets) and 8 (one ticket)
// answer screens whose listener types are not written on this branch yet (quiz, register, logout,
// sessions, form orders, cart, order, activity): they go back into onFailure/onResponse as those
// screens join the build.

import android.content.Context;
import ir.almelix.mpapp.activities.ActiveSessionsActivity.SessionsListener;
import ir.almelix.mpapp.activities.FormOrdersListActivity.OrdersListListener;
import ir.almelix.mpapp.activities.LogOutDialogActivity.LogOutListener;
import ir.almelix.mpapp.activities.OrderActivity.OrderListener;
import ir.almelix.mpapp.activities.QuizActivity.QuizListener;
import ir.almelix.mpapp.activities.ActivityHelper.ActivityListener;
import ir.almelix.mpapp.fragments.CartListFragment.CartListListener;
import ir.almelix.mpapp.fragments.account.RegisterFragment.RegisterListener;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.Session;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

public final class CallbackAdapter implements Logger, Dispatcher {

    /**
     * listener and source stay null here until assigned directly. Every path of get, enqueue and
     * both callbacks dereferences at least one of them, so both must be set before use.
     */
    public CallbackAdapter(int i) {
        this.variant = i;
    }

    /**
     * The default branch of get casts listener to InstanceProvider and source to ExecutorConfig,
     * so the dispatcher passed here must also be an InstanceProvider. Variant 2 instead needs
     * listener to be a ContextHolder and source an InstanceProvider.
     */
    public CallbackAdapter(Dispatcher dispatcher, ExecutorConfig executorConfig, int i) {
        this.variant = i;
        this.listener = dispatcher;
        this.source = executorConfig;
    }

    @Override
    public void logMessage(String str) {
        LogLevel logLevel = LogLevel.ERROR;
        // Events from this entry point carry null args, so queue consumers must accept an event
        // without arguments.
        enqueue(null);
    }

    @Override
    public void logThrowable(String str, Throwable th) {
        LogLevel logLevel = LogLevel.ERROR;
        enqueue(null);
    }

    @Override
    public void logNotice(String str) {
        LogLevel logLevel = LogLevel.ERROR;
        enqueue(null);
    }

    @Override
    public void logDated(String str, Date date) {
        LogLevel logLevel = LogLevel.ERROR;
        // args holds the date first and then the message, and readers index the two in that order.
        enqueue(new Object[]{date, str});
    }

    @Override
    public void logStatus(String str) {
        LogLevel logLevel = LogLevel.ERROR;
        enqueue(null);
    }

    @Override
    public void logDetail(String str) {
        LogLevel logLevel = LogLevel.ERROR;
        enqueue(null);
    }

    @Override
    public void logWithArgument(String str) {
        LogLevel logLevel = LogLevel.ERROR;
        // The message is the only argument stored.
        enqueue(new Object[]{str});
    }

    /**
     * Each call builds a new object and caches nothing. Variant 2 returns a NetworkClient bound to
     * the holder's context, and every other variant returns a DaggerAppComponentImpl.
     */
    @Override
    public Object get() {
        switch (this.variant) {
            case 2: {
                Context context = (Context) ((ContextHolder) this.listener).context;
                // The context comes from listener, while the client configuration is fetched from
                // source's provider on every call.
                return new NetworkClient(context, (ClientConfig) ((InstanceProvider) this.source).get());
            }
            default:
                return new DaggerAppComponentImpl(new ConfigValue(28), new ConfigValue(26), (CacheConfig) CacheConfigHolder.INSTANCE.provider.get(), (ClientSettings) ((InstanceProvider) this.listener).get(), (ExecutorConfig) this.source);
        }
    }


    /**
     * Requires listener to be a LogTag and source a LinkedBlockingQueue. A null source throws
     * NullPointerException when the event is added.
     */
    public void enqueue(Object[] objArr) {
        LogEvent logEvent = new LogEvent();
        System.currentTimeMillis();
        logEvent.tag = (LogTag) this.listener;
        Thread.currentThread().getName();
        logEvent.args = objArr;
        ((LinkedBlockingQueue) this.source).add(logEvent);
    }

    // onFailure, the other variants
    public void onFailure(Call call, Throwable th) {
        switch (this.variant) {
            case 3: {
                // The detail is computed before the debug check even though only the debug branch
                // uses it.
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                // The raw failure detail is shown only when debug mode is exactly "1". A null
                // appConfig or any other value gives the generic server-or-internet-down text.
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((QuizListener) this.listener).onError(ErrorMapper.fromServerError(message));
                return;
            }
            case 4: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((RegisterListener) this.listener).onError(ErrorMapper.fromServerError(message));
                return;
            }
            case 5: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((LogOutListener) this.listener).onError(ErrorMapper.fromServerError(message));
                return;
            }
            case 6: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((SessionsListener) this.listener).onError(ErrorMapper.fromServerError(message));
                return;
            }
            case 9: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((OrdersListListener) this.listener).onError(ErrorMapper.fromServerError(message));
                return;
            }
            case 10: {
                CartListListener cartListListener = (CartListListener) this.listener;
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                cartListListener.onError(ErrorMapper.fromServerError(message));
                return;
            }
            case 11: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((OrderListener) this.listener).onError(ErrorMapper.fromServerError(message));
                return;
            }
            default: {
                String detail = TaggedDispatcher.substringClamped(150, 0, th.getMessage());
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                AppConfig appConfig = onlineDAO.appConfig;
                String message;
                if (appConfig != null && appConfig.getAppDebugMode().equals("1")) {
                    message = MessageFormatter.withDetails(onlineDAO.appText, new StringBuilder(), "\n\n", detail);
                } else {
                    message = onlineDAO.appText.getErrorServerOrInternetDown();
                }
                ((ActivityListener) this.listener).onError(ErrorMapper.fromServerError(message));
                return;
            }
        }
    }

    // onResponse, the other variants
    public void onResponse(Call call, Response response) {
        switch (this.variant) {
            case 3: {
                // isSuccessful is true for status codes 200 to 299.
                boolean successful = response.isSuccessful();
                QuizListener quizListener = (QuizListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        // ResponseBody.string() reads the whole body and closes it, so the body
                        // can be read only once per response.
                        str = ((ResponseBody) response.body()).string();
                    } catch (Exception e) {
                        quizListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        quizListener.onSuccess(Quiz.fromJson(str));
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        quizListener.onError(onlineDAO.errorMessages.parseError());
                    }
                } else {
                    int code = response.code();
                    // For example, 503 goes straight to serverError, while 404 or 422 has its body
                    // read for the server's own code and text.
                    if (code >= 500 && code < 599) {
                        quizListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            // Catching Exception also covers a null errorBody(), which then
                            // reports httpError(code) and ends this branch.
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            quizListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            // The server's error code and its getFa text go to the listener
                            // unchanged. httpError(code) is used only when the body is not valid
                            // JSON.
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            // getClass() throws NullPointerException when errorMapper is null, so
                            // a missing mapper fails here before any SimpleError reaches the
                            // listener.
                            errorMapper.getClass();
                            quizListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            quizListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
            case 4: {
                boolean successful = response.isSuccessful();
                RegisterListener registerListener = (RegisterListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        registerListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        // Registration success is delivered as the raw Bs5Response, not as a
                        // separate model.
                        registerListener.onSuccess(Bs5Response.fromJson(str));
                    } catch (JsonParseException e) {
                        try {
                            registerListener.onError(onlineDAO.errorMessages.parseError());
                        } catch (JsonParseException e1) {
                            registerListener.onError(onlineDAO.errorMessages.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        registerListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            registerListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            AppConfig appConfig = onlineDAO.appConfig;
                            // In debug mode the user also sees getEn on a second line, and
                            // otherwise only getFa. A non-null appConfig must return a non-null
                            // debug mode, since equals is called on it.
                            String message = appConfig != null && appConfig.getAppDebugMode().equals("1")
                                    ? fromJson.getFa() + "\n" + fromJson.getEn() : fromJson.getFa();
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            registerListener.onError(new SimpleError(errorCode, message));
                        } catch (JsonParseException e) {
                            registerListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
            case 5: {
                boolean successful = response.isSuccessful();
                LogOutListener logOutListener = (LogOutListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        logOutListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        logOutListener.onSuccess(Bs5Response.fromJson(str));
                    } catch (JsonParseException e) {
                        logOutListener.onError(onlineDAO.errorMessages.parseError());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        logOutListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            logOutListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            logOutListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            logOutListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
            case 6: {
                boolean successful = response.isSuccessful();
                SessionsListener sessionsListener = (SessionsListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        sessionsListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        // A successful sessions response is expected to be a JSON array.
                        sessionsListener.onSuccess(Session.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        sessionsListener.onError(onlineDAO.errorMessages.parseError());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        sessionsListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            sessionsListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            sessionsListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            sessionsListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
            case 9: {
                boolean successful = response.isSuccessful();
                OrdersListListener ordersListListener = (OrdersListListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        ordersListListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        // A successful orders response is expected to be a JSON array of form
                        // orders.
                        ordersListListener.onSuccess(FormOrder.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        ordersListListener.onError(onlineDAO.errorMessages.parseError());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        ordersListListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            ordersListListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            ordersListListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            ordersListListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
            case 10: {
                boolean successful = response.isSuccessful();
                CartListListener cartListListener = (CartListListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        cartListListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        cartListListener.onSuccess(CartItem.fromJsonArray(str));
                    } catch (JsonParseException e) {
                        cartListListener.onError(onlineDAO.errorMessages.parseError());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        cartListListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            cartListListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            cartListListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            cartListListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
            case 11: {
                boolean successful = response.isSuccessful();
                OrderListener orderListener = (OrderListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        orderListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        orderListener.onSuccess(Order.fromJson(str));
                    } catch (JsonParseException e) {
                        orderListener.onError(onlineDAO.errorMessages.parseError());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        orderListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            orderListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            orderListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            orderListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
            default: {
                boolean successful = response.isSuccessful();
                ActivityListener activityListener = (ActivityListener) this.listener;
                OnlineDAO onlineDAO = (OnlineDAO) this.source;
                if (successful) {
                    String str;
                    try {
                        str = ((ResponseBody) response.body()).string();
                    } catch (IOException e) {
                        activityListener.onError(onlineDAO.errorMessages.networkError());
                        str = "";
                    }
                    try {
                        activityListener.onSuccess(Bs5Response.fromJson(str));
                    } catch (JsonParseException e) {
                        activityListener.onError(onlineDAO.errorMessages.parseError());
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        activityListener.onError(onlineDAO.errorMessages.serverError());
                    } else {
                        String errorBody;
                        try {
                            errorBody = response.errorBody().string();
                        } catch (Exception e) {
                            activityListener.onError(onlineDAO.errorMessages.httpError(code));
                            return;
                        }
                        try {
                            Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                            ErrorMapper errorMapper = onlineDAO.errorMessages;
                            Integer errorCode = fromJson.getCode();
                            errorMapper.getClass();
                            activityListener.onError(new SimpleError(errorCode, fromJson.getFa()));
                        } catch (JsonParseException e) {
                            activityListener.onError(onlineDAO.errorMessages.httpError(code));
                        }
                    }
                }
                return;
            }
        }
    }
}
