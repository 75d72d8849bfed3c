/*
 * Result consumer holding a listener, a signals recorder and an event logger in public final
 * fields; handle casts its argument to ResultRecord and does nothing more.
 */
package unnamed;

public final class ResultHandler implements ResultConsumer {
    public final ResultListener listener;
    public final SignalsRecorder signalsRecorder;
    public final EventLogger eventLogger;

    public ResultHandler(ResultListener listener, SignalsRecorder signalsRecorder, EventLogger eventLogger) {
        this.listener = listener;
        this.signalsRecorder = signalsRecorder;
        this.eventLogger = eventLogger;
    }

    @Override
    public void handle(Object result) {
        ResultRecord resultRecord = (ResultRecord) result;
    }
}
