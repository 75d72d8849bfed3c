// Plain stand-in for the ad SDK: the parts AdComponent builds, each keeping what it was made from.
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;

/** A part of the graph; inputs are what it was made from, in order. */
class AdPart {
    final Object[] inputs;

    AdPart(Object... inputs) {
        this.inputs = inputs;
    }
}

/** Plain values that AdComponent only passes on. */
final class ContextSignals {}
final class SignalsHolder {}
final class ClickSignals {}
final class NetworkSignals {}
final class LocationInfo {}
final class VersionDetails {}
final class DeviceProfile {}
final class AdEventInfo {}
final class AdRequestId {}
final class AdParams {}
final class VersionProvider {}
final class AdComponentParams {}
final class ReportingSink {}
final class AdIdSource {}

class AdViewSignals extends AdPart { AdViewSignals(Object... a) { super(a); } }
class MediaSignals extends AdPart { MediaSignals(Object... a) { super(a); } }
class AdTypes extends AdPart { AdTypes(Object... a) { super(a); } }
class AdValues extends AdPart { AdValues(Object... a) { super(a); } }
class AdContents extends AdPart { AdContents(Object... a) { super(a); } }
class AdMaps extends AdPart { AdMaps(Object... a) { super(a); } }
class AdSetBuilders extends AdPart { AdSetBuilders(Object... a) { super(a); } }
class AdQueues extends AdPart { AdQueues(Object... a) { super(a); } }
class AdCaches extends AdPart { AdCaches(Object... a) { super(a); } }
class AdSources extends AdPart { AdSources(Object... a) { super(a); } }
class AdOutputs extends AdPart { AdOutputs(Object... a) { super(a); } }
class NetworkSignalValues extends AdPart { NetworkSignalValues(Object... a) { super(a); } }
class AdSizeInfo extends AdPart { AdSizeInfo(Object... a) { super(a); } }
class AdTokens extends AdPart { AdTokens(Object... a) { super(a); } }
class AdOptionSignals extends AdPart { AdOptionSignals(Object... a) { super(a); } }
class AdTypeSignals extends AdPart { AdTypeSignals(Object... a) { super(a); } }
class AdUnit extends AdPart { AdUnit(Object... a) { super(a); } }
class StandardAdParts extends AdPart { StandardAdParts(Object... a) { super(a); } }
class ExtendedAdParts extends AdPart { ExtendedAdParts(Object... a) { super(a); } }
class AdIdentifiers extends AdPart { AdIdentifiers(Object... a) { super(a); } }
class BaseParams extends AdPart { BaseParams(Object... a) { super(a); } }
class AdSlotSignals extends AdPart { AdSlotSignals(Object... a) { super(a); } }
class AdContextSet extends AdPart { AdContextSet(Object... a) { super(a); } }
class AdController extends AdPart { AdController(Object... a) { super(a); } }
class AdLifecycle extends AdPart { AdLifecycle(Object... a) { super(a); } }

final class AdSlotParams extends AdPart {
    AdSlotParams(Object... a) { super(a); }

    static AdSlotParams from(Object source) {
        return new AdSlotParams(source);
    }
}

final class AdLifecycles {
    static AdLifecycle create(AdTypes types, AdViewSignals viewSignals, AdTokens tokens, AdSources sources, NetworkSignalValues networkSignals) {
        return new AdLifecycle(types, viewSignals, tokens, sources, networkSignals);
    }
}

abstract class AdComponentBase {
    abstract AdViewSignals viewSignals();
    abstract MediaSignals mediaSignals();
    abstract StandardAdParts standardParts();
    abstract ExtendedAdParts extendedParts();
    abstract AdController controller();
    abstract AdSources sources();
    abstract AdOutputs outputs();
    abstract AdLifecycle lifecycle();
}

final class AdSignalsProvider {
    private final LocationInfo locationInfo = new LocationInfo();
    private final VersionDetails versionDetails = new VersionDetails();

    LocationInfo locationInfo() { return locationInfo; }
    VersionDetails versionDetails() { return versionDetails; }
    String adUnitKey() { return "adUnitKey"; }
    String formatInfo() { return "formatInfo"; }
}

/** One ad request: its view, event info, id and params; it also builds the request's listeners. */
final class AdRequestConfig {
    private final View view;
    private final AdEventInfo eventInfo = new AdEventInfo();
    private final AdRequestId requestId = new AdRequestId();
    private final AdParams adParams = new AdParams();

    AdRequestConfig(View view) {
        this.view = view;
    }

    View view() { return view; }
    AdEventInfo eventInfo() { return eventInfo; }
    AdRequestId requestId() { return requestId; }
    AdParams adParams() { return adParams; }

    AdContextSet buildContext(Set<?> listeners) {
        return new AdContextSet(listeners);
    }

    static Set<ListenerWithExecutor> optionListeners(AdOptionSignals signals) {
        return Collections.singleton(new ListenerWithExecutor(signals, AdExecutors.background));
    }

    static ListenerWithExecutor typeListener(AdTypeSignals signals) {
        return new ListenerWithExecutor(signals, AdExecutors.background);
    }

    static ListenerWithExecutor contextListener(Object context, Object versionInfo, LocationInfo locationInfo, AdSlotParams slotParams) {
        return new ListenerWithExecutor(new AdPart(context, versionInfo, locationInfo, slotParams), AdExecutors.background);
    }
}

final class ExtrasSets {
    static Set<?> from(AdModule configuration) {
        return configuration.set("extras");
    }
}
