// Plain stand-in for the ad SDK: the result types ResultHandler takes.
package unnamed;

interface ResultConsumer {
    void handle(Object result);
}

final class ResultRecord {
}

final class ResultListener {
}

final class SignalsRecorder {
}

final class EventLogger {
}
