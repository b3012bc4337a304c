package cz.torvolia.lrw

/**
 * Public, unlike the internal data classes that hold it.
 */
enum class IconKind {
    Menu,
    Dashboard,
    Devices,
    Warning,
    Chart,
    Map,
    Notifications,
    Admin,
    Account,
    Lock,
    Eye,
    EyeOff,
    Fingerprint,
    Refresh,
}
