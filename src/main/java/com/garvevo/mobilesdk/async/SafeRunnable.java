package com.garvevo.mobilesdk.async;

import com.garvevo.mobilesdk.logging.Logger;

/**
 * {@link #run()} is {@code final} and always wraps the call of {@link #execute()} in a try/catch block.
 * A caught exception is passed to {@link #onException(Exception)} if a subclass overrides it,
 * otherwise it is logged.
 */
public abstract class SafeRunnable implements Runnable {
    private static final Logger log = Logger.forClass(SafeRunnable.class);

    public abstract void execute();

    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * If a subclass overrides onException, the exception goes only there and is not logged.
     * Otherwise, or if the lookup fails, it is logged.
     */
    protected final void handleException(Exception e) {
        try {
            // looked up by name to find out whether a subclass overrides it
            if (!this.getClass().getMethod("onException", Exception.class)
                    .getDeclaringClass().equals(SafeRunnable.class)) {
                onException(e);
                return;
            }
        } catch (Exception ex) {
            // A failed lookup is logged, then the original exception is logged as well.
            log.error("Runnable encountered an exception.", ex);
        }
        log.error("Runnable encountered an exception.", e);
    }

    /**
     * Empty by default. Overriding it replaces the logging in handleException.
     */
    public void onException(Exception e) {
    }
}
