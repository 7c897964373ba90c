// Stand-in for the offer wall SDK's log levels (not available here).
package com.ironsource.mobilcore;

public enum MobileCore$LOG_TYPE {
    PRODUCTION
}
