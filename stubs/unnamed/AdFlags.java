// Plain stand-in for the ad SDK: feature flags, each a Boolean that tests may set.
package unnamed;

final class FeatureFlag {
    private volatile Boolean value;

    FeatureFlag(Boolean value) {
        this.value = value;
    }

    Object value() { return value; }
    void set(Boolean value) { this.value = value; }
}

final class FeatureFlags {
    static final FeatureFlag sessionSignalsEnabled = new FeatureFlag(false);
}

final class RewardedLoadFlags {
    static final FeatureFlag reportingEnabled = new FeatureFlag(false);
}

final class FlagRegistry {
    private static final FlagRegistry INSTANCE = new FlagRegistry();

    static FlagRegistry instance() { return INSTANCE; }
    Object value(FeatureFlag flag) { return flag.value(); }
}
