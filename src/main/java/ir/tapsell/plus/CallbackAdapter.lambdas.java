// Parts of CallbackAdapter moved out of the build: its log-sink and instance-provider roles
// (library code merged into the class). Not compiled.
import android.content.Context;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

    /**
     * variant selects what get() builds: 2 gives a NetworkClient, any other value the app
     * component.
     */
    public CallbackAdapter(int i) {
        this.variant = i;
    }

    /**
     * The same two fields serve each role: for get(), listener and source hold its providers; for
     * logging, listener is the LogTag and source the LinkedBlockingQueue that events go to.
     */
    public CallbackAdapter(Dispatcher dispatcher, ExecutorConfig executorConfig, int i) {
        this.variant = i;
        this.listener = dispatcher;
        this.source = executorConfig;
    }

    @Override
    public void logMessage(String str) {
        LogLevel logLevel = LogLevel.ERROR;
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

    /**
     * Here the date comes before the message in the event's arguments.
     */
    @Override
    public void logDated(String str, Date date) {
        LogLevel logLevel = LogLevel.ERROR;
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
        enqueue(new Object[]{str});
    }

    /**
     * Each call builds a new instance; nothing is cached here.
     */
    @Override
    public Object get() {
        switch (this.variant) {
            case 2: {
                // Variant 2 needs listener to be a ContextHolder and source an InstanceProvider of
                // ClientConfig, or the casts throw ClassCastException.
                Context context = (Context) ((ContextHolder) this.listener).context;
                return new NetworkClient(context, (ClientConfig) ((InstanceProvider) this.source).get());
            }
            default:
                // Other variants read listener as the settings provider and source as the
                // ExecutorConfig itself, not a provider.
                return new DaggerAppComponentImpl(new ConfigValue(28), new ConfigValue(26), (CacheConfig) CacheConfigHolder.INSTANCE.provider.get(), (ClientSettings) ((InstanceProvider) this.listener).get(), (ExecutorConfig) this.source);
        }
    }

    /**
     * add does not block; on a bounded queue that is full it throws IllegalStateException.
     */
    public void enqueue(Object[] objArr) {
        LogEvent logEvent = new LogEvent();
        System.currentTimeMillis();
        logEvent.tag = (LogTag) this.listener;
        Thread.currentThread().getName();
        logEvent.args = objArr;
        ((LinkedBlockingQueue) this.source).add(logEvent);
    }
